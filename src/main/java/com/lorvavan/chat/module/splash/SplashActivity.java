/*
 * Launch screen that either signs the user in or carries out an account migration, then moves on
 * to the home, language or login screen. init starts the config fetchers, looks for migration JSON
 * in the launch intent and then, if enabled, in the clipboard, and picks one of three paths: token
 * login with the stored jid and vcToken, login with a new AccountInfo, or migration. Every path
 * that reports back does so through the shared apiCallback. Its onSuccess reads the migrating flag
 * and the migrateUserName and migrateChannel fields, so init must set them before the request
 * completes. Both callback branches log analytics and finish the splash.
 */
package com.lorvavan.chat.module.splash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import app.dialog2.AccountInfo;
import app.dialog2.LoginHelper;
import app.dialog2.MigrateCallback;
import app.dialog2.SignInCallback;
import app.analytics.AnalyticsEvents;
import config.AppConfigCallback;
import config.AppConfigHolder;
import app.databinding.ShimmerBinding;
import fetch.FetchTask;
import fetch.FetcherRegistry;
import fetcher.FetcherGroup;
import app.maintenance.MaintenanceStatusChecker;
import app.analytics.params.EventParams;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.language.LanguagePreferenceActivity;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends VideoChatActivity<ShimmerBinding> {

    /**
     * Set only in init, just before a migrate request for any channel other than 1 is sent; both
     * callback branches use it to choose the migration route.
     */
    public boolean migrating = false;
    public String migrateUserName = null;
    public String migrateChannel = null;
    /**
     * Replaced in init by the intent extra, which may be null, and then by the clipboard result.
     * The onFail branch passes it back to LoginActivity.
     */
    public String migrateJson = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Shared result handler: it is registered in the constructor and wrapped by SignInCallback and
     * MigrateCallback, so sign-in and migrate requests from init report here.
     */
    public final ApiCallback<Void> apiCallback = new ApiCallback<Void>() {

        @Override
        public void onSuccess(Void result) {
            // A successful migration goes straight to home with NEW_TASK and CLEAR_TASK, which
            // drops the back stack; the migrated user name and channel are added on top of the
            // launch extras.
            if (migrating) {
                Bundle extras = getIntent() == null ? null : getIntent().getExtras();

                String migrUserName = migrateUserName;
                String migrChannel = migrateChannel;

                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                if (extras != null) intent.putExtras(extras);
                intent.putExtra("userName", migrUserName);
                intent.putExtra("channel", migrChannel);
                startActivity(intent);
            } else {
                SessionManager.getInstance().getLanguageConfig();
                // The language page is shown once: only when it is allowed and not yet marked as
                // shown. Otherwise home opens with a fade transition.
                if (ConfigPreferences.getInstance().readBoolean("can_show_language_page")
                        && !ConfigPreferences.getInstance().readBoolean("has_show_language_page")) {
                    Bundle extras = getIntent() == null ? null : getIntent().getExtras();
                    Intent intent = new Intent(SplashActivity.this, LanguagePreferenceActivity.class);
                    if (extras != null) intent.putExtras(extras);
                    startActivity(intent);
                } else {
                    HomeActivity.start(SplashActivity.this, getIntent() == null ? null : getIntent().getExtras());
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }

            // The success event uses the channel saved in preferences, not migrateChannel.
            String channel = ConfigPreferences.getInstance().readString("login_channel");
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("channel", channel);
            params.put("result", "Success");
            AnalyticsEvents.logEvent("event_signin_result", params);
            finish();
        }

        @Override
        public void onFail(String msg) {
            AnalyticsEvents.logSigninFailed(ConfigPreferences.getInstance().readString("login_channel"), msg);
            // A failed migration reopens the migrate login with the same JSON so it can be
            // retried. Any other failure opens the normal login, tagged as a failed visitor
            // registration.
            if (migrating) {
                LoginActivity.startMigrateLogin(SplashActivity.this, migrateJson);
            } else
                LoginActivity.startLogin(SplashActivity.this, "visitor_register_failed", false);

            // A maintenance status request is made before the splash closes, on failure only.
            MaintenanceStatusChecker.getInstance().requestStatus();
            finish();
        }

    };

    /**
     * Registers apiCallback with the base activity at construction, before init runs.
     */
    public SplashActivity() {
        addCallback(apiCallback);
    }

    @Override
    public void init() {
        // Readies the config holder, then starts its fetcher group when there is one. Both
        // timestamps come from elapsedRealtime, so measured durations ignore wall-clock changes.
        AppConfigHolder.getInstance().prepare();
        AppConfigHolder configHolder = AppConfigHolder.getInstance();
        AppConfigCallback configCallback = new AppConfigCallback(configHolder);
        FetcherRegistry fetcherRegistry = configHolder.fetcherRegistry;
        if (fetcherRegistry.fetchers == null) {
            new IllegalStateException("null fetchers!");
        } else {
            long startTime = SystemClock.elapsedRealtime();
            ArrayList results = new ArrayList<>();
            FetcherGroup fetchers = fetcherRegistry.fetchers;
            long fetchStartTime = SystemClock.elapsedRealtime();
            fetchers.start(new FetchTask(fetcherRegistry, fetchers, configCallback, results, startTime, fetchStartTime));
        }
        UIHelper.hideNavigationBar(this);
        NotifyHelper.cancelAll();

        // The intent extra wins. The clipboard is read only when the extra is absent and the
        // clipboard_migrate_enabled preference is true.
        migrateJson = getIntent().getStringExtra("migrateJson");
        if (migrateJson == null) {
            if (ConfigPreferences.getInstance().readBoolean("clipboard_migrate_enabled")) {
                migrateJson = progressMigrateJsonFromClipboard();
            }
        }

        if (migrateJson == null) {
            // Token login needs a stored user with both jid and vcToken non-empty; otherwise login
            // runs with an empty AccountInfo. canSign is also passed into SignInCallback.
            VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            boolean canSign = userInfo != null
                    && !TextUtils.isEmpty(userInfo.jid)
                    && !TextUtils.isEmpty(userInfo.vcToken);
            final SignInCallback signInCallback = new SignInCallback(apiCallback, canSign);
            if (canSign)
                LoginHelper.loginAfterLogout(this, userInfo.jid, userInfo.vcToken, signInCallback);
            else {
                LoginHelper.loginWithAccount(SplashActivity.this, new AccountInfo(), signInCallback);
            }
        } else {
            try {
                JSONObject migrateInfo = new JSONObject(migrateJson);
                // optInt gives 0 when channel is missing. That falls to the default case, so
                // migrateChannel becomes an empty string.
                int channel = migrateInfo.optInt("channel");
                switch (channel) {
                    case 1:
                        migrateChannel = "facebook";
                        break;
                    case 2:
                        migrateChannel = "google";
                        break;
                    case 4:
                        migrateChannel = "visitor";
                        break;
                    default:
                        migrateChannel = "";
                        break;
                }
                final String migrateCode = migrateInfo.optString("migrateCode");
                migrateUserName = migrateInfo.optString("userName");

                // Channel 1 goes to LoginActivity's migrate flow instead of a direct request.
                // migrating stays false and this method does not finish the splash on this path.
                if (channel == 1) {
                    LoginActivity.startMigrateLogin(SplashActivity.this, migrateJson);
                } else {
                    // All other channels, unknown ones included, send the migrate code and the raw
                    // channel number to requestRealMigrate, bound to this activity's lifetime.
                    migrating = true;
                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.extra = migrateCode;
                    accountInfo.loginType = channel;
                    ApiProvider.requestRealMigrate(bindUntilDestroy(), accountInfo, new MigrateCallback(this, apiCallback));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // JSON that cannot be parsed is handled like a failed sign-in. migrating is still
                // false here, so the normal login screen opens.
                apiCallback.onFail(e.getMessage());
            }
        }
    }


    /**
     * Takes the text of the first clipboard item and Base64-decodes it. Any exception, such as an
     * empty clip or bad Base64, leaves the result null.
     */
    private String progressMigrateJsonFromClipboard() {
        String migrateJson = null;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        try {
            if (clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();

                ClipData.Item item = clip.getItemAt(0);
                if (item.getText() != null) {
                    String base64Str = item.getText().toString();
                    byte[] bytes = base64Str.getBytes("UTF-8");
                    migrateJson = new String(Base64.decode(bytes, Base64.DEFAULT));
                }
            }
        } catch (Exception ignored) {
        }

        // The check is on substrings, not parsed JSON. A decoded text must contain migrateCode,
        // channel and this app's package name; if the package name is absent, null is returned.
        boolean legal = migrateJson != null
                && migrateJson.contains("migrateCode")
                && migrateJson.contains("channel")
                && (migrateJson.contains(App.instance.getPackageName()));

        return legal ? migrateJson : null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UIHelper.fixInputMethodManagerLeak(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The shimmer runs only while the screen is visible: it starts in onStart and stops in
        // onStop.
        binding.shimmerLayout.startShimmerAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.shimmerLayout.stopShimmerAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the bars are hidden again after focus leaves and comes
        // back.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

}
