package app.payment.channel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import com.lorvavan.chat.module.billing.model.SkuItem;

import app.billing.PaymentHost;
import app.ui.fragment.PayErrorDialogFragment;
import app.billing.PurchaseCallback;
import app.billing2.BillingProductType;
import billing.BillingHelper;
import billing.BillingManager;
import billing.IabVerifier;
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
    /** the sku of the purchase flow this channel started last */
    public SkuItem paidSku;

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
        manager.skuDetailsListener = new SkuDetailsAdapter(this);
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
            // this channel takes the purchase's result
            paidSku = skuItem;
            BillingHelper.getInstance().billingManager.purchasesListener = new PurchasesAdapter(this);
            BillingHelper.getInstance().billingManager.subscribe(context, skuItem);
        } else {
            failPayment(skuItem, "invalid skuItem", null);
        }
    }

    /**
     * A refused purchase fails the payment: the listener gets no verify response (the store's
     * failure message), and the pay-error dialog offers help, unless the user cancelled.
     */
    @Override
    public void failPayment(SkuItem skuItem, String message, String detail) {
        super.failPayment(skuItem, message, detail);
        if (listener != null) {
            listener.onVerifyResult(null, false, paidSku == null ? null : paidSku.getType(), null);
        }
        // on the activity: the store or sheet that paid may close on the failure
        FragmentManager manager = activityContext instanceof FragmentActivity
                ? ((FragmentActivity) activityContext).getSupportFragmentManager() : null;
        if (manager != null && !manager.isStateSaved() && !"user_canceled".equals(message)) {
            new PayErrorDialogFragment().show(manager, PayErrorDialogFragment.class.getSimpleName());
        }
    }

    /**
     * A purchase made: the server verifies it (iab_verify); a verified one updates the account,
     * is consumed where it is a one-time product, and the listener gets the verdict.
     */
    public void verifyPurchase(Purchase purchase) {
        BillingProductType type = paidSku == null ? BillingProductType.INAPP : paidSku.getType();
        String skuType = type == BillingProductType.SUBS ? "subs" : "inapp";
        IabVerifier.verify(purchase.getProducts().get(0), purchase.getPurchaseToken(), skuType,
                extras.getString("source_type", ""), extras.getString("sid", ""), result -> {
                    VCProto.IABVerifyResponse response = (VCProto.IABVerifyResponse) result;
                    if (response != null && response.status == 1) {
                        SessionManager.getInstance().updateAccountInfo(response.accountInfo);
                        if (type == BillingProductType.INAPP) {
                            BillingHelper.getInstance().billingManager.consumePurchase(purchase);
                        }
                    }
                    if (listener != null) {
                        listener.onVerifyResult(response, false, type, purchase);
                    }
                });
    }

    /**
     * Receives the billing manager's purchase updates for this channel: each verified purchase
     * goes to the server, a failed purchase is reported as a failed payment.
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
            } else if (result.token instanceof Map) {
                for (Object purchase : ((Map) result.token).values()) {
                    this$0.verifyPurchase((Purchase) purchase);
                }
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
