/*
 * Browser payment channel: pay validates the sku and asks the server to create an order on a
 * background thread. On the main thread, the order response goes to startPayment, which starts
 * BrowserPaymentActivity with the bundle and the response as extras. The loading flag ties these
 * two steps together, so clearing it while the request runs drops the late response.
 */
package app.payment.channel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.lorvavan.chat.module.api.ApiProvider;

import payment.PaymentLaunchHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.intent.BrowserPaymentActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.billing.PaymentHost;
import callback.dispatch.CallbackDispatcher;

/**
 * Pays through BrowserPaymentActivity, which opens the order's payment page in the chosen app.
 */
public final class BrowserChannel extends BasePaymentChannel {

    /**
     * True only between a pay request and its answer, a failure or a clear.
     */
    public boolean loading;

    public BrowserChannel(Context context, PaymentHost host) {
        super(context, host);
    }

    @Override
    public BasePaymentChannel clone() {
        // The copy gets the channel, extras and fragment manager; the display item, picked sku,
        // reason and loading flag start unset.
        BrowserChannel browserChannel = new BrowserChannel(activityContext, host);
        browserChannel.setChannel(channel);
        browserChannel.extras.putAll(extras);
        browserChannel.fragmentManager = fragmentManager;
        return browserChannel;
    }

    @Override
    public String getChannelType() {
        return "BROWSER";
    }

    @Override
    public void clearState() {
        loading = false;
    }

    @Override
    public void pay(Context context, SkuItem skuItem, CallbackDispatcher callbackDispatcher) {
        if (isValidItem(skuItem)) {
            // the order (create_order) first: its payment page is what the browser opens
            loading = true;
            ApiProvider.requestPaymentOrder(PaymentLaunchHelper.buildOrderRequest(createBundle(skuItem, null)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // False after clearState or stopLoading, so an order that was cancelled
                        // meanwhile is not opened.
                        if (loading) {
                            // No package chosen, and auto-launch on.
                            startPayment(null, skuItem, response, true);
                        }
                    }, error -> {
                        stopLoading();
                        failPayment(skuItem, "create order failed", error.toString());
                    });
        } else {
            failPayment(skuItem, "invalid skuItem", null);
        }
    }

    public void stopLoading() {
        loading = false;
    }

    public void startPayment(String packageName, SkuItem skuItem, VCProto.PaymentOrderResponse orderResponse, boolean autoLaunch) {
        stopLoading();
        Bundle bundle = createBundle(skuItem, packageName);
        // Stored as the text "true" or "false", not as a boolean.
        bundle.putString("auto_launch", String.valueOf(autoLaunch));
        Intent intent = new Intent(activityContext, BrowserPaymentActivity.class);
        intent.putExtra("extra_data", bundle);
        intent.putExtra("extra_create_order_resp", orderResponse);
        activityContext.startActivity(intent);
    }
}
