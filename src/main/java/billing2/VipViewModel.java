/*
 * Holds the subscription screen's data. As the PaymentManager's PurchaseCallback, it receives
 * loaded products, filters them into SkuDisplayItem rows and publishes them through products,
 * which the fragment observes. It also keeps the feature card lists that the fragment builds and
 * rotates. When a verify result arrives with its flag false, it closes the fragment through a weak
 * reference.
 */
package billing2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.Purchase;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.billing.PaymentManager;
import app.billing.PurchaseCallback;
import app.billing2.BillingProductType;
import app.session.AccountUtils;
import story.PurchaseSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VipViewModel extends ViewModel implements PurchaseCallback {
    public PaymentManager billingManager;
    /**
     * Weak, so the view model does not keep a destroyed fragment alive; set in setUpViews only
     * when the activity is alive.
     */
    public WeakReference<LanveBexFragment> fragmentRef;
    /**
     * The auto-renewing subscription found by a load; it is not reset at the start of the next
     * load.
     */
    public SkuItem autoRenewSku;
    public final MutableLiveData<List<Object>> products = new MutableLiveData<>();
    /**
     * Parallel lists: entry k of dialogNames is the source name for feature k.
     */
    public ArrayList<String> dialogNames = new ArrayList<>();
    public ArrayList<FeatureItem> featureItems = new ArrayList<>();
    public final int pollIntervalMs = 1000;
    public long lastUpdateTime = 0;

    /**
     * Pair of string resource ids for one feature card.
     */
    public static final class FeatureItem {
        public final int titleRes;
        public final int subtitleRes;

        public FeatureItem(int titleRes, int subtitleRes) {
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
        }
    }

    @Override
    public final void onSkusLoaded(Map<Integer, List<SkuItem>> map) {
        // Only the subscription group of the map is used. A missing or empty group publishes
        // nothing, so the loading animation stays.
        List<SkuItem> list = map.get(Integer.valueOf(PurchaseSource.SUBSCRIBE.getValue()));
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            AccountUtils.getInstance().getClass();
            VCProto.UserAccount userAccount = AccountUtils.getUserAccount();
            boolean z = userAccount != null ? userAccount.isLifetimeVip : false;
            // For lifetime VIP accounts, every active product is listed with the flag false and
            // none is marked recommended.
            if (z) {
                for (int i2 = 0; i2 < list.size(); i2++) {
                    if (list.get(i2).isActive()) {
                        arrayList.add(new SkuDisplayItem(list.get(i2), false));
                    }
                }
                this.products.setValue(arrayList);
                return;
            }
            // Find the auto-renewing purchase, scanning from the end and only considering longer terms
            int i3 = -1;
            // Example: with a 1-month auto-renewing purchase followed by a 12-month non-renewing
            // one, the 12-month row is seen first and raises the bound to 12, so the 1-month row
            // is skipped and none is found. With the order reversed, the 1-month row is seen first
            // and chosen.
            for (int size = list.size() - 1; size >= 0; size--) {
                if (list.get(size).getPurchase() != null) {
                    int months = list.get(size).getMonths();
                    if (months > i3) {
                        if (list.get(size).getPurchase().isAutoRenewing()) {
                            this.autoRenewSku = list.get(size);
                            break;
                        }
                        i3 = months;
                    }
                }
            }
            for (int i4 = 0; i4 < list.size(); i4++) {
                SkuItem skuItem = list.get(i4);
                // Lists active products plus the auto-renewing one, dropping other products with
                // the same term. For example, with an auto-renewing 12-month plan, an active
                // 12-month product is hidden while other terms stay.
                if (skuItem.isActive() || skuItem == this.autoRenewSku) {
                    SkuItem skuItem2 = this.autoRenewSku;
                    if (skuItem2 == null || skuItem2 == skuItem || skuItem.getMonths() != this.autoRenewSku.getMonths()) {
                        SkuDisplayItem skuDisplayItem2 = new SkuDisplayItem(skuItem, true);
                        // A row starts highlighted only if the product reports selected and the
                        // row's own selected flag is set.
                        skuDisplayItem2.recommended = skuItem.selected() && skuDisplayItem2.selected;
                        arrayList.add(skuDisplayItem2);
                    }
                }
            }
            // setValue delivers to observers synchronously and must run on the main thread.
            this.products.setValue(arrayList);
            return;
        }
    }

    @Override
    public final void onVerifyResult(VCProto.IABVerifyResponse iABVerifyResponse, boolean z, BillingProductType billingProductType, Purchase purchase) {
        LanveBexFragment lanveBexFragment = (LanveBexFragment) this.fragmentRef.get();
        // A result with the flag true leaves the screen open; nothing happens once the fragment
        // has been collected.
        if (lanveBexFragment != null && !z) {
            lanveBexFragment.dismissAllowingStateLoss();
        }
    }
}
