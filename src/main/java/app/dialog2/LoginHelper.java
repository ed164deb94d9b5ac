/*
 * Static login flows for the chat session. The delete-check, reminder and relogin paths lead to
 * loginXmpp, and loginWithAccount hands its response to ResultDispatcher. Before logging in,
 * callers apply component config and then user info to SessionManager, and loginAfterLogout logs
 * out any different user first. A successful XMPP login refreshes the current user, tells
 * SessionManager's login listeners, starts billing and only then reports success.
 */
package app.dialog2;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.weldania.core.dao.User;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.AnchorListFunction;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiErrorConsumer;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.ApiSwitchHandler;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import account.delete.AccountDeletionHelper;
import app.codec.ConversationService;
import app.dispatch2.ResultDispatcher;
import app.prefs.ConfigPreferences;
import app.session.LoginListener;
import app.session.SessionManager;
import billing.BillingHelper;
import billing.BillingManager;
import callback.dispatch.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class LoginHelper {
    /**
     * When the stored apply_delete_account flag is set, login waits on the cancel-deletion dialog
     * and DeleteAccountCallback; otherwise the session is updated and login starts at once.
     */
    public static void loginWithDeleteCheck(VideoChatActivity activity, ApiCallback callback, VCProto.ComponentInfo info, VCProto.UserInfo userInfo) {
        if (ConfigPreferences.getInstance().readBoolean("apply_delete_account")) {
            AccountDeletionHelper.showCancelDeletionDialog(activity, new DeleteAccountCallback(activity, callback, info, userInfo));
        } else {
            // Config goes in before the user, and both go in before login, the same order
            // DeleteAccountCallback.onSure follows.
            SessionManager.applyComponentConfig(info);
            SessionManager.getInstance().updateUserInfo(userInfo);
            loginAfterLogout(activity, userInfo.jid, userInfo.vcToken, callback);
        }
    }

    public static void loginWithAccount(VideoChatActivity activity, AccountInfo accountInfo, ApiCallback<Void> apiCallback) {
        // The request runs on the io scheduler and results come back on the main thread.
        // onTerminateDetach drops references between stages once the stream ends. Success goes to
        // ResultDispatcher with the account, activity and callback, and errors go to
        // ApiErrorConsumer.
        ApiProvider.requestLogin(activity.bindUntilDestroy(), accountInfo).map(new ApiSwitchHandler(3))
                .onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new ResultDispatcher(4, accountInfo, activity, apiCallback), new ApiErrorConsumer(apiCallback, 1), Functions.EMPTY_ACTION);
    }

    public static void showLoginReminder(VideoChatActivity videoChatActivity, ApiCallback apiCallback, VCProto.LoginResponse loginResponse, VCProto.UserInfo userInfo, boolean autoDelete) {
        LoginRunnable yesAction = new LoginRunnable(videoChatActivity, apiCallback, loginResponse, userInfo, autoDelete);
        // Choosing no only closes the dialog; apiCallback is not reached on this path.
        Runnable noAction = () -> {
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(videoChatActivity);
        View dialogView = LayoutInflater.from(videoChatActivity).inflate(R.layout.dialog_login_reminder, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        TextView tvBody = dialogView.findViewById(R.id.body);
        tvBody.setText(R.string.login_reminder);
        View tvNo = dialogView.findViewById(R.id.no);
        tvNo.setOnClickListener(new DismissDialogClickListener(dialog, noAction));
        View tvYes = dialogView.findViewById(R.id.yes);
        tvYes.setOnClickListener(new DismissDialogRunClickListener(dialog, yesAction));
        // Not cancelable, so one of the two buttons decides.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void reloginCurrentUser(ApiCallback<Void> callback) {
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // Without a stored user, jid or token there is nothing to log in with, so the callback
        // fails at once if one was given.
        if (userInfo == null || TextUtils.isEmpty(userInfo.jid) || TextUtils.isEmpty(userInfo.vcToken)) {
            if (callback != null) {
                callback.onFail("no valid user info");
            }
            return;
        }

        try {
            // A null activity is passed, so the login is not bound to any activity. The callback
            // may also be null, which loginXmpp checks.
            loginXmpp(null, userInfo.jid, userInfo.vcToken, callback);
        } catch (Exception e) {
            // Exceptions thrown while starting the login go to the callback with their message
            // instead of propagating.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
        }
    }

    public static void loginAfterLogout(VideoChatActivity activity, String jid, String vcToken, ApiCallback<Void> apiCallback) {
        // Example: if user A is signed in and jid names B, A is logged out and then B logs in. If
        // A equals jid, or the id is empty, login runs straight away.
        String currentEntityID = ConversationService.getInstance().getCurrentUserEntityID();

        // a different user is still signed in: log out first
        if (!TextUtils.isEmpty(currentEntityID) && !currentEntityID.equals(jid)) {
            // Caches are cleared before logging out, so the previous user's cached data is gone
            // before the new login.
            SessionManager.getInstance().resetCaches();
            ApiHelper.logoutXMPP(activity.bindUntilDestroy(), new ApiCallback<Void>() {
                @Override
                public final void onFail(String error) {
                    // Login goes ahead whether the logout failed or succeeded.
                    loginXmpp(activity, jid, vcToken, apiCallback);
                }

                @Override
                public final void onSuccess(Void s) {
                    loginXmpp(activity, jid, vcToken, apiCallback);
                }
            });
            return;
        }

        loginXmpp(activity, jid, vcToken, apiCallback);
    }

    public static void loginXmpp(VideoChatActivity videoChatActivity, String jid, String vcToken, ApiCallback<Void> apiCallback) {
        // A null activity gives a null lifecycle binding to the XMPP login.
        ApiHelper.loginXMPP(videoChatActivity == null ? null : videoChatActivity.bindUntilDestroy(), jid, vcToken, new ApiCallback<Void>() {
            @Override
            public void onFail(String error) {
                if (apiCallback != null) {
                    apiCallback.onFail(error);
                }
            }

            @Override
            public void onSuccess(Void result) {
                User currentUser = ConversationService.getCurrentUser();
                if (null != currentUser) {
                    // Refreshes the current user's info in the background. The result is not
                    // awaited, and errors go to ErrorLogConsumer.
                    Completable userInfoUpdate = Single.create(new CallbackDispatcher(currentUser, 26)).flatMapCompletable(new AnchorListFunction(3));
                    ConversationService.subscribe(userInfoUpdate, new NoOpAction(), new ErrorLogConsumer());
                }
                SessionManager sessionManager = SessionManager.getInstance();
                // Every registered login listener runs while SessionManager's monitor is held.
                synchronized (sessionManager) {
                    for (LoginListener loginListener : sessionManager.loginListeners) {
                        loginListener.onLogin();
                    }
                }
                BillingManager billing = BillingHelper.getInstance().billingManager;
                // Billing connects only after a successful login, and only when a billing manager
                // exists.
                if (billing != null) {
                    billing.startConnection();
                }
                // The caller hears of success last, after the listeners and billing.
                if (apiCallback != null) {
                    apiCallback.onSuccess(null);
                }
            }
        });
    }
}
