package billing;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.mine.MineFragment;
import com.lorvavan.chat.module.paymenthistory.PaymentHistoryActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.garrimex.ui.GarriMexActivity;
import payment.PaymentLaunchHelper;

/**
 * Payment history from the Mine tab's row (shown where main info names the history page): the
 * screen gets a token (payment_history_token) and opens the stand-in's history page with it, which
 * lists the account's payments; the page's bridge hands the page the same token, and an order's
 * help link opens the help chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void historyPageOpensWithToken() throws Exception {
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class);
        // openMine takes the controller so that the same home screen can be paused, stopped and
        // destroyed once the history screen has been started.
        MineFragment mine = CoinStoreTest.openMine(server.origin(), homeScreen);
        Bundle order = new Bundle(); // an order made earlier through the web page channel
        order.putString("sku", "coins_100");
        order.putString("channel_type", "WEBVIEW");
        order.putString("channel_name", "web");
        AtomicReference<VCProto.PaymentOrderResponse> made = new AtomicReference<>();
        // The response only lands in made when the API emits it, so the wait below keeps running
        // the main looper until the order exists.
        ApiProvider.requestPaymentOrder(PaymentLaunchHelper.buildOrderRequest(order)).subscribe(made::set);
        waitOnMainLooper(() -> made.get() != null);
        AtomicReference<View> row = new AtomicReference<>();
        // updateAndGet keeps the first row found and retries the search on each pass, because the
        // row may be missing until the list has its entries.
        waitOnMainLooper(() -> row.updateAndGet(r -> r != null ? r : findRow((ViewGroup) mine.binding.recyclerView,
                mine.getString(R.string.payment_history))) != null);
        assertNotNull("payment history row", row.get());
        row.get().performClick();
        // getNextStartedActivity removes the intent from the recorded starts, so this can be read
        // only once.
        Intent started = shadowOf(mine.requireActivity()).getNextStartedActivity();
        assertEquals(PaymentHistoryActivity.class.getName(), started.getComponent().getClassName());
        homeScreen.pause().stop().destroy();

        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class, started).setup().get();
        // The token may arrive after setup, so the test waits until a URL has actually been
        // loaded.
        waitOnMainLooper(() -> shadowOf(history.binding.webView).getLastLoadedUrl() != null);
        Uri page = Uri.parse(shadowOf(history.binding.webView).getLastLoadedUrl());
        // Clearing the query leaves only origin and path, so "origin/pay/history?token=x" is
        // compared as "origin/pay/history".
        assertEquals(server.origin() + "/pay/history", page.buildUpon().clearQuery().build().toString());
        assertEquals(history.token, page.getQueryParameter("token"));
        assertEquals(history.token, history.jsBridge.getToken());
        String html;
        try (InputStream in = new URL(page.toString()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("100 coins &mdash; USD 0.99 &mdash; not paid"));
        // the order's help link, called through the page's bridge as the link does
        Matcher link = Pattern.compile("jsInteractive\\.jumpToHelp\\('([^']*)', '([^']*)'\\)").matcher(html);
        assertTrue(html, link.find());
        history.jsBridge.jumpToHelp(link.group(1), link.group(2));
        assertNotNull("help chat", StandIns.nextStartedActivity(GarriMexActivity.class));
    }

    /** the row whose label reads text, laid out on a phone's screen (its clickable child) */
    private static View findRow(ViewGroup list, String text) {
        // The returned row is ignored; the call only lays out the list, so that its children exist
        // and can be searched.
        CoinStoreTest.firstRow((androidx.recyclerview.widget.RecyclerView) list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each list child must be a ViewGroup whose first child is the clickable cell; any
            // other layout throws ClassCastException here.
            ViewGroup cell = (ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (contains(cell, text)) {
                return cell;
            }
        }
        // Null here means no laid-out row matched, and the caller's wait then searches again.
        return null;
    }

    /**
     * Searches depth first and matches only a TextView whose whole text equals text, so a label
     * that merely contains it does not count; views that are neither TextView nor ViewGroup yield
     * false.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
