package billing;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.billing.ui.intent.ChannelPickerDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.session.AccountUtils;

/**
 * A third-party channel from the coin store's picker: the web page channel creates the order on
 * the server and opens the order's payment page, which takes no payment; the user cancels, the
 * order's state (confirm) is unpaid, and the payment ends failed with the balance unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelsTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void webPagePaysNothing() throws Exception {
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class);
        MineFragment mine = CoinStoreTest.openMine(server.origin(), homeScreen);
        mine.binding.buttonLayout.performClick();
        FragmentManager fragments = mine.getChildFragmentManager();
        waitOnMainLooper(() -> fragments.findFragmentByTag("CoinStoreFragment") != null);
        CoinStoreFragment store = (CoinStoreFragment) fragments.findFragmentByTag("CoinStoreFragment");
        waitOnMainLooper(() -> store.skuAdapter.getItemCount() > 0);
        long balance = AccountUtils.getGemsBalance();
        CoinStoreTest.firstRow(store.binding.list).performClick();
        waitOnMainLooper(() -> store.getChildFragmentManager().findFragmentByTag("ChannelPickerDialog") != null);
        ChannelPickerDialog picker = (ChannelPickerDialog) store.getChildFragmentManager().findFragmentByTag("ChannelPickerDialog");
        CoinStoreTest.firstRow(picker.channelBinding.recyclerView); // lays the rows out
        ((ViewGroup) picker.channelBinding.recyclerView.getChildAt(1)).getChildAt(0).performClick(); // the web page
        assertEquals("WEBVIEW", picker.paymentHelper.getChannelType());
        picker.binding.imageView.performClick();

        ShadowActivity home = shadowOf(mine.requireActivity());
        Intent started = home.getNextStartedActivity();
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

    /** the web payment screen's start, where started is it (the started screens are recorded app-wide) */
    private static ShadowActivity.IntentForResult paymentPage(ShadowActivity.IntentForResult started) {
        return started != null && WebPaymentActivity.class.getName().equals(started.intent.getComponent().getClassName()) ? started : null;
    }
}
