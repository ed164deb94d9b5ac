/*
 * Shows a web page whose address and title come from the launching Intent. init reads those extras
 * and closes the screen with a toast if the address is empty. Otherwise it registers a bridge
 * object under "jsInteractive" and hands it to JsEventRouter.setup together with a navigation
 * client and a progress client, then loads the page. Page start, page finish and event-log
 * callbacks feed loadTimer, and bridge calls such as jumpMain or close hop onto the UI thread.
 * onNewIntent reruns init with the new extras, and onDestroy clears the back-references that the
 * tracker and both clients hold to this activity.
 */
package com.lorvavan.chat.module.activities.pages;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.dialog.DialogManager;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.databinding.WebContentBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import app.task.LoadException;

import web.JsEventRouter;
import web.NavigationWebViewClient;
import web.ProgressWebChromeClient;

import webview.PageLoadTracker;
import webview.PageProgressListener;
import webview.WebBridge;
import webview.WebPageCallback;

/**
 * 活动网页，地址和标题来自 Intent 的 target_url 与 target_title。
 */
public class ActivityPageActivity extends VideoChatActivity<WebContentBinding>
        implements DialogManager.DialogListener, WebPageCallback, NavigationWebViewClient.PageCallbacks {

    public static final int NO_FLAG = 0;

    /**
     * Created in init; loadTargetUrl stamps its startNanos on every load, and onDestroy clears its
     * activity reference.
     */
    public PageLoadTracker loadTimer;
    /**
     * Stays null until init reads the extra; a null or empty value ends the screen before any
     * WebView setup.
     */
    public String targetUrl = null;

    /**
     * The progress client, the navigation client and the bridge are all built in init and released
     * in onDestroy.
     */
    public ProgressWebChromeClient jsHandler;
    public NavigationWebViewClient webViewClient;
    public WebBridge jsBridge = null;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_activity_page;
    }

    @Override
    public final void init() {
        loadTimer = new PageLoadTracker(this);
        // Registered so that onDismissed can finish this screen; onDestroy removes it again.
        DialogManager.getInstance().listeners.add(this);
        UIHelper.fixStatusBarByInsets(binding.bottomSpace);
        UIHelper.fixStatusBar(binding.topSpace);
        UIHelper.fixStatusBar(binding.header);
        binding.header.hideAvatar();

        Intent intent = getIntent();
        // Reading the extras inside try means a failure leaves targetUrl null, which the emptiness
        // check below then handles.
        try {
            targetUrl = intent.getStringExtra("target_url");
            binding.header.setTargetName(intent.getStringExtra("target_title"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty extra
        // are treated the same.
        if (TextUtils.isEmpty(targetUrl)) {
            Toast.makeText(App.instance.getApplicationContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        WebView webView = binding.webView;

        //------- Bridge
        jsBridge = new WebBridge(this);
        // Maps the JavaScript-visible name to the object exposed under it; LinkedHashMap keeps the
        // entries in insertion order.
        Map<String, Object> bridgeNameMap = new LinkedHashMap<>();
        bridgeNameMap.put("jsInteractive", jsBridge);

        //------- Web Client
        webViewClient = new NavigationWebViewClient(this);
        // The listener wraps this activity; onDestroy nulls progressListener so the client stops
        // calling back.
        jsHandler = new ProgressWebChromeClient(new PageProgressListener(this));
        JsEventRouter.setup(webView, bridgeNameMap, jsHandler, webViewClient);
        webView.setBackgroundColor(Color.WHITE);
        loadTargetUrl();

        Drawable backIcon = getResources().getDrawable(R.drawable.back_black);
        // In right-to-left layouts the back arrow is mirrored so that it points the right way.
        if (UIHelper.isRTL(this) && backIcon != null) {
            backIcon.setAutoMirrored(true);
        }
        binding.imageView.setImageDrawable(backIcon);
        binding.imageView.setOnClickListener(v -> {
            loadTargetUrl();
        });
        // The retry tap hides the empty view before reloading, so the page shows again if the load
        // succeeds.
        binding.emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.emptyView.setVisibility(View.GONE);
                loadTargetUrl();
            }
        });
    }

    @Override
    public final void onPageStarted(String url) {
        loadTimer.reportLoadStart();
    }

    @Override
    public final void onPageFinished(String url) {
        loadTimer.reportLoadFinish();
    }

    @Override
    public final void onEventLogged() {
        loadTimer.reportFirstTrack();
    }

    /**
     * The target address passes through JsEventRouter.buildUrl before loading; a thrown exception
     * is only logged.
     */
    public final void loadTargetUrl() {
        WebView webView = binding.webView;
        try {
            webView.loadUrl(JsEventRouter.buildUrl(targetUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start time is set after loadUrl returns, even when loadUrl threw.
        loadTimer.startNanos = System.nanoTime();
    }

    @Override
    public final void jumpOnlineUser() {

    }

    /**
     * Bridge calls from a WebView arrive on a background thread, so these callbacks post their
     * work to the UI thread.
     */
    @Override
    public final void jumpMain() {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public final void jumpPersonDetail(String otherId) {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public final void onEventDetails(String html) {
        runOnUiThread(() -> {
            Toast.makeText(App.instance.getApplicationContext(), "onEventDetails html " + html, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public final void close() {
        runOnUiThread(this::finish);
    }

    @Override
    public final void onLoadError() {
        runOnUiThread(() -> {
            Toast.makeText(App.instance.getApplicationContext(), getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    @Override
    public final void onDismissed() {
        finish();
    }

    /**
     * Breaks each reference that the tracker, the navigation client and the chrome client hold to
     * this activity, then hands the WebView to fixWebViewLeak. Each null check covers the case
     * where init returned early.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().removeListener(this);

        if (loadTimer != null)
            loadTimer.activity = null;
        if (webViewClient != null)
            webViewClient.listener = null;
        if (jsHandler != null)
            jsHandler.progressListener = null;
        if (binding != null) {
            UIHelper.fixWebViewLeak(binding.webView, binding.swipeRefreshLayout, jsBridge);
        }
    }

    @Override
    public final String getRoot() {
        return "activity_list";
    }

    /**
     * setIntent comes first so that init reads the new target_url and target_title; init then
     * rebuilds the bridge and both clients and reloads.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        init();
    }

    /**
     * Forwards the pause to the WebView so that its page processing is paused while the screen is
     * not in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (binding != null) {
            binding.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (binding != null) {
            binding.webView.onResume();
        }
    }

    /**
     * Picks the empty-view state: "no network" when DeviceUtils reports no connection, otherwise
     * "load failed". Both give a retry tap.
     */
    @Override
    public final void onError(LoadException e) {
        e.toString();
        if (binding == null) {
            return;
        }
        if (!DeviceUtils.isNetworkAvailable(this)) {
            binding.emptyView.showNoNetWork();
        } else {
            binding.emptyView.showLoadFail();
        }
    }
}
