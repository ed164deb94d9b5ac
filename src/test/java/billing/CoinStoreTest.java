package billing;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.intent.ChannelPickerDialog;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.mine.MineFragment;
import com.parau.pro.videochat.R;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.databinding.StatsBinding;
import app.session.AccountUtils;
import app.session.SessionManager;
import app.ui.fragment.PayErrorDialogFragment;
import stubs.play.PlayStore;

/**
 * The coin store from the Mine tab's gems entry: the catalogue's coin SKUs, a SKU's channel picker,
 * and Google Play as the channel. The Play stand-in refuses the purchase: the store's failure
 * message and the pay-error dialog. Set to paid (test code), the purchase is verified by the server
 * and the store shows the balance the server then reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @After
    public void unpaid() {
        PlayStore.current = new PlayStore();
    }

    @Test
    public void buyingCoinsIsRefused() throws Exception {
        CoinStoreFragment store = openStore();
        Supplier<String> price = () -> ((StatsBinding) DataBindingUtil.getBinding(firstRow(store.binding.list))).labelOne.getText().toString();
        waitOnMainLooper(() -> price.get().matches("\\$\\d+\\.\\d\\d")); // the Play Store's price on the buy button
        assertTrue(price.get(), price.get().matches("\\$\\d+\\.\\d\\d"));
        long balance = AccountUtils.getGemsBalance();
        payFirstSkuWithGooglePlay(store);
        FragmentManager fragments = store.requireActivity().getSupportFragmentManager();
        waitOnMainLooper(() -> fragments.findFragmentByTag("PayErrorDialogFragment") != null);
        assertEquals(store.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertNotNull(fragments.findFragmentByTag("PayErrorDialogFragment"));
        assertEquals(balance, AccountUtils.getGemsBalance());
        assertEquals(String.valueOf(balance), store.binding.titleText.getText().toString());
    }

    @Test
    public void paidPurchaseIsVerifiedAndCredited() throws Exception {
        PaidPlayStore play = new PaidPlayStore();
        PlayStore.current = play;
        CoinStoreFragment store = openStore();
        billing.BillingHelper.getInstance().billingManager.publicKey = play.publicKey();
        long balance = AccountUtils.getGemsBalance();
        SkuItem sku = payFirstSkuWithGooglePlay(store);
        waitOnMainLooper(() -> AccountUtils.getGemsBalance() > balance);
        assertEquals(balance + sku.getCounts(), AccountUtils.getGemsBalance());
        assertEquals(String.valueOf(balance + sku.getCounts()), store.binding.titleText.getText().toString());
        assertEquals(store.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        assertTrue("consumed", play.owned.isEmpty());
        assertNull(store.requireActivity().getSupportFragmentManager().findFragmentByTag("PayErrorDialogFragment"));
    }

    /** signs in and opens home on the Mine tab */
    static MineFragment openMine(String origin) throws Exception {
        return openMine(origin, Robolectric.buildActivity(HomeActivity.class));
    }

    static MineFragment openMine(String origin, ActivityController<HomeActivity> controller) throws Exception {
        StandIns.signInAsVisitor(origin);
        // what the session does once signed in (its login listener): main info
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().fetchMainInfo(null);
        waitOnMainLooper(() -> SessionManager.getInstance().mainInfoCache != null);
        HomeActivity home = controller.setup().get();
        MineFragment mine = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        return mine;
    }

    /** taps the Mine tab's gems entry; waits for the store's SKUs */
    private CoinStoreFragment openStore() throws Exception {
        MineFragment mine = openMine(server.origin());
        mine.binding.buttonLayout.performClick();
        FragmentManager fragments = mine.getChildFragmentManager();
        waitOnMainLooper(() -> fragments.findFragmentByTag("CoinStoreFragment") != null);
        CoinStoreFragment store = (CoinStoreFragment) fragments.findFragmentByTag("CoinStoreFragment");
        waitOnMainLooper(() -> store.skuAdapter.getItemCount() == 4);
        assertEquals(4, store.skuAdapter.getItemCount());
        return store;
    }

    /** taps the first SKU row, then in the channel picker the pay button with Google Play (the first row) chosen */
    private static SkuItem payFirstSkuWithGooglePlay(CoinStoreFragment store) throws Exception {
        SkuItem sku = (SkuItem) store.skuAdapter.getItems().get(0);
        firstRow(store.binding.list).performClick();
        payWithGooglePlay(store.getChildFragmentManager());
        return sku;
    }

    /** the first row of a list, laid out on a phone's screen */
    static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(0);
    }

    /** in the channel picker that opens, the pay button with Google Play (the first row) chosen */
    static void payWithGooglePlay(FragmentManager fragments) throws Exception {
        waitOnMainLooper(() -> fragments.findFragmentByTag("ChannelPickerDialog") != null);
        ChannelPickerDialog picker = (ChannelPickerDialog) fragments.findFragmentByTag("ChannelPickerDialog");
        assertEquals(3, picker.channels.size()); // Google Play, web page, browser
        assertEquals("GOOGLEPAY", picker.paymentHelper.getChannelType());
        picker.binding.imageView.performClick();
    }
}
