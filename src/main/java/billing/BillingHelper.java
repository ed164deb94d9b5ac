/*
 * Restores earlier purchases for the whole process. The single instance creates the billing
 * manager from the application context and a key read from resources. It hooks a state listener
 * that restores purchases after a successful setup and a consume callback that logs results, and
 * it subscribes to session main-info changes, which start the connection. A restore queries owned
 * in-app and subscription purchases, keeps those whose signatures check out, and sends each one to
 * server verification through a RestoreVerifyCallback; it also requests subscription history.
 * getSkuItem gives those callbacks the configured SKU item for a product id.
 */
package billing;

import android.text.TextUtils;


import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.parau.pro.videochat.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import callbacks.ResultListener;
import app.billing.PaymentReporter;
import payment.SkuCache;
import result.BitCell;
import app.session.SessionManager;

public final class BillingHelper {
    /**
     * Runs on every billing setup result, and each successful one triggers a full restore, so
     * every reconnection restores again.
     */
    private ResultListener resultCallback = new ResultListener() {
        @Override
        public void onFinished() {

        }

        @Override
        public void onResult(BitCell result) {
            if (result.isSuccess()) {
                BillingHelper.this.restorePurchases();
            }
        }
    };

    private RestoreResultCallback restoreResultCallback = new RestoreResultCallback();

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static BillingHelper instance = null;

    public final BillingManager billingManager;

    /**
     * Flattened view of the SKU cache keyed by product id; null until the first getSkuItem call
     * with a non-empty id.
     */
    public HashMap skuItemMap = null;

    public static BillingHelper getInstance() {
        if (instance == null) {
            synchronized (BillingHelper.class) {
                if (instance == null) {
                    instance = new BillingHelper();
                }
            }
        }
        return instance;
    }

    /**
     * App.instance must already be set, because both the key and the manager's context come from
     * it.
     */
    public BillingHelper() {
        // init billing manager
        String publicKey = App.instance.getString(R.string.billing_public_key);
        billingManager = new BillingManager(App.instance, publicKey);

        billingManager.stateListener = resultCallback;
        billingManager.consumeCallback = restoreResultCallback;

        // The connection isn't started here; it starts when the session reports main info.
        SessionManager.getInstance().addMainInfoListener(new MainInfoListener());
    }

    private void restorePurchases() {
        // Each query's result is filtered by verifiedPurchasesByProduct and passed to
        // verifyRestoredPurchases, tagged with its product type.
        billingManager.queryPurchases("inapp", new InAppRestoreListener(this));

        //订阅
        billingManager.queryPurchases("subs", new SubsRestoreListener(this));

        //历史
        PurchaseHistoryListener listener = billingManager.purchaseHistoryResponseListener;
        // History goes to the manager's shared history listener, which passes the result on only
        // when a history callback is set.
        billingManager.billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build(), listener);
    }

    /**
     * Takes signature-checked purchases keyed by first product id. Only in-app purchases are
     * reported as RESTORE payments, each with a fresh random id. Both types are verified with the
     * server, and consuming and logging happen later in the callback.
     */
    public static void verifyRestoredPurchases(final BillingHelper helper, HashMap purchases, final String type) {
        if (!purchases.isEmpty()) {
            Iterator iterator = purchases.values().iterator();

            while (iterator.hasNext()) {
                final Purchase purchase = (Purchase) iterator.next();
                // Purchases without products are skipped, which guarantees the get(0) calls here
                // and in the callback.
                if (!purchase.getProducts().isEmpty()) {
                    if (TextUtils.equals(type, "inapp")) {
                        String productId = (String) purchase.getProducts().get(0);
                        final String orderId = purchase.getOrderId();
                        PaymentReporter.reportPayment(0, productId, UUID.randomUUID().toString(), "RESTORE", orderId, BillingManager.responseCodeName(0));
                    }

                    IabVerifier.verify((String) purchase.getProducts().get(0), purchase.getPurchaseToken(), type, "", "", new RestoreVerifyCallback(helper, type, purchase));
                }
            }
        }
    }

    public final SkuItem getSkuItem(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return null;
        }

        // The map is built only once. If the cache is empty on that first call, the map stays
        // empty and later calls return null without reloading.
        if (skuItemMap == null) {
            skuItemMap = new HashMap<>();

            HashSet skuList = new HashSet();
            HashMap placements = new HashMap();
            Map isLiveSkuCache = SkuCache.loadSkuCache();

            if (isLiveSkuCache == null || isLiveSkuCache.isEmpty()) {
                return null;
            }

            // Each cache value is a per-category map from product id to item. An id present in two
            // categories keeps the item from whichever category is iterated last.
            for (Map skuMap : ((Collection<? extends Map>) isLiveSkuCache.values())) {
                if (skuMap != null && !skuMap.isEmpty()) {
                    skuItemMap.putAll(skuMap);
                }
            }
        }

        if (skuItemMap == null || skuItemMap.isEmpty()) {
            return null;
        }

        return ((SkuItem) skuItemMap.get(productId));
    }
}
