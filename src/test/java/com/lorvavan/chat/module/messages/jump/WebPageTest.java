/*
 * Opens two web screens from intents built by hand and checks what reached their WebViews through
 * Robolectric's shadow WebView. The container test puts the url and title in a bundle under
 * extra_bundle. It checks the toolbar title and the loaded url, hands a mailto link to the
 * WebViewClient, and closes the screen with the toolbar icon. The activity-page test passes
 * target_url and target_title as plain extras. It takes the bridge object registered under
 * jsInteractive and calls its methods as page script would.
 */
package com.lorvavan.chat.module.messages.jump;

import static com.lorvavan.chat.StandIns.signInAsVisitor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.activities.pages.ActivityPageActivity;
import com.lorvavan.chat.module.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webview.WebBridge;

/**
 * Web pages from the stand-in: the web container (as a chat message's link opens it) shows the
 * page under its title, hands other schemes to outside apps and closes from its back button; an
 * activity page's bridge takes the page's calls (home, close).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void webContainerShowsThePage() throws Exception {
        // Both tests sign in first and build their urls on the rule server's origin.
        signInAsVisitor(server.origin());
        String url = server.origin() + "/web/help";
        Bundle data = new Bundle();
        // The container reads its url and title from a bundle nested under extra_bundle, not from
        // top-level extras, so both the outer key and the inner keys must match exactly.
        data.putString("EXTRA_URL", url);
        data.putString("web-title", "Help");
        Intent intent = new Intent().putExtra("extra_bundle", data);
        WebContainerActivity container = Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
        // Idling lets the fragment's pending load run before getLastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Help", container.binding.toolbar.tvRight.getText().toString());
        WebView webView = container.webFragment.webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // a link of another scheme goes to an outside app
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        // A true return means the WebView does not load the link itself; the intent it started
        // carries the mailto uri as its data string.
        assertEquals("mailto:help@example.com", shadowOf(container).getNextStartedActivity().getDataString());

        // ivIcon is the toolbar's back control; clicking it must finish the container.
        container.binding.toolbar.ivIcon.performClick();
        assertTrue(container.isFinishing());
    }

    @Test
    public void activityPageBridgeTakesThePageCalls() throws Exception {
        signInAsVisitor(server.origin());
        String url = server.origin() + "/web/event";
        // Unlike the container, this screen takes its url and title as top-level extras.
        Intent intent = new Intent().putExtra("target_url", url).putExtra("target_title", "Event");
        ActivityPageActivity page = Robolectric.buildActivity(ActivityPageActivity.class, intent).setup().get();
        WebView webView = page.binding.webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // getJavascriptInterface returns the object the activity added under the name
        // jsInteractive, and the bridge methods below are called on it directly.
        WebBridge bridge = (WebBridge) shadowOf(webView).getJavascriptInterface("jsInteractive");
        bridge.jumpMain();
        // Idling runs any work the bridge posted to the main thread, so the started HomeActivity
        // intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // closePager must finish the page; the looper is idled again for the same reason as above.
        bridge.closePager();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
