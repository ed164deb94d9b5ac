/*
 * Wraps the billing client: it connects with limited retries, launches subscription purchases,
 * consumes purchases, queries owned purchases and turns store results into callbacks. Connection
 * progress lives in connectionState, which startConnection, the setup listener and
 * scheduleReconnect all share. Retries are posted on a main-thread handler and counted down in
 * retryCount. Reported purchases are kept only when their RSA signature verifies against the
 * configured key, and are passed on as a map by product id. Product details are merged into the
 * payment channel's SKU cache and persisted as JSON, and they may trigger a currency change and a
 * new channel request.
 */
package billing;

import io.reactivex.Completable;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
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
import payment.SkuCache;
import payment.SkuUpdateListener;
import app.prefs.ConfigPreferences;
import payment.PaymentChannelManager;
import result.BitCell;
import rxutil.RxHelper;
import story.PurchaseSource;

public final class BillingManager {

    /**
     * STOP is the starting state. startConnection acts only from STOP, ERROR or DISCONNECTED, and
     * retries are scheduled only from ERROR or DISCONNECTED.
     */
    public enum ConnectionState {
        STOP, CONNECTING, CONNECTED, DISCONNECTED, UNAVAILABLE, ERROR,
    }

    /**
     * Receives every billing setup result, before connectionState is updated for it.
     */
    public ResultListener stateListener;

    /**
     * Receives each consume result as the purchase token paired with the response code.
     */
    public ResultCallback consumeCallback;

    /**
     * When set, it must be a GooglePayChannel.PurchasesAdapter, because notifyResponseCode and the
     * purchase update listener both cast it.
     */
    public PurchasesCallback purchasesListener;

    /**
     * When set, it must be a GooglePayChannel.SkuDetailsAdapter; the product details listener
     * reaches the channel's SKU cache through it.
     */
    public SkuDetailsCallback skuDetailsListener;

    /**
     * Read by PurchaseHistoryListener, which passes nothing on while this is null.
     */
    public PurchaseHistoryCallback purchaseHistoryListener;

    public BillingClient billingClient;

    /**
     * Bound to the main looper, so retries run on the main thread.
     */
    public Handler handler;

    /**
     * Base64 text of an X.509 encoded RSA key used to check purchase signatures; when it is empty,
     * no purchase passes.
     */
    public String publicKey;

    public ConnectionState connectionState = ConnectionState.STOP;
    /**
     * Remaining reconnect attempts: 1 when the host is an Activity and 5 otherwise, reset after a
     * successful setup.
     */
    public int retryCount;
    /**
     * Once set, no new reconnects are scheduled, though a retry that is already posted still runs.
     */
    public final AtomicBoolean disposed = new AtomicBoolean(false);
    public boolean hostIsActivity = false;

    public BillingManager(Context context, String publicKey) {
        this.publicKey = publicKey;
        this.hostIsActivity = context instanceof Activity;
        retryCount = hostIsActivity ? 1 : 5;
        handler = new Handler(Looper.getMainLooper());
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            // purchaseUpdateListener is already assigned here because field initializers run
            // before the constructor body, wherever they are declared. Only the application
            // context is kept; an Activity passed in only sets hostIsActivity.
            billingClient = BillingClient.newBuilder(appContext).setListener(purchaseUpdateListener).enablePendingPurchases().build();
        } else {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
    }

    public final ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult responseCode, String purchaseToken) {
            if (consumeCallback != null) {
                BitCell result = new BitCell(purchaseToken, responseCode.getResponseCode());
                consumeCallback.onResult(result);
            }
        }
    };

    public final BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult responseCode) {
            // The BitCell carries no value here, only the code.
            BitCell result = new BitCell(null, responseCode.getResponseCode());
            if (stateListener != null) {
                // The listener runs before the state switch below, so it still sees the previous
                // connectionState.
                stateListener.onResult(result);
            }
            int responseCode2 = result.code;
            switch (responseCode2) {
                // Codes as named by responseCodeName: 0 is Success, 3 is billing_unavailable and
                // -1 is service_disconnected; every other code becomes ERROR.
                case 0: {
                    // The billing client is ready.
                    connectionState = ConnectionState.CONNECTED;
                    retryCount = hostIsActivity ? 1 : 5;
                    break;
                }
                case 3: {
                    // UNAVAILABLE is not retried, and startConnection ignores later calls while in
                    // this state.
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

            // Called on every result, but it posts a retry only for ERROR or DISCONNECTED, so
            // success and UNAVAILABLE end here.
            scheduleReconnect(BillingManager.this);
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    };

    /**
     * Posts one retry three seconds later while attempts remain and the manager isn't disposed.
     * With a non-Activity host that keeps failing, retryCount goes 5, 4, 3, 2, 1, 0 over five
     * retries. After the fifth failure the count is 0 and nothing more is posted.
     */
    public static void scheduleReconnect(final BillingManager billingManager) {
        if (!billingManager.disposed.get() && billingManager.retryCount > 0) {
            switch (billingManager.connectionState) {
                case ERROR:
                case DISCONNECTED: {
                    long disconnectDelay = 3;
                    // Removing the pending retry first keeps at most one queued when results
                    // arrive close together.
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
            // Decremented before connecting, so the next failure sees the lowered count.
            --retryCount;
            // This sets CONNECTING; if a connection was already started, it does nothing.
            startConnection();
        }
    };

    /**
     * Starts a purchase of a subscription SKU. If the item already carries store details, the flow
     * launches at once. Otherwise the details are queried and the launch is left to the response
     * handler, which gets the still-empty params list and the context. A null client or item
     * returns silently.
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

        ProductDetails skuDetail = skuItem.getSkuDetail();
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>(1);
        if (skuDetail != null) {
            // Stays empty when the list is null or no offer has an empty offer id.
            String offerToken = "";
            List<ProductDetails.SubscriptionOfferDetails> pricingPhaseList = skuDetail.getSubscriptionOfferDetails();
            if (pricingPhaseList != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : pricingPhaseList) {
                    if (TextUtils.isEmpty(offer.getOfferId())) {
                        offerToken = offer.getOfferToken();
                        break;
                    }
                }
            }

            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetail);
            paramsBuilder.setOfferToken(offerToken);

            productDetailsParamsList
                    .add(paramsBuilder.build());

            BillingFlowParams.Builder builder =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList);

            BillingFlowParams flowParams = builder.build();

            // Only a non-zero code reaches the purchases listener; completed purchases arrive
            // through purchaseUpdateListener.
            BillingResult flowResult = billingClient.launchBillingFlow((Activity) context, flowParams);
            int responseCode = flowResult.getResponseCode();
            notifyResponseCode(responseCode);
        } else {
            // The query asks for this single product as a subscription.
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>(1);

            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
            product.setProductId(skuItem.getProductId());
            product.setProductType("subs");
            productList.add(product.build());

            QueryProductDetailsParams.Builder queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList);
            QueryProductDetailsParams params = queryProductDetailsParams.build();

            // Answered asynchronously; the handler receives this manager, the empty params list
            // and the Activity context.
            billingClient.queryProductDetailsAsync(params, new ResponseHandler(3, this, productDetailsParamsList, context));
        }
    }

    /**
     * Reports only failures: code 0 is dropped, and any other code goes to the purchases listener
     * with no purchase map.
     */
    public final void notifyResponseCode(int responseCode) {
        if (responseCode != 0) {
            if (purchasesListener != null) {
                BitCell result = new BitCell(null, responseCode);
                ((GooglePayChannel.PurchasesAdapter) purchasesListener).onPurchases(result);
            }
        }
    }

    /**
     * Maps each purchase's first product id to the purchase, keeping only purchases whose original
     * JSON verifies as SHA1withRSA against publicKey. Null or empty input gives an empty map. If
     * two verified purchases share a first product id, the later one is kept.
     */
    public final HashMap verifiedPurchasesByProduct(List list) {
        HashMap map = new HashMap();

        if (list != null && list.size() > 0) {

            for (Object obj : list) {
                Purchase purchase = ((Purchase) obj);
                String publicKey = this.publicKey;
                String signedData = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                // Missing signed data, a missing key or a missing signature rejects the purchase
                // without any crypto work.
                boolean valid = (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) ? false : true;
                if (valid) {
                    if (TextUtils.isEmpty(signedData)
                            || TextUtils.isEmpty(publicKey)
                            || TextUtils.isEmpty(signature)) {
                        valid = false;
                    } else {
                        PublicKey key = null;
                        try {
                            // The key is decoded again for each purchase. A malformed key makes
                            // Base64 or the key factory throw IllegalArgumentException out of this
                            // method, rather than rejecting just one purchase.
                            byte[] decodedKey = Base64.decode(publicKey, Base64.DEFAULT);
                            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                        } catch (NoSuchAlgorithmException e) {
                            // "RSA" is guaranteed to be available.
                            throw new RuntimeException(e);
                        } catch (InvalidKeySpecException e) {
                            throw new IllegalArgumentException(e);
                        }

                        try {
                            // From here on, any decoding or verification error marks only this
                            // purchase invalid.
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

                // Purchases without products are dropped even when their signature is valid.
                if (valid && purchase.getProducts().size() > 0) {
                    map.put(purchase.getProducts().get(0), purchase);
                }
            }
        }
        //对map key去重
        return map;
    }

    /**
     * Setting CONNECTING first means repeated calls don't start a second connection while setup is
     * pending.
     */
    public final void startConnection() {
        switch (connectionState) {
            case STOP:
            case ERROR:
            case DISCONNECTED: {
                connectionState = ConnectionState.CONNECTING;
                billingClient.startConnection(billingStateListener);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Throws for a null purchase or a null token; the result comes back through
     * consumeResponseListener to consumeCallback.
     */
    public final void consumePurchase(final Purchase purchase) {

        if (purchase == null) {
            throw new IllegalArgumentException("purchase is null, cannot consume.");
        }
        final String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }

    /**
     * BillingHelper passes "inapp" or "subs". A null type throws IllegalArgumentException to the
     * caller. An IllegalStateException from the client is printed and swallowed, and in that case
     * the listener is never called.
     */
    public final void queryPurchases(String skuType, PurchasesResponseListener listener) {
        try {
            QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
            builder.setProductType(skuType);
            if (skuType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            QueryPurchasesParams params = builder.build();
            billingClient.queryPurchasesAsync(params, listener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every subscription history query that BillingHelper makes.
     */
    public final PurchaseHistoryListener purchaseHistoryResponseListener = new PurchaseHistoryListener(this);

    /**
     * Handles product details responses: results are keyed by product id, merged into the SKU
     * cache, handed to the channel and persisted.
     */
    public final ProductDetailsResponseListener purchasesResponseListener = new ProductDetailsResponseListener() {

        @Override
        public void onProductDetailsResponse(BillingResult responseCode, List list) {
            SkuDetailsCallback callback = skuDetailsListener;
            if (callback != null) {
                //to map
                HashMap priceMap = new HashMap();
                if (!list.isEmpty()) {
                    for (Object obj : list) {
                        ProductDetails item = ((ProductDetails) obj);
                        // Keyed by the product id; a later item with the same key replaces the
                        // earlier one.
                        priceMap.put(item.getProductId(), item);
                    }
                }
                int code = responseCode.getResponseCode();
                SkuCache skuCache = ((GooglePayChannel.SkuDetailsAdapter) callback).this$0.skuCache;
                // A failed query discards the details, so the cache stays unchanged, but it is
                // still reported and persisted below.
                if (code != 0) {
                    priceMap = null;
                }
                // The channel's cache map is changed in place, keyed first by category value and
                // then by product id.
                HashMap skuItems = skuCache.skuCache;
                if (priceMap != null && !priceMap.isEmpty()) {
                    // Merge the store details into the configured sku items of every category.
                    HashMap configuredSkus = SkuCache.groupIabSkusByPlacement();
                    // Only product ids that are configured for a placement and also returned by
                    // the store are updated; other cached items stay as they were.
                    for (PurchaseSource category : (Set<PurchaseSource>) configuredSkus.keySet()) {
                        Map skus = (Map) configuredSkus.get(category);
                        if (skus != null && !skus.isEmpty()) {
                            for (String productId : (Set<String>) skus.keySet()) {
                                if (priceMap.get(productId) == null) {
                                    continue;
                                }
                                Map categoryItems = (Map) skuItems.get(category.getValue());
                                if (categoryItems == null) {
                                    categoryItems = new HashMap<>();
                                }
                                // When the configuration has no entry for the id, an empty SkuItem
                                // is stored.
                                SkuItem skuItem = new SkuItem();
                                VCProto.IabSku sku = (VCProto.IabSku) skus.get(productId);
                                if (sku != null) {
                                    skuItem = SkuItem.parse(sku)
                                            .mergeStoreSku((ProductDetails) priceMap.get(productId));
                                }
                                categoryItems.put(productId, skuItem);
                                // Putting the category map back covers the case where it was just
                                // created.
                                skuItems.put(category.getValue(), categoryItems);
                            }
                        }
                    }
                    // Takes whichever entry the HashMap iterates first, not the store's first
                    // result. Only its one-time offer currency is checked, so a product without a
                    // one-time offer leaves the currency alone.
                    ProductDetails first = (ProductDetails) ((Map.Entry) priceMap.entrySet().iterator().next()).getValue();
                    if (first != null && first.getOneTimePurchaseOfferDetails() != null && !TextUtils.isEmpty(first.getOneTimePurchaseOfferDetails().getPriceCurrencyCode())
                            && !TextUtils.equals(ConfigPreferences.getInstance().getString("gp_currency"), first.getOneTimePurchaseOfferDetails().getPriceCurrencyCode())) {
                        // Stored only when non-empty and different from the saved value, so the
                        // request below runs only on a change.
                        ConfigPreferences.getInstance().putString("gp_currency", first.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                        // The payment channels depend on the currency, so they are requested again.
                        RxHelper.execute(Completable.fromAction(() -> PaymentChannelManager.getInstance().requestChannels(null,
                                ConfigPreferences.getInstance().readString("gp_currency"))).toObservable());
                    }
                }
                // The listener must be the GooglePayChannel itself, and it receives the whole
                // cache, not only the updated items.
                SkuUpdateListener updateListener = skuCache.listener;
                if (updateListener != null) {
                    ((GooglePayChannel) updateListener).updateSkuItems(skuItems);
                }
                // Written on every response, including failed ones.
                ResponseCache.getInstance().put("cache_key_bsi", JSON.toJSON(skuItems).toString().getBytes());
            }
        }
    };

    /**
     * Every update, including failed or canceled ones, reaches the purchases listener with its
     * code and the verified purchases; a null or empty list gives an empty map.
     */
    public final PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchasesList) {
            if (purchasesListener != null) {
                BitCell result = new BitCell(verifiedPurchasesByProduct(purchasesList), responseCode.getResponseCode());
                ((GooglePayChannel.PurchasesAdapter) purchasesListener).onPurchases(result);
            }
        }
    };

    /**
     * Google's response codes on our in-app purchases and service.
     */
    public static String responseCodeName(final int responseCode) {
        // Unknown codes get a generic name, so 12 gives "unknown response 12".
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
