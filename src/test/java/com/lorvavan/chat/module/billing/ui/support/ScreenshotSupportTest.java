package com.lorvavan.chat.module.billing.ui.support;

import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.parau.pro.videochat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.AnalyticsHub;

/**
 * Screenshot detection: while the coin store is open, a new screenshot in the media store slides
 * in the support offer; its tap asks for the help chat (the BI server sees both events).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotSupportTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    /** the device's media store, holding one screenshot taken now */
    public static final class MediaStoreWithScreenshot extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The row holds four values in projection order, so a query must ask for exactly four
            // columns; MatrixCursor.addRow rejects a row whose length differs.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png",
                    System.currentTimeMillis() / 1000, 100, 200});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void screenshotInTheStoreOffersSupport() throws Exception {
        // The two event names passed here are the ones the assertions at the end look for in
        // server.server.misc.events.
        server.server.activity.switchEvents(true, "event_screenshot_dialog_show", "event_screenshot_dialog_support_click");
        signInAsVisitor(server.origin());
        AnalyticsHub.instance = null;
        // Registered before the store opens, so the store's content-resolver queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreWithScreenshot.class, MediaStore.AUTHORITY);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoinStoreFragment store = CoinStoreFragment.newInstance("test", "test");
        store.show(host.getSupportFragmentManager(), "store");
        // Idling runs the pending fragment transaction, so the dialog is shown and store.binding
        // exists before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the change notification is sent; the screenshot itself exists solely as the row the
        // provider returns.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        View panel = store.binding.supportView.findViewById(R.id.cl_screen_shot);
        waitOnMainLooper(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The click goes to supportView itself, not to the cl_screen_shot panel inside it.
        store.binding.supportView.performClick();
        // Events reach the server over the network, so the test waits for the click event; the
        // show event is then checked with no wait of its own.
        waitOnMainLooper(() -> server.server.misc.events.stream().anyMatch(e -> e.contains("event_screenshot_dialog_support_click")));
        assertTrue(server.server.misc.events.stream().anyMatch(e -> e.contains("event_screenshot_dialog_show")));
        assertTrue(server.server.misc.events.stream().anyMatch(e -> e.contains("event_screenshot_dialog_support_click")));
    }
}
