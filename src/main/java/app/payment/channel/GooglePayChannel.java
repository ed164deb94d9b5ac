package app.payment.channel;

import android.content.Context;

import com.lorvavan.chat.module.billing.model.SkuItem;

import app.billing.PaymentHost;
import app.billing.PurchaseCallback;
import billing.BillingHelper;
import callback.dispatch.CallbackDispatcher;

/**
 * Pays through the Play billing client held by BillingHelper.
 */
public final class GooglePayChannel extends BasePaymentChannel {

    public final PurchaseCallback listener;
    public final PaymentHost owner;

    public GooglePayChannel(Context context, PaymentHost host, PurchaseCallback listener, PaymentHost owner) {
        super(context, host);
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public BasePaymentChannel clone() {
        GooglePayChannel googlePayChannel = new GooglePayChannel(activityContext, host, listener, owner);
        googlePayChannel.setChannel(channel);
        googlePayChannel.extras.putAll(extras);
        googlePayChannel.fragmentManager = fragmentManager;
        return googlePayChannel;
    }

    @Override
    public String getChannelType() {
        return "GOOGLEPAY";
    }

    @Override
    public void clearState() {

    }

    @Override
    public void pay(Context context, SkuItem skuItem, CallbackDispatcher callbackDispatcher) {
        if (isValidItem(skuItem)) {
            BillingHelper.getInstance().billingManager.subscribe(context, skuItem);
        } else {
            failPayment(skuItem, "invalid skuItem", null);
        }
    }
}
