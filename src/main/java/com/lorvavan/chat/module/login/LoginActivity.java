/*
 * Runs the sign-in screen: a tap on a provider view sets loginChannel and calls startSignIn, which
 * hands off to the Facebook or Google helper or logs in straight away as visitor. Provider results
 * come back through onFacebookLoginSuccess or onActivityResult, which fill googleId and
 * googleIdToken, build an AccountInfo with createLoginRequest and pass it to login. Every login
 * path reports to the shared loginCallback, which opens the language or home page on success and
 * shows toasts or a retry dialog on failure. A "json" launch extra switches the screen into
 * migration mode, where migrating, migrateChannel and migrateCode send requests to
 * requestRealMigrate and change what success and failure do.
 */
package com.lorvavan.chat.module.login;

import io.reactivex.functions.Consumer;

import app.databinding.AppearAnimationBinding;
import app.databinding.HomeCardBinding;
import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.codec.ConversationService;
import app.dialog2.AccountInfo;
import signin.FacebookAuthorizeListener;
import app.dialog2.FacebookMigrateDialog;
import app.dialog2.FacebookSkipListener;
import app.dialog2.LoginHelper;
import app.dialog2.MigrateCallback;
import app.dialog2.PolicySpan;
import app.dialog2.RetryDialog;
import app.dialog2.ServiceSpan;
import app.dialog2.SkipDialog;
import app.dialog2.UserPwdLoginCallback;
import app.maintenance.MaintenanceStatusChecker;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;
import googlesignin.GoogleSignInHelper;
import facebooklogin.FacebookLoginHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.module.language.LanguagePreferenceActivity;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces itself, so the sign-in helpers and every clickable view call
 * straight back into this activity.
 */
public class LoginActivity extends VideoChatActivity<HomeCardBinding>
        implements GoogleSignInHelper.SignInListener, FacebookLoginHelper.FacebookLoginListener, View.OnClickListener {

    public static final int defaultRequestCode = 0;

    public boolean fromVisitor; //是否从游客点过来的（是的话直接跳过登录界面的时候不弹toast）
    /**
     * Loading overlay added by hideLoading; it is null whenever no overlay is attached.
     */
    public AppearAnimationBinding loadingBinding;

    /**
     * Numeric channel from the migration json, which init maps as 1 to facebook, 2 to google and 4
     * to visitor. The default 4 matches the default loginChannel, and the retry dialog sends it as
     * the AccountInfo channel.
     */
    public int migrateChannel = 4;
    /**
     * One of visitor, facebook, google or account, or empty for an unmapped migration channel. It
     * picks the startSignIn branch, routes onActivityResult, chooses toast texts, tags analytics
     * and is saved on success for autoLogin.
     */
    public String loginChannel = "visitor";
    public FacebookMigrateDialog facebookMigrateDialog;
    public FacebookLoginHelper facebookLogin;
    public GoogleSignInHelper googleLogin;
    /**
     * Id and token from whichever provider last succeeded, since Facebook also stores its values
     * here; both stay empty until a provider returns.
     */
    public String googleId = "";
    public String googleIdToken = "";
    /**
     * Code read from the migration json and attached as AccountInfo.extra on every provider login
     * and retry.
     */
    public String migrateCode = "";
    /**
     * Set to true only after init reads a non-empty json extra, and reset by the skip dialog's
     * cancel button. While it is set, login uses requestRealMigrate and loginCallback takes its
     * migration branches.
     */
    public boolean migrating;
    public String migrateUserName = null;

    /**
     * Shared by visitor, provider, account and migration logins, so its branches depend on
     * migrating and loginChannel at the moment the result arrives.
     */
    public final ApiCallback loginCallback = new ApiCallback<Void>() {
        @Override
        public void onSuccess(Void result) {
            NotifyHelper.cancelAll();

            // A migration success opens home in a fresh task, passing on the migrated user name
            // and the channel.
            if (migrating) {
                dismissLoading();
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are set to
                // drop the login stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userName", migrateUserName);
                intent.putExtra("channel", loginChannel);
                startActivity(intent);
            } else {
                SessionManager.getInstance().getLanguageConfig();
                // the language page is shown once, when it is enabled
                if (ConfigPreferences.getInstance().getBoolean("can_show_language_page")
                        && !ConfigPreferences.getInstance().getBoolean("has_show_language_page")) {
                    // Extras from this activity's launch intent, such as source, are forwarded to
                    // the language page.
                    Bundle bundle;
                    if (getIntent() == null) {
                        bundle = null;
                    } else {
                        bundle = getIntent().getExtras();
                    }
                    Intent intent = new Intent(LoginActivity.this, LanguagePreferenceActivity.class);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                } else {
                    HomeActivity.start(LoginActivity.this);
                }
            }
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("channel", loginChannel);
            params.put("result", "Success");
            AnalyticsEvents.logEvent("event_signin_result", params);
            // The analytics event and the saved channel run for both branches after navigation
            // starts; init reads login_channel back when autoLogin is set.
            ConfigPreferences.getInstance().saveString("login_channel", loginChannel);
        }

        @Override
        public void onFail(String message) {
            // On failure the overlay is removed first. A failed migration also opens the retry
            // dialog, and a normal login also asks MaintenanceStatusChecker for a fresh status.
            dismissLoading();
            if (migrating) {
                showRetryDialog();
                if ("facebook".equals(loginChannel)) {
                    UIHelper.showToast(getString(R.string.facebook_login_fail));
                } else {
                    UIHelper.showToast(getString(R.string.sign_in_failed));
                }
            } else {
                if ("account".equals(loginChannel)) {
                    UIHelper.showToast(getString(R.string.password_login_fail));
                } else {
                    UIHelper.showToast(getString(R.string.sign_in_failed));
                }
                MaintenanceStatusChecker.getInstance().requestStatus();
            }
            AnalyticsEvents.logSigninFailed(loginChannel, message);
        }
    };

    public LoginActivity() {
        addCallback(loginCallback);
    }

    /**
     * fromVisitor is read back in init, where it hides the visitor button, shows the avatar that
     * closes the screen and lets a single back press leave.
     */
    public static void startLogin(Context context, String source, boolean fromVisitor) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fromVisitor", fromVisitor);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Starts a new task that replaces the current stack; the Intent is built on the application
     * context, so any Context can be passed.
     */
    public static void startLoginClearTask(Context context, String source) {
        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * json should be an object with channel, migrateCode and userName, plus userAvatarUrl for
     * channel 1; init parses it and enters migration mode.
     */
    public static void startMigrateLogin(Context context, String json) {
        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
        intent.putExtra("source", "migrateLogin");
        intent.putExtra("json", json);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public final void dismissLoading() {
        if (loadingBinding != null) {
            if (loadingBinding.getRoot().getParent() != null) {
                ((ViewGroup) loadingBinding.getRoot().getParent()).removeView(loadingBinding.getRoot());
            }
            loadingBinding = null;
        }
    }

    @Override
    public final void hideLoading() {
        loadingBinding = DataBindingUtil.inflate(LayoutInflater.from(LoginActivity.this), R.layout.loading, null, false);
        View decorView = getWindow().getDecorView();
        if (decorView instanceof FrameLayout) {
            ((FrameLayout) decorView).addView(loadingBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingBinding.animationView.changeVisibility(View.VISIBLE);
        }
    }

    /**
     * Combines the channel with the stored provider id and token. The current session's jid and
     * vcToken are added only when its role is 3, the same test startSignIn uses; otherwise,
     * including when there is no session, they are empty strings.
     */
    public final AccountInfo createLoginRequest(int channel) {
        VCProto.UserInfo host = SessionManager.getInstance().getUserInfo();
        boolean isVisitor = host != null && host.role == 3;
        String jid = isVisitor ? host.jid : "";
        String vcToken = isVisitor ? host.vcToken : "";
        return new AccountInfo(channel, googleId, googleIdToken, jid, vcToken);
    }

    /**
     * Shows the overlay and a loading toast, then sends the request. Migration wraps loginCallback
     * in MigrateCallback, while the normal path lets LoginHelper report to loginCallback directly.
     */
    public final void login(AccountInfo accountInfo) {
        hideLoading();
        UIHelper.showToast(getResources().getString(R.string.loading));
        if (migrating) {
            ApiProvider.requestRealMigrate(bindUntilDestroy(), accountInfo, new MigrateCallback(this, loginCallback));
        } else {
            LoginHelper.loginWithAccount(this, accountInfo, loginCallback);
        }
    }

    @Override
    public void onFacebookLoginSuccess(AccessToken accessToken) {
        // Channel 1 is Facebook: its user id and token take the places of Google's.
        googleId = accessToken.getUserId();
        googleIdToken = accessToken.getToken();
        // migrateCode stays empty unless init read a migration json.
        AccountInfo accountInfo = createLoginRequest(1);
        accountInfo.extra = migrateCode;
        login(accountInfo);
    }

    @Override
    public void onFacebookLoginFail(String reason) {
        // No overlay has been shown on this path, because login runs only on success.
        UIHelper.showToast(getString(R.string.facebook_login_fail));
        AnalyticsEvents.logSigninFailed(loginChannel, reason);
    }

    /**
     * Cancel listener of the retry dialog. It opens a SkipDialog whose left button abandons
     * migration and closes both dialogs, and whose right button closes only the skip dialog, so
     * the retry dialog stays up.
     */
    private class ShowSkipDialogListener implements View.OnClickListener {

        private final RetryDialog retryDialog;
        private final LoginActivity loginActivity;

        private ShowSkipDialogListener(LoginActivity loginActivity, final RetryDialog retryDialog) {
            this.loginActivity = loginActivity;
            this.retryDialog = retryDialog;
        }

        @Override
        public void onClick(View v) {
            final SkipDialog skipDialog = SkipDialog.newInstance(R.string.skip_desc);
            SkipDialogCancelListener skipDialogCancelListener = new SkipDialogCancelListener(skipDialog, this);
            SkipDialogRetryListener skipDialogRetryListener = new SkipDialogRetryListener(loginActivity, skipDialog);
            skipDialog.leftListener = skipDialogCancelListener;
            skipDialog.rightListener = skipDialogRetryListener;
            skipDialog.show(loginActivity.getSupportFragmentManager(), "SkipDialog");

            AnalyticsEvents.logEventWithParam("channel", loginActivity.loginChannel, "event_signin_fail_skip_dialog_show");
        }

        private final class SkipDialogCancelListener implements View.OnClickListener {
            private final SkipDialog skipDialog;
            private final ShowSkipDialogListener showSkipDialogListener;

            private SkipDialogCancelListener(final SkipDialog skipDialog, final ShowSkipDialogListener showSkipDialogListener) {
                this.skipDialog = skipDialog;
                this.showSkipDialogListener = showSkipDialogListener;
            }

            @Override
            public void onClick(View v) {
                skipDialog.dismissAllowingStateLoss();
                showSkipDialogListener.retryDialog.dismissAllowingStateLoss();
                // With migrating cleared, later logins take the normal LoginHelper path and
                // loginCallback's non-migration branches.
                showSkipDialogListener.loginActivity.migrating = false;
            }
        }

        private final class SkipDialogRetryListener implements View.OnClickListener {
            private final LoginActivity loginActivity;
            private final SkipDialog skipDialog;

            public SkipDialogRetryListener(final LoginActivity loginActivity, final SkipDialog skipDialog) {
                this.loginActivity = loginActivity;
                this.skipDialog = skipDialog;
            }

            @Override
            public void onClick(View v) {
                // Only the skip dialog closes, which leaves the retry dialog open for another
                // attempt.
                skipDialog.dismiss();

                AnalyticsEvents.logEventWithParam("channel", loginActivity.loginChannel, "event_signin_fail_skip_dialog_retry_click");
            }
        }
    }

    /**
     * Shown when a migration fails, and straight away for non-Facebook migrations. Retry sends
     * migrateChannel with the stored id and token and no jid or vcToken. It calls
     * requestRealMigrate directly rather than login, so it migrates whatever value migrating
     * holds.
     */
    public final void showRetryDialog() {
        final RetryDialog retryDialog = new RetryDialog();
        retryDialog.setArguments(new Bundle());
        View.OnClickListener retryDialogRetryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountInfo loginRequest = new AccountInfo(migrateChannel,
                        googleId, googleIdToken, "", "");
                loginRequest.extra = migrateCode;
                retryDialog.dismissAllowingStateLoss();
                hideLoading();
                ApiProvider.requestRealMigrate(bindUntilDestroy(), loginRequest, new MigrateCallback(LoginActivity.this, loginCallback));

                AnalyticsEvents.logEventWithParam("channel", loginChannel, "event_signin_fail_dialog_retry_click");
            }
        };
        ShowSkipDialogListener showSkipDialogListener = new ShowSkipDialogListener(LoginActivity.this, retryDialog);
        retryDialog.retryListener = retryDialogRetryListener;
        retryDialog.cancelListener = showSkipDialogListener;
        retryDialog.show(getSupportFragmentManager(), "RetryDialog");

        AnalyticsEvents.logEventWithParam("channel", loginChannel, "event_signin_fail_dialog_show");
    }

    /**
     * Without a network it only shows a toast. Any exception thrown in a branch, including helper
     * construction or starting the Google intent, is turned into the bad-network toast.
     */
    public final void startSignIn() {
        try {
            if (DeviceUtils.isNetworkAvailable(this)) {

                EventParams params = AnalyticsEvents.createBaseParams();
                params.put("channel", loginChannel);
                AnalyticsEvents.logEvent("event_signin_click", params);

                switch (loginChannel) {
                    case "facebook":
                        // Helpers are created once and kept, because onActivityResult reads the
                        // same instances to deliver results.
                        if (facebookLogin == null) {
                            facebookLogin = new FacebookLoginHelper(this, this);
                        }
                        facebookLogin.login();
                        break;
                    case "google":
                        if (googleLogin == null) {
                            googleLogin = new GoogleSignInHelper(this, this);
                        }
                        GoogleSignInHelper signInHelper = googleLogin;
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(signInHelper.client);
                        // Request code 10 must match the check in onActivityResult.
                        signInHelper.activity.startActivityForResult(signInIntent, 10);
                        break;
                    // Visitor, account, empty and any other channel land here. A stored session
                    // with a jid, a vcToken and role 3 logs in again with those credentials; any
                    // other state sends an empty AccountInfo.
                    default:
                        hideLoading();
                        UIHelper.showToast(getResources().getString(R.string.loading));
                        ApiCallback apiCallback = loginCallback;
                        VCProto.UserInfo host = SessionManager.getInstance().getUserInfo();
                        boolean isLogin = host != null && !TextUtils.isEmpty(host.jid) && !TextUtils.isEmpty(host.vcToken);
                        boolean isVisitor = isLogin && host.role == 3;
                        if (isVisitor) {
                            LoginHelper.loginAfterLogout(LoginActivity.this, host.jid, host.vcToken, apiCallback);
                        } else {
                            LoginHelper.loginWithAccount(LoginActivity.this, new AccountInfo(), apiCallback);
                        }
                        break;
                }
            } else {
                UIHelper.showToast(getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            UIHelper.showToast(getResources().getString(R.string.bad_network_connection));
        }
    }

    @Override
    public final void init() {
        // 启动页状态栏字体全部为白色
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        String message = getString(R.string.login_policy);
        String text = getString(R.string.privacy_policy);
        String text2 = getString(R.string.terms_of_service);

        // indexOf gives -1 when a link text is missing from the message. setSpan then throws, the
        // catch lets init go on, and the text is shown without the remaining spans.
        int start = message.indexOf(text);
        int end = start + text.length();
        int start2 = message.indexOf(text2);
        int end2 = start2 + text2.length();
        SpannableString spanString = new SpannableString(message);
        try {
            spanString.setSpan(new PolicySpan(this), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ServiceSpan(this), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 0xB3FFFFFF is white at alpha 0xB3, about 70% opacity, laid over the same ranges as
            // the click spans.
            spanString.setSpan(new ForegroundColorSpan(0xB3FFFFFF), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(0xB3FFFFFF), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.countText.setText(spanString);
        // Without LinkMovementMethod the click spans would not receive taps.
        binding.countText.setMovementMethod(LinkMovementMethod.getInstance());

        boolean fromVisitor = getIntent().getBooleanExtra("fromVisitor", false);
        boolean autoLogin = getIntent().getBooleanExtra("autoLogin", false);
        String source = getIntent().getStringExtra("source");
        String json = getIntent().getStringExtra("json");
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("source", source);
        params.put("has_visitor", fromVisitor ? "yes" : "no");
        AnalyticsEvents.logEvent("event_signin_show", params);
        // Coming from visitor mode hides the visitor button and shows the avatar, whose click
        // finishes the screen.
        binding.footerLayout.setVisibility(fromVisitor ? View.GONE : View.VISIBLE);
        binding.avatarImage.setVisibility(fromVisitor ? View.VISIBLE : View.GONE);
        //add top status bar height
        int offsetTop = UIHelper.getStatusBarHeight(this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.avatarImage.getLayoutParams();
        // Adds to the existing margin so the avatar sits below the status bar.
        lp.topMargin += offsetTop;
        binding.avatarImage.setLayoutParams(lp);
        this.fromVisitor = fromVisitor;

        binding.footerLayout.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.bodyLayout.setOnClickListener(this);
        binding.avatarImage.setOnClickListener(this);
        binding.regionText.setOnClickListener(this);

        // Caps the three text views at screen width minus 130dp.
        int maxWidth = DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(130);
        binding.nameText.setMaxWidth(maxWidth);
        binding.levelText.setMaxWidth(maxWidth);
        binding.ageText.setMaxWidth(maxWidth);

        // Repeats the last successful channel saved by loginCallback. This runs before the json
        // check, so a migration launch can still change loginChannel afterwards.
        if (autoLogin) {
            loginChannel = ConfigPreferences.getInstance().readString("login_channel");
            startSignIn();
        }

        // A non-empty json turns on migration mode. For example, channel 2 sets loginChannel to
        // google and opens the retry dialog, while channel 1 opens the Facebook migrate dialog
        // with the avatar and name. A channel other than 1, 2 or 4 leaves loginChannel empty, and
        // a parse error is only printed.
        if (!TextUtils.isEmpty(json)) {
            migrating = true;
            try {
                JSONObject jsonObject = new JSONObject(json);
                migrateChannel = jsonObject.optInt("channel");
                loginChannel = migrateChannel == 1 ?
                        "facebook" :
                        migrateChannel == 2 ?
                                "google" :
                                migrateChannel == 4 ?
                                        "visitor" : "";
                migrateCode = jsonObject.optString("migrateCode");
                migrateUserName = jsonObject.optString("userName");
                if (migrateChannel == 1) {
                    String userAvatarUrl = jsonObject.optString("userAvatarUrl");
                    String userName = jsonObject.optString("userName");
                    FacebookMigrateDialog migrateDialog = new FacebookMigrateDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("avatar", userAvatarUrl);
                    bundle.putString("name", userName);
                    migrateDialog.setArguments(bundle);
                    facebookMigrateDialog = migrateDialog;
                    migrateDialog.positiveListener = new FacebookAuthorizeListener(this);
                    migrateDialog.negativeListener = new FacebookSkipListener(this);
                    migrateDialog.show(getSupportFragmentManager(), "FacebookMigrateDialog");
                    AnalyticsEvents.logEventWithDefaults("event_accreditFb_dialog_show");
                } else {
                    showRetryDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Server flags decide whether the Facebook entry (header) and the Google entry (body) are
        // shown.
        ConversationService.subscribe(ApiProvider.requestLoginType(),
                new Consumer<VCProto.LoginTypeResponse>() {
                    @Override
                    public void accept(VCProto.LoginTypeResponse res) throws Exception {
                        binding.headerLayout.setVisibility(res.enableFacebook ? View.VISIBLE : View.GONE);
                        binding.bodyLayout.setVisibility(res.enableGoogle ? View.VISIBLE : View.GONE);
                    }
                },
                new ErrorConsumer());
    }

    /**
     * Receives failures of the login-type request; the button visibilities are left as they are.
     */
    private static class ErrorConsumer implements Consumer<Throwable> {
        @Override public void accept(Throwable throwable) throws Exception {
            throwable.toString();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (TextUtils.equals(loginChannel, "facebook")) {
            if (facebookLogin != null) {
                facebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        if (TextUtils.equals(loginChannel, "google")) {
            GoogleSignInHelper signInHelper = googleLogin;
            if (signInHelper != null && requestCode == 10) {
                GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                // The helper's listener is this activity, because startSignIn passes this when
                // creating it.
                LoginActivity listener = (LoginActivity) signInHelper.listener;
                if (signInResult != null && signInResult.isSuccess()) {
                    GoogleSignInAccount account = signInResult.getSignInAccount();
                    if (account != null) {
                        listener.googleId = account.getId();
                        listener.googleIdToken = account.getIdToken();
                        AccountInfo accountInfo = listener.createLoginRequest(2);
                        accountInfo.extra = listener.migrateCode;
                        listener.login(accountInfo);
                        return;
                    }
                }
                UIHelper.showToast(listener.getResources().getString(R.string.sign_in_failed));
                AnalyticsEvents.logSigninFailed(listener.loginChannel, "Google onGoogleLoginResult isSuccess false");
            }
        }
    }

    /**
     * Time of the last back press that only showed the exit toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public final void onBackPressed() {
        // Visitors leave on one press, while others must press twice within 2000 ms. For example,
        // presses at 10000 and 11500 exit, while presses at 10000 and 12500 show the toast again
        // and restart the window.
        if (this.fromVisitor) {
            super.onBackPressed();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                UIHelper.showToast(getString(R.string.click_again_exit));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.headerLayout) {
            loginChannel = "facebook";
            startSignIn();
        } else if (v == binding.bodyLayout) {
            loginChannel = "google";
            startSignIn();
        } else if (v == binding.footerLayout) {
            loginChannel = "visitor";
            startSignIn();
        } else if (v == binding.avatarImage) {
            finish();
        } else if (v == binding.regionText) {
            // The account channel makes onFail use the password failure toast. The dialog's
            // onLogin shows the overlay and sends the name and password, with UserPwdLoginCallback
            // wrapped around loginCallback.
            loginChannel = "account";
            AccountLoginDialog newInstance = new AccountLoginDialog();
            newInstance.setArguments(new Bundle());
            newInstance.listener = new AccountLoginDialog.LoginListener() {
                @Override
                public void onLogin(String accountName, String password) {
                    hideLoading();
                    ApiProvider.requestUserPwdLogin(bindUntilDestroy(), accountName, password, new UserPwdLoginCallback(LoginActivity.this, loginCallback));
                }
            };
            newInstance.show(getSupportFragmentManager(), "AccountLoginDialog");

            AnalyticsEvents.logEventWithDefaults("event_signin_account_click");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
