package billing;

import io.reactivex.Completable;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.e0_2;

import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.w_2;
import com.facebook.s_2;
import com.facebook.t_2;
import com.facebook.u_2;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResponseCache;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import callbacks.PurchaseHistoryCallback;
import callbacks.PurchasesCallback;
import callbacks.ResultCallback;
import callbacks.ResultListener;
import callbacks.SkuDetailsCallback;
import app.payment.channel.GooglePayChannel;
import app.dispatch.ResponseHandler;
import app.chat.message.JsonUtils;
import payment.SkuCache;
import payment.SkuUpdateListener;
import app.prefs.ConfigPreferences;
import result.BitCell;
import rxutil.RxHelper;
import sku.SkuCategory;

/**
 * Owns the billing client connection, its retry loop, purchase signature checks and the listeners
 * that forward results to the GooglePayChannel adapters.
 */
public final class BillingManager {

    public enum ConnectionState {
        STOP, CONNECTING, CONNECTED, DISCONNECTED, UNAVAILABLE, ERROR,
    }

    public ResultListener stateListener;

    public ResultCallback consumeCallback;

    public PurchasesCallback purchasesListener;

    public SkuDetailsCallback skuDetailsListener;

    public PurchaseHistoryCallback purchaseHistoryListener;

    public com.android.billingclient.api.b_2 billingClient;

    public Handler handler;

    public String publicKey;

    /**
     * startConnection moves STOP, ERROR or DISCONNECTED to CONNECTING. The state listener then
     * sets CONNECTED, UNAVAILABLE, DISCONNECTED or ERROR from the code it receives.
     */
    public ConnectionState connectionState = ConnectionState.STOP;
    /**
     * Reconnect attempts left; each run of retryRunnable uses one.
     */
    public int retryCount;
    public final AtomicBoolean disposed = new AtomicBoolean(false);
    public boolean hostIsActivity = false;

    public BillingManager(Context context, String publicKey) {
        this.publicKey = publicKey;
        this.hostIsActivity = context instanceof Activity;
        // An Activity host gets one reconnect attempt, any other host five.
        retryCount = hostIsActivity ? 1 : 5;
        // Retries are posted here, so retryRunnable and the state it changes run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());
        // Only the application context goes to the client; the passed Context is not kept.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            billingClient = new com.android.billingclient.api.b_2(appContext, purchaseUpdateListener);
        } else {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
    }

    public final g_2 consumeResponseListener = new g_2() {
        @Override
        public void a(e_2 responseCode, String purchaseToken) {
            // Consume results are dropped when no consumeCallback is set.
            if (consumeCallback != null) {
                BitCell result = new BitCell(purchaseToken, responseCode.a);
                consumeCallback.onResult(result);
            }
        }
    };

    public final com.android.billingclient.api.c_2 billingStateListener = new com.android.billingclient.api.c_2() {
        @Override
        public void a(e_2 responseCode) {
            BitCell result = new BitCell(null, responseCode.a);
            if (stateListener != null) {
                stateListener.onResult(result);
            }
            int responseCode2 = result.code;
            // Code 0 restores the full retry budget. Code 3 (UNAVAILABLE) is never retried, while
            // -1 and every other code are.
            switch (responseCode2) {
                case 0: {
                    // The billing client is ready.
                    connectionState = ConnectionState.CONNECTED;
                    retryCount = hostIsActivity ? 1 : 5;
                    break;
                }
                case 3: {
                    connectionState = ConnectionState.UNAVAILABLE;
                    break;
                }
                case -1: {
                    connectionState = ConnectionState.DISCONNECTED;
                    break;
                }
                default: {
                    connectionState = ConnectionState.ERROR;
                    break;
                }
            }

            // Called for every code; only ERROR and DISCONNECTED lead to a retry.
            scheduleReconnect(BillingManager.this);
        }
    };

    /**
     * Posts one retry 3 s after a failure, as long as the manager is not disposed and attempts
     * remain. A non-Activity host that fails every time reconnects five times, about 3 s apart,
     * then stops.
     */
    public static void scheduleReconnect(final BillingManager billingManager) {
        if (!billingManager.disposed.get() && billingManager.retryCount > 0) {
            switch (billingManager.connectionState) {
                case ERROR:
                case DISCONNECTED: {
                    long disconnectDelay = 3;
                    // Removing first keeps at most one retry pending when failures are reported
                    // twice.
                    billingManager.handler.removeCallbacks(billingManager.retryRunnable);
                    billingManager.handler.postDelayed(billingManager.retryRunnable, TimeUnit.SECONDS.toMillis(disconnectDelay));
                    break;
                }
                default:
                    break;
            }
        }
    }

    public final Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {
            // Decremented before connecting, so after the last attempt the count is zero and the
            // next failure is not retried.
            --retryCount;
            startConnection();
        }
    };

    /**
     * This check runs before the client and skuItem checks, so a non-Activity context throws even
     * when those are null.
     */
    public final void subscribe(Context context, SkuItem skuItem) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("invalid context to subscribe sku.");
        }
        if (billingClient == null) {
            return;
        }
        if (skuItem == null) {
            return;
        }

        i_2 skuDetail = skuItem.getSkuDetail();
        ArrayList<d_2.b_2> productDetailsParamsList = new ArrayList<>(1);
        // With cached store details the flow starts directly. Otherwise the product is queried as
        // "subs" and ResponseHandler receives the still empty list.
        if (skuDetail != null) {
            // Stays empty when the list is null or no offer has an empty a.
            String offerToken = "";
            List<i_2.d_2> pricingPhaseList = skuDetail.i;
            if (pricingPhaseList != null) {
                for (i_2.d_2 offer : pricingPhaseList) {
                    if (TextUtils.isEmpty(offer.a)) {
                        offerToken = offer.b;
                        break;
                    }
                }
            }

            d_2.b_2.a_2 paramsBuilder = new d_2.b_2.a_2()
                    .b(skuDetail);
            paramsBuilder.b = offerToken;

            productDetailsParamsList
                    .add(paramsBuilder.a());

            d_2.a_2 builder =
                    new d_2.a_2()
                            .b(productDetailsParamsList);

            d_2 flowParams = builder.a();

            e_2 flowResult = billingClient.c((Activity) context, flowParams);
            int responseCode = flowResult.a;
            notifyResponseCode(responseCode);
        } else {
            ArrayList<p_2.b_2> productList = new ArrayList<>(1);

            p_2.b_2.a_2 product = new p_2.b_2.a_2();
            product.a = skuItem.getProductId();
            product.b = "subs";
            productList.add(product.a());

            p_2.a_2 queryProductDetailsParams =
                    new p_2.a_2()
                            .a(productList);
            p_2 params = new p_2(queryProductDetailsParams);

            billingClient.d(params, new ResponseHandler(3, this, productDetailsParamsList, context));
        }
    }

    public final void notifyResponseCode(int responseCode) {
        // Success is not forwarded; failures reach purchasesListener with a null purchase map.
        // purchasesListener must be a GooglePayChannel.PurchasesAdapter, or the cast throws
        // ClassCastException.
        if (responseCode != 0) {
            if (purchasesListener != null) {
                BitCell result = new BitCell(null, responseCode);
                ((GooglePayChannel.PurchasesAdapter) purchasesListener).onPurchases(result);
            }
        }
    }

    /**
     * Returns the purchases whose signature verifies against publicKey, keyed by their first
     * product id. A later purchase with the same id replaces the earlier one, and null or empty
     * input gives an empty map.
     */
    public final HashMap verifiedPurchasesByProduct(List list) {
        HashMap map = new HashMap();

        if (list != null && list.size() > 0) {

            for (Object obj : list) {
                k_2 purchase = ((k_2) obj);
                String publicKey = this.publicKey;
                String signedData = purchase.a;
                String signature = purchase.b;
                // Any empty field, including an empty publicKey, marks the purchase invalid
                // without verifying it.
                boolean valid = (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) ? false : true;
                if (valid) {
                    if (TextUtils.isEmpty(signedData)
                            || TextUtils.isEmpty(publicKey)
                            || TextUtils.isEmpty(signature)) {
                        valid = false;
                    } else {
                        PublicKey key = null;
                        // A key that fails to decode throws out of the whole method instead of
                        // invalidating a single purchase.
                        try {
                            byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
                            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                        } catch (NoSuchAlgorithmException e) {
                            // "RSA" is guaranteed to be available.
                            throw new RuntimeException(e);
                        } catch (InvalidKeySpecException e) {
                            throw new IllegalArgumentException(e);
                        }

                        // Any failure while checking the signature, including a malformed
                        // signature string, marks only this purchase invalid.
                        try {
                            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);

                            Signature sig = Signature.getInstance("SHA1withRSA");
                            sig.initVerify(key);
                            sig.update(signedData.getBytes());
                            if (sig.verify(signatureBytes)) {
                                valid = true;
                            } else {
                                valid = false;
                            }
                        } catch (NoSuchAlgorithmException e) {
                            valid = false;
                        } catch (InvalidKeyException e) {
                            valid = false;
                        } catch (SignatureException e) {
                            valid = false;
                        } catch (IllegalArgumentException e) {
                            valid = false;
                        }
                    }
                }

                // Valid purchases without product ids are dropped.
                if (valid && purchase.c().size() > 0) {
                    map.put(purchase.c().get(0), purchase);
                }
            }
        }
        //对map key去重
        return map;
    }

    /**
     * Only STOP, ERROR and DISCONNECTED start a connection. Calls while CONNECTING or CONNECTED
     * are ignored, so repeated calls never open a second attempt. UNAVAILABLE is also ignored and
     * stays until a later state callback changes it.
     */
    public final void startConnection() {
        switch (connectionState) {
            case STOP:
            case ERROR:
            case DISCONNECTED: {
                connectionState = ConnectionState.CONNECTING;
                billingClient.f(billingStateListener);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Throws on a null purchase or token. Every other failure is reported through
     * consumeResponseListener instead of thrown.
     */
    public final void consumePurchase(final k_2 purchase) {

        if (purchase == null) {
            throw new IllegalArgumentException("purchase is null, cannot consume.");
        }
        final String purchaseToken = purchase.b();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        f_2 consumeParams = new f_2();
        consumeParams.a = purchaseToken;
        com.android.billingclient.api.b_2 client = billingClient;
        // Reports a failed result to the listener when the client is not ready or the request cannot be scheduled.
        if (!client.b()) {
            v1.d_2 logger = client.f;
            e_2 result = w_2.h;
            logger.a(e0_2.P(2, 4, result));
            consumeResponseListener.a(result, consumeParams.a);
        } else if (client.k(new c0_2(client, consumeParams, consumeResponseListener), 30000L,
                new d0_2(client, consumeParams, consumeResponseListener), client.g()) == null) {
            e_2 result = client.i();
            client.f.a(e0_2.P(25, 4, result));
            consumeResponseListener.a(result, consumeParams.a);
        }
    }

    /**
     * A null skuType throws IllegalArgumentException, which is not caught here; only
     * IllegalStateException is swallowed.
     */
    public final void queryPurchases(String skuType, n_2 listener) {
        try {
            q_2.a_2 builder = new q_2.a_2();
            builder.a = skuType;
            if (skuType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            q_2 params = new q_2(builder);
            billingClient.e(params, listener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final PurchaseHistoryListener purchaseHistoryResponseListener = new PurchaseHistoryListener(this);

    /**
     * Merges store product details into the configured sku items and caches the result. Nothing
     * happens without skuDetailsListener, which must be a GooglePayChannel.SkuDetailsAdapter.
     */
    public final j_2 purchasesResponseListener = new j_2() {

        @Override
        public void c(e_2 responseCode, ArrayList list) {
            SkuDetailsCallback callback = skuDetailsListener;
            if (callback != null) {
                //to map
                HashMap priceMap = new HashMap();
                if (!list.isEmpty()) {
                    for (Object obj : list) {
                        i_2 item = ((i_2) obj);
                        // Keyed by the item's c field; a later item with the same key replaces the
                        // earlier one.
                        priceMap.put(item.c, item);
                    }
                }
                int code = responseCode.a;
                SkuCache skuCache = ((GooglePayChannel.SkuDetailsAdapter) callback).this$0.skuCache;
                // Any non-zero code discards the details, but the current skuItems are still
                // pushed to the listener and cached below.
                if (code != 0) {
                    priceMap = null;
                }
                HashMap skuItems = skuCache.skuItems;
                if (priceMap != null && !priceMap.isEmpty()) {
                    // Merge the store details into the configured sku items of every category.
                    HashMap configuredSkus = SkuCache.loadIabSkus();
                    for (SkuCategory category : (Set<SkuCategory>) configuredSkus.keySet()) {
                        Map skus = (Map) configuredSkus.get(category);
                        if (skus != null && !skus.isEmpty()) {
                            for (String productId : (Set<String>) skus.keySet()) {
                                // Only products present both in the configuration and in the store
                                // reply are updated; others keep their previous items.
                                if (priceMap.get(productId) == null) {
                                    continue;
                                }
                                Map categoryItems = (Map) skuItems.get(category.getKey());
                                if (categoryItems == null) {
                                    categoryItems = new HashMap<>();
                                }
                                SkuItem skuItem = new SkuItem();
                                VCProto.IabSku sku = (VCProto.IabSku) skus.get(productId);
                                // Without a configured sku, a blank SkuItem is stored for the id.
                                if (sku != null) {
                                    skuItem = SkuItem.parse(sku)
                                            .mergeStoreSku((i_2) priceMap.get(productId));
                                }
                                categoryItems.put(productId, skuItem);
                                skuItems.put(category.getKey(), categoryItems);
                            }
                        }
                    }
                    // HashMap order is unspecified, so the currency comes from an arbitrary
                    // returned product. This is stable only when all products share one currency.
                    i_2 first = (i_2) ((Map.Entry) priceMap.entrySet().iterator().next()).getValue();
                    if (first != null && first.a() != null && !TextUtils.isEmpty(first.a().c)
                            && !TextUtils.equals(ConfigPreferences.getInstance().getString("gp_currency"), first.a().c)) {
                        ConfigPreferences.getInstance().putString("gp_currency", first.a().c);
                        RxHelper.subscribe(Completable.create(new s_2(22)), new t_2(27), new u_2(13));
                    }
                }
                SkuUpdateListener updateListener = skuCache.updateListener;
                if (updateListener != null) {
                    ((GooglePayChannel) updateListener).updateSkuItems(skuItems);
                }
                // Written on every callback, including failed ones.
                ResponseCache.getInstance().put("cache_key_bsi", JsonUtils.toJson(skuItems).toString().getBytes());
            }
        }
    };

    public final o_2 purchaseUpdateListener = new o_2() {

        @Override
        public void a(e_2 responseCode, List<k_2> purchasesList) {
            if (purchasesListener != null) {
                // Only signature-verified purchases are forwarded, one per first product id.
                BitCell result = new BitCell(verifiedPurchasesByProduct(purchasesList), responseCode.a);
                ((GooglePayChannel.PurchasesAdapter) purchasesListener).onPurchases(result);
            }
        }
    };

    /**
     * Google's response codes on our in-app purchases and service.
     */
    public static String responseCodeName(final int responseCode) {
        // Unlisted codes give "unknown response " plus the number, e.g. "unknown response 12".
        switch (responseCode) {
            case 0: {
                return "Success";
            }
            case -2: {
                return "feature_not_supported";
            }
            case -1: {
                return "service_disconnected";
            }
            case 1: {
                return "user_canceled";
            }
            case 2: {
                return "service_unavailable";
            }
            case 3: {
                return "billing_unavailable";
            }
            case 4: {
                return "item_unavailable";
            }
            case 5: {
                return "developer_error";
            }
            case 6: {
                return "error";
            }
            case 7: {
                return "item_already_owned";
            }
            case 8: {
                return "item_not_owned";
            }
            default: {
                return "unknown response " + responseCode;
            }
        }
    }
}
