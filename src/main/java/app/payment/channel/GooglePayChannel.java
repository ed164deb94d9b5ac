package app.payment.channel;

import android.content.Context;

import com.android.billingclient.api.QueryProductDetailsParams;

import com.lorvavan.chat.module.billing.model.SkuItem;

import app.billing.PaymentHost;
import app.billing.PurchaseCallback;
import app.billing2.BillingProductType;
import billing.BillingHelper;
import billing.BillingManager;
import callback.dispatch.CallbackDispatcher;
import app.session.SessionManager;
import payment.PaymentCallbackAdapter;
import payment.SkuCache;
import payment.SkuUpdateListener;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pays through the Play billing client held by BillingHelper, and hands the sku items of its
 * SkuCache to the PurchaseCallback grouped by placement.
 */
public final class GooglePayChannel extends BasePaymentChannel implements SkuUpdateListener {

    public static int logLevel;

    public final SkuCache skuCache = new SkuCache(this);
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
        SessionManager.getInstance().getMainInfoAsync(new PaymentCallbackAdapter(skuCache, 0));
    }

    public void onSkuCacheUpdated(HashMap skuItems) {
        updateSkuItems(skuItems);
    }

    /**
     * Main info brought new skus: their store details are queried.
     */
    public void onSkusRefreshed() {
        BillingManager manager = BillingHelper.getInstance().billingManager;
        if (manager.billingClient == null) {
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object sku : SkuCache.flattenSkus().values()) {
            VCProto.IabSku iabSku = (VCProto.IabSku) sku;
            String type = SkuItem.parse(iabSku).getType() == BillingProductType.SUBS ? "subs" : "inapp";
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(iabSku.sku).setProductType(type).build());
        }
        if (products.isEmpty()) {
            return;
        }
        manager.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                manager.purchasesResponseListener);
    }

    /**
     * skuItems maps a placement value to its items by product id.
     */
    public void updateSkuItems(HashMap skuItems) {
        if (listener == null) {
            return;
        }
        HashMap<Integer, List<SkuItem>> lists = new HashMap<>();
        for (Object entry : skuItems.entrySet()) {
            Map.Entry placement = (Map.Entry) entry;
            lists.put((Integer) placement.getKey(), new ArrayList<>(((Map<String, SkuItem>) placement.getValue()).values()));
        }
        listener.onSkusLoaded(lists);
    }

    @Override
    public void pay(Context context, SkuItem skuItem, CallbackDispatcher callbackDispatcher) {
        if (isValidItem(skuItem)) {
            BillingHelper.getInstance().billingManager.subscribe(context, skuItem);
        } else {
            failPayment(skuItem, "invalid skuItem", null);
        }
    }

    /**
     * Receives the billing manager's purchase updates for this channel; a failed purchase is
     * reported as a failed payment.
     */
    public static final class PurchasesAdapter implements callbacks.PurchasesCallback {
        public final GooglePayChannel this$0;

        public PurchasesAdapter(GooglePayChannel channel) {
            this.this$0 = channel;
        }

        @Override
        public void onPurchases(result.BitCell result) {
            if (!result.isSuccess()) {
                this$0.failPayment(null, BillingManager.responseCodeName(result.code), null);
            }
        }
    }

    public static final class SkuDetailsAdapter implements callbacks.SkuDetailsCallback {
        public final GooglePayChannel this$0;

        public SkuDetailsAdapter(GooglePayChannel channel) {
            this.this$0 = channel;
        }
    }

    public static final class PurchaseHistoryAdapter implements callbacks.PurchaseHistoryCallback {
        public final GooglePayChannel this$0;

        public PurchaseHistoryAdapter(GooglePayChannel channel) {
            this.this$0 = channel;
        }
    }
}
