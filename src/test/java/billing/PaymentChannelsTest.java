package billing;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.billing.ui.intent.BrowserPaymentActivity;
import com.lorvavan.chat.module.billing.ui.intent.ChannelPickerDialog;
import com.lorvavan.chat.module.billing.ui.intent.IntentPaymentActivity;
import com.lorvavan.chat.module.billing.ui.intent.UPIActivity;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.billing.ui.webview.WebPaymentActivity;
import com.lorvavan.chat.module.billing.ui.webview.WebViewChannelActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.mine.MineFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import app.session.AccountUtils;
import app.session.SessionManager;

/**
 * The third-party channels from the coin store's picker, each creating its order on the server:
 * the web page channel opens the order's payment page, which takes no payment, and the user
 * cancels; the UPI channel (with a UPI app on the phone) hands the order to the UPI app, from which
 * the user comes back without paying; the browser channel opens the order's page in the browser,
 * from which the user comes back. The order's state (confirm) is unpaid: each payment ends failed
 * with the balance unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelsTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    private static final String UPI_APP = "com.example.upi";
    /** the coin balance when the store showed */
    private long balance;

    @Test
    public void webPagePaysNothing() throws Exception {
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class);
        Intent started = payThrough(homeScreen, "WEBVIEW");
        assertEquals(WebViewChannelActivity.class.getName(), started.getComponent().getClassName());
        homeScreen.pause().stop().destroy(); // its animations would keep the next screens' setup busy
        WebViewChannelActivity channel = Robolectric.buildActivity(WebViewChannelActivity.class, started).setup().get();
        AtomicReference<ShadowActivity.IntentForResult> page = new AtomicReference<>();
        waitOnMainLooper(() -> page.updateAndGet(p -> p != null ? p : paymentPage(shadowOf(channel).getNextStartedActivityForResult())) != null);
        assertEquals(597, page.get().requestCode);
        String url = page.get().intent.getBundleExtra("extra_bundle").getString("EXTRA_URL");
        assertTrue(url, url.startsWith(server.origin() + "/pay/order/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("takes no payment"));
        }

        WebPaymentActivity payment = Robolectric.buildActivity(WebPaymentActivity.class, page.get().intent).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) payment.findViewById(com.parau.pro.videochat.R.id.game_view)).getLastLoadedUrl());
        payment.onBackPressed();
        payment.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // cancel the transaction
        waitOnMainLooper(payment::isFinishing);
        assertTrue(payment.isFinishing());
        shadowOf(channel).receiveResult(page.get().intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        waitOnMainLooper(channel::isFinishing);
        assertTrue("the order ended failed", channel.isFinishing());
        assertEquals(balance, AccountUtils.getGemsBalance());
    }

    @Test
    public void upiAppPaysNothing() throws Exception {
        installUpiApp();
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class);
        Intent started = payThrough(homeScreen, "INTENT");
        assertEquals(IntentPaymentActivity.class.getName(), started.getComponent().getClassName());
        homeScreen.pause().stop(); // in the back, its picker open till the payment's result
        IntentPaymentActivity payment = Robolectric.buildActivity(IntentPaymentActivity.class, started).setup().get();
        AtomicReference<ShadowActivity.IntentForResult> upiScreen = new AtomicReference<>();
        waitOnMainLooper(() -> upiScreen.updateAndGet(p -> p != null ? p : shadowOf(payment).getNextStartedActivityForResult()) != null);
        assertEquals(UPIActivity.class.getName(), upiScreen.get().intent.getComponent().getClassName());

        UPIActivity upi = Robolectric.buildActivity(UPIActivity.class, upiScreen.get().intent).setup().get();
        View row = upi.binding.recyclerView.getChildAt(0); // the UPI app, as the screen lays it out
        assertTrue("the row has a width", row.getWidth() > 0);
        row.performClick();
        ShadowActivity.IntentForResult upiApp = shadowOf(upi).getNextStartedActivityForResult();
        assertEquals(UPI_APP, upiApp.intent.getPackage());
        assertEquals(upiScreen.get().intent.getStringExtra("orderId"), upiApp.intent.getData().getQueryParameter("tr"));
        shadowOf(upi).receiveResult(upiApp.intent, Activity.RESULT_CANCELED, null); // back without paying
        assertTrue(upi.isFinishing());
        shadowOf(payment).receiveResult(upiScreen.get().intent, shadowOf(upi).getResultCode(), shadowOf(upi).getResultIntent());
        waitOnMainLooper(() -> payment.resultFragment != null && "failed".equals(payment.resultFragment.resultStatus));
        assertEquals("failed", payment.resultFragment.resultStatus);
        payment.resultFragment.binding.primaryButton.performClick(); // asks the order's state again
        waitOnMainLooper(() -> payment.resultFragment.binding.layoutTwo.getVisibility() == View.VISIBLE);
        assertEquals("failed", payment.resultFragment.resultStatus);
        assertEquals(balance, AccountUtils.getGemsBalance());
    }

    @Test
    public void browserPaysNothing() throws Exception {
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class);
        Intent started = payThrough(homeScreen, "BROWSER");
        assertEquals(BrowserPaymentActivity.class.getName(), started.getComponent().getClassName());
        homeScreen.pause().stop(); // in the back, its picker open till the payment's result
        ActivityController<BrowserPaymentActivity> browserPayment = Robolectric.buildActivity(BrowserPaymentActivity.class, started).setup();
        BrowserPaymentActivity payment = browserPayment.get();
        Intent browser = shadowOf(payment).getNextStartedActivity();
        String url = browser.getDataString();
        assertTrue(url, url.startsWith(server.origin() + "/pay/order/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("takes no payment"));
        }

        browserPayment.pause().resume(); // the user comes back from the browser
        waitOnMainLooper(payment::isFinishing);
        assertEquals("failed", payment.extras.getString("extra_result"));
        assertEquals(balance, AccountUtils.getGemsBalance());
    }

    /**
     * From the Mine tab's coin store: the first SKU's row, in the channel picker the row of the
     * channel, then Pay; the screen the channel starts.
     */
    private Intent payThrough(ActivityController<HomeActivity> homeScreen, String channelType) throws Exception {
        SessionManager.getInstance().resetCaches(); // the channels an earlier test's app loaded
        MineFragment mine = CoinStoreTest.openMine(server.origin(), homeScreen);
        mine.binding.buttonLayout.performClick();
        FragmentManager fragments = mine.getChildFragmentManager();
        waitOnMainLooper(() -> fragments.findFragmentByTag("CoinStoreFragment") != null);
        CoinStoreFragment store = (CoinStoreFragment) fragments.findFragmentByTag("CoinStoreFragment");
        waitOnMainLooper(() -> store.skuAdapter.getItemCount() > 0);
        balance = AccountUtils.getGemsBalance();
        CoinStoreTest.firstRow(store.binding.list).performClick();
        waitOnMainLooper(() -> store.getChildFragmentManager().findFragmentByTag("ChannelPickerDialog") != null);
        ChannelPickerDialog picker = (ChannelPickerDialog) store.getChildFragmentManager().findFragmentByTag("ChannelPickerDialog");
        CoinStoreTest.firstRow(picker.channelBinding.recyclerView); // lays the rows out
        int row = 0;
        while (!picker.channels.get(row).getChannelType().equals(channelType)) {
            row++;
        }
        ((ViewGroup) picker.channelBinding.recyclerView.getChildAt(row)).getChildAt(0).performClick();
        assertEquals(channelType, picker.paymentHelper.getChannelType());
        picker.binding.imageView.performClick();
        ShadowActivity home = shadowOf(mine.requireActivity());
        waitOnMainLooper(() -> home.peekNextStartedActivity() != null);
        return home.getNextStartedActivity();
    }

    /** a UPI app on the phone: it answers upi://pay */
    private static void installUpiApp() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName payScreen = new ComponentName(UPI_APP, UPI_APP + ".PayActivity");
        PackageInfo app = new PackageInfo();
        app.packageName = UPI_APP;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = UPI_APP;
        packages.installPackage(app);
        packages.addActivityIfNotPresent(payScreen);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        packages.addIntentFilterForActivity(payScreen, filter);
    }

    /** the web payment screen's start, where started is it (the started screens are recorded app-wide) */
    private static ShadowActivity.IntentForResult paymentPage(ShadowActivity.IntentForResult started) {
        return started != null && WebPaymentActivity.class.getName().equals(started.intent.getComponent().getClassName()) ? started : null;
    }
}
