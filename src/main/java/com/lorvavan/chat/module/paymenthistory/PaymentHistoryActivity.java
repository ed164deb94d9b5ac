/*
 * Activity that shows the payment-history web page. init reads target_url from the intent, sets up
 * the WebView with a PagerJsBridge under "jsInteractive" and a NavigationWebViewClient, then
 * requests a payment token and loads target_url with the token appended. If the token request
 * fails, it shows an error toast and finishes. Page start and finish callbacks show and hide the
 * loading overlay. The bridge callbacks close the page, return the token or open the GarriMex help
 * chat. onDestroy unregisters listeners and releases the WebView.
 */
package com.lorvavan.chat.module.paymenthistory;

import app.databinding.WebViewBinding;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.garrimex.GarriMexManager;
import app.analytics.AnalyticsEvents;
import app.web.bridge.PagerCallback;
import app.web.bridge.PagerJsBridge;
import app.codec.ConversationService;
import app.session.SessionManager;
import app.task.LoadException;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.dialog.DialogManager;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.LinkedHashMap;

import web.JsEventRouter;
import web.NavigationWebViewClient;

import net.garrimex.config.ApiConfig;
import net.garrimex.init.GarriMexSupport;

import app.analytics.params.EventParams;

public class PaymentHistoryActivity extends VideoChatActivity<WebViewBinding> implements DialogManager.DialogListener, PagerCallback, NavigationWebViewClient.PageCallbacks {
    public static final int DEFAULT_VALUE = 0;


    /**
     * Null until init reads the intent extra.
     */
    public String targetUrl = null;
    /**
     * Stays null until the token request succeeds; getToken returns it.
     */
    public String token;
    public PagerJsBridge jsBridge = null;
    public NavigationWebViewClient navigationClient;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_payment_history;
    }

    @Override
    public final void init() {
        // Paired with removeListener in onDestroy; onDismissed finishes this activity.
        DialogManager.getInstance().listeners.add(this);
        UIHelper.fixStatusBarByInsets(binding.space);

        Intent intent = getIntent();
        try {
             targetUrl = intent.getStringExtra("target_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() only schedules closing, so the rest of init still runs after the toast.
        if (TextUtils.isEmpty(targetUrl)) {
            Toast.makeText(getApplicationContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
        WebView webView = binding.webView;
        jsBridge = new PagerJsBridge(this);

        LinkedHashMap<String, Object> objectLinkedHashMap = new LinkedHashMap<>();
        objectLinkedHashMap.put("jsInteractive", jsBridge);

        navigationClient = new NavigationWebViewClient(this);
        // The map key is the name under which jsBridge is registered; navigationClient reports
        // page start and finish back through PageCallbacks.
        JsEventRouter.setup(webView, objectLinkedHashMap, null, navigationClient);

        webView.setBackgroundColor(Color.WHITE);

        binding.contentLayout.textView.setText(R.string.loading);
        setLoadingVisible(true);
        ConversationService.subscribe(
                ApiProvider.requestPaymentToken(),
                bindUntilDestroy(),
                result -> {
                    token = result.token;
                    Uri targetUri = Uri.parse(targetUrl);
                    // appendQueryParameter encodes the value and keeps existing parameters, so a
                    // URL ending in ?lang=en with token abc becomes ...?lang=en&token=abc.
                    String url = targetUri
                            .buildUpon()
                            .appendQueryParameter("token", result.token)
                            .build()
                            .toString();
                    binding.webView.loadUrl(url);
                },
                loadException -> {
                    String errorTips = UIHelper.getErrorTips(PaymentHistoryActivity.this, loadException, true);
                    Toast.makeText(PaymentHistoryActivity.this, errorTips, Toast.LENGTH_SHORT).show();
                    // Without a token the page cannot be loaded, so the activity closes.
                    finish();
                });

        AnalyticsEvents.logEventWithDefaults("event_payment_history_page_show");

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // init runs again on the new intent, registering the DialogManager listener again,
        // rebuilding the bridge and client, and re-requesting the token.
        setIntent(intent);
        init();
    }

    @Override
    public final void onDismissed() {
        finish();
    }

    @Override
    public final void onBackPressed() {
        if (binding == null) {
            super.onBackPressed();
            return;
        }
        // Web history is walked back first; the activity closes only when none is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (binding != null) {
            // Pauses and resumes the WebView together with the activity.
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

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().removeListener(this);
        if (navigationClient != null) {
            // Cleared so the client no longer calls back into the destroyed activity.
            navigationClient.listener = null;
        }
        if (binding == null) {
            return;
        }
        UIHelper.fixWebViewLeak(binding.webView, binding.frame, jsBridge);
    }

    @Override
    public final void closePager() {
        // closePager may be called off the main thread, so finish is posted to the UI thread.
        this.runOnUiThread(PaymentHistoryActivity.this::finish);
    }

    @Override
    public final void onError(LoadException error) {

    }

    @Override
    public final void onPageFinished(String url) {
        if (binding != null) {
            // The loading overlay is hidden when a page finishes and shown again on each page
            // start.
            binding.contentLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageStarted(String url) {
        if (binding != null) {
            binding.contentLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void openHelp(String orderId, EventParams extension) {
        String uid;
        String myJid = SessionManager.getCurrentJid();
        // keep only the user part of the jid
        if (!TextUtils.isEmpty(myJid)) {
            // Strips everything from "@" on, so "u42@x" becomes "u42"; a jid without "@" is kept
            // whole.
            int index = myJid.indexOf("@");
            if (index >= 0 && index < myJid.length()) {
                myJid = myJid.substring(0, index);
            }
        }

        // With orderId 7 this gives "u42_order_7"; a null jid gives "null_order_7" through string
        // concatenation.
        uid = myJid + "_order_" + orderId;
        GarriMexManager.cancelNotification();
        try {
            // The same welcome text goes into the user info and into the help-screen config.
            String welcomeMsg = App.instance.getString(R.string.recharge_auto_recevie_message);
            GarriMexManager.updateUserInfo(extension, uid, welcomeMsg);
            ApiConfig config = new ApiConfig.Builder()
                    .setEntranceId(GarriMexManager.entranceId)
                    .setWelcomeMessage(welcomeMsg)
                    .build();
            GarriMexSupport.show(config);

            EventParams eventExtension = AnalyticsEvents.createBaseParams();
            eventExtension.put("uid", uid);
            eventExtension.put("source", "payment_history");
            AnalyticsEvents.logEvent("event_pay_help_click", eventExtension);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    @Override
    public final String getToken() {
        return token;
    }
}
