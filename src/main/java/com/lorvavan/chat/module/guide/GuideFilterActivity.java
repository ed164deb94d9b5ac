/*
 * Shows a web-based onboarding guide in a WebView. It leaves for the home screen when the page
 * reports a result, the load times out, or loading fails. init bumps a persisted open count, arms
 * a 20-second timeout on a main-looper Handler, and loads the guide URL with a lang parameter. The
 * page reports back through the ClientJs bridge, whose result is posted to the same Handler, so
 * every exit runs in handleMessage on the main thread and logs an analytics event with the open
 * count. If the layout cannot be inflated, the guide is skipped and marked as shown.
 */
package com.lorvavan.chat.module.guide;

import app.databinding.WebLottieBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.utility.AppConstants;
import com.lorvavan.chat.utility.LocaleSetter;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import guide.web.GuideWebChromeClient;
import guide.web.GuideWebViewClient;

public class GuideFilterActivity extends VideoChatActivity<WebLottieBinding> implements Handler.Callback {

    /**
     * Wall-clock milliseconds recorded right before the guide URL is loaded; it stays 0 until init
     * reaches that point.
     */
    public long loadStartTime = 0;
    /**
     * Main-looper handler with this activity as its callback. It is created before the WebView and
     * bridge are set up, so bridge calls always find it set.
     */
    public Handler handler;

    /**
     * Delay in milliseconds (20 s) after which message 10030 sends the user home without a result.
     */
    public static final int GUIDE_LOAD_TIME_OUT = 20000;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public final void dismissLoading() {
        binding.lottieView.changeVisibility(View.GONE);
    }

    @Override
    public final void initBinding() {
        // If setting the content view throws, the guide is skipped: the page is marked shown, the
        // launch extras are forwarded to home, and the activity finishes. binding then stays null,
        // which init also checks.
        try {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        } catch (Exception e) {
            ConfigPreferences.getInstance().saveBoolean("has_show_guide_filter_page", true);
            Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
            HomeActivity.startHomeWithExtras(this, bundle);
            finish();
        }
    }

    @Override
    public final void showLoading() {
        binding.lottieView.changeVisibility(View.VISIBLE);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int what = msg.what;
        // 10020 carries the guide result string in obj, 10030 is the timeout, and 10040 is a load
        // error. Any other code is consumed and ignored, since true is always returned.
        if (what == 10020) {
            // Cancelling the pending timeout stops a late 10030 from logging a timeout and
            // starting home a second time after a result.
            handler.removeMessages(10030);
            String result = (String) msg.obj;

            int openCount = ConfigPreferences.getInstance().readInt("guide_page_open_count");
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("user_jid", SessionManager.getCurrentJid());
            params.put("type", result);
            params.put("open_count", openCount);
            AnalyticsEvents.logEvent("event_guide_result", params);

            // Only this result path stores the result and the has-shown flag; the timeout and
            // error exits leave the flag unset.
            ConfigPreferences.getInstance().saveString("guide_page_result", (String) msg.obj);
            ConfigPreferences.getInstance().saveBoolean("has_show_guide_filter_page", true);

            HomeActivity.startHome(this);
            overridePendingTransition(R.anim.fade_in, R.anim.slide_left_out);
        } else if (what == 10030) {
            int openCount = ConfigPreferences.getInstance().readInt("guide_page_open_count");
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("user_jid", SessionManager.getCurrentJid());
            params.put("open_count", openCount);
            AnalyticsEvents.logEvent("event_guide_load_time_out", params);

            HomeActivity.startHome(this);
            overridePendingTransition(R.anim.fade_in, R.anim.slide_left_out);
        } else if (what == 10040) {
            int openCount = ConfigPreferences.getInstance().readInt("guide_page_open_count");
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("user_jid", SessionManager.getCurrentJid());
            params.put("open_count", openCount);
            AnalyticsEvents.logEvent("event_guide_load_error", params);

            HomeActivity.startHome(this);
            overridePendingTransition(R.anim.fade_in, R.anim.slide_left_out);
        }
        return true;
    }

    @Override
    public final void init() {
        // binding is null when inflation failed. This repeats the same skip so the binding
        // accesses below are never reached.
        if (binding == null) {
            ConfigPreferences.getInstance().saveBoolean("has_show_guide_filter_page", true);
            Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
            HomeActivity.startHomeWithExtras(this, bundle);
            finish();
            return;
        }
        int openCount = ConfigPreferences.getInstance().readInt("guide_page_open_count");
        // saveInt takes the value first and the key second. The pre-increment stores the new count
        // (2 becomes 3), which every event in this visit then reports as open_count.
        ConfigPreferences.getInstance().saveInt(++openCount, "guide_page_open_count");

        String guideUrl = getIntent().getStringExtra("guideUrl");
        handler = new Handler(Looper.getMainLooper(), this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.webView.getLayoutParams();
        // A top margin equal to the status bar inset keeps the page below the status bar.
        layoutParams.topMargin = UIHelper.getInsetStatusBarHeight(this);
        binding.webView.setLayoutParams(layoutParams);
        initWebView(binding.webView);

        // The timeout is armed before loading starts, so a page that never calls guideResult still
        // reaches home after 20 s.
        handler.sendMessageDelayed(handler.obtainMessage(10030), GUIDE_LOAD_TIME_OUT);
        loadStartTime = System.currentTimeMillis();
        // The lang value is language_country from LocaleSetter; for example, language en and
        // country US give ?lang=en_US.
        binding.webView.loadUrl(guideUrl + "?lang=" + LocaleSetter.getInstance().getLocale().getLanguage() + "_" + LocaleSetter.getInstance().getLocale().getCountry());
        showLoading();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.addJavascriptInterface(new GuideJsBridge(), "ClientJs");
        webView.setWebChromeClient(new GuideWebChromeClient());
        webView.setWebViewClient(new GuideWebViewClient(this));
    }

    /**
     * Not calling super makes the back key do nothing, so the guide is left only through the
     * handler exits or the inflation-failure path.
     */
    @Override
    public final void onBackPressed() {
        // 引导页禁用返回键
    }

    @Override
    public final void onDestroy() {
        // Tears down the WebView: the in-memory cache is cleared (false keeps disk files), child
        // views are removed, and then it is destroyed. The null checks cover the failed-inflation
        // path.
        super.onDestroy();
        if (binding != null && binding.webView != null) {
            binding.webView.clearCache(false);
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }

    /**
     * Methods annotated with JavascriptInterface are callable from page scripts and run on a
     * WebView background thread, not the UI thread.
     */
    public final class GuideJsBridge {

        @JavascriptInterface
        public void guideContinue(int guideId, String pullUrl) {
            int openCount = ConfigPreferences.getInstance().readInt("guide_page_open_count");
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("user_jid", SessionManager.getCurrentJid());
            params.put("pull_url", pullUrl);
            params.put("guide_id", String.valueOf(guideId));
            params.put("open_count", openCount);
            AnalyticsEvents.logEvent("event_guide_continue_click", params);
        }

        @JavascriptInterface
        public String getLocationCountry() {
            // Returns the location-derived country to the calling script synchronously.
            return AppConstants.getCountryFromLocation();
        }

        @JavascriptInterface
        public void guideShow(int guideId) {
            int openCount = ConfigPreferences.getInstance().readInt("guide_page_open_count");
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("user_jid", SessionManager.getCurrentJid());
            params.put("guide_id", String.valueOf(guideId));
            params.put("open_count", openCount);
            AnalyticsEvents.logEvent("event_guide_show", params);
        }

        @JavascriptInterface
        public void guideResult(String result) {
            // Posting to the main-looper handler moves result handling off the bridge thread, so
            // analytics, preference writes and the home transition run on the UI thread.
            handler.sendMessage(handler.obtainMessage(10020, result));
        }
    }
}
