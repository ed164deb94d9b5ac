/*
 * Handles one of three asynchronous results in accept, chosen by kind. Kind 3 stores a payment
 * channels response on a PaymentChannelManager and notifies its listeners and an optional
 * callback. Kind 4 routes a login response to the deletion, reminder or normal login flow of a
 * VideoChatActivity. Any other kind either closes a TextEditActivity with the edited text or shows
 * an illegal-name dialog. The three Object fields hold each branch's context and are cast per
 * branch, so the creator must pass the types that branch expects; branch 4 reads arg and extra but
 * not target.
 */
package app.dispatch2;

import io.reactivex.functions.Consumer;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.dialog.IllegalNameDialogFragment;
import com.lorvavan.chat.module.mine.edit.TextEditActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

import account.delete.AccountDeletionHelper;
import app.analytics.AnalyticsEvents;
import app.dialog2.LoginAfterCancelListener;
import app.dialog2.LoginHelper;
import payment.PaymentChannelManager;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

public final class ResultDispatcher implements Consumer {

    /**
     * Every value other than 3 and 4 falls into the text-edit branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public ResultDispatcher(int kind, Object target, Object arg, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 3: {
                PaymentChannelManager manager = (PaymentChannelManager) target;
                String key = (String) arg;
                ResultCallback callback = (ResultCallback) extra;
                VCProto.PaymentChannelsV2Response response = (VCProto.PaymentChannelsV2Response) t;
                String reason;
                String result;
                // Only a non-null response with status 1 replaces the cached key, response and
                // timestamp. On failure the previously cached response stays, and that is what the
                // listeners and callback receive below.
                if (response != null && response.status == 1) {
                    manager.channelKey = key;
                    manager.channelsResponse = response;
                    // elapsedRealtime counts from boot and ignores wall-clock changes, so later
                    // differences against this value are not skewed by clock adjustments.
                    manager.lastUpdateTime = SystemClock.elapsedRealtime();
                    reason = null;
                    result = "success";
                } else {
                    result = "failed";
                    // A response with status 0, for example, is logged as "invalid response", and
                    // a null one as "null response".
                    reason = response == null ? "null response" : "invalid response";
                }
                AnalyticsEvents.logPaymentChannelLoadResult(result, reason, response);
                manager.notifyListeners(manager.channelsResponse);
                // The listeners are notified on both outcomes, while the callback is optional.
                if (callback != null) {
                    callback.onResult(manager.channelsResponse);
                }
                break;
            }
            case 4: {
                // The jid logged in before this login (the session is not yet updated here).
                String previousJid = SessionManager.getCurrentJid();
                VideoChatActivity activity = (VideoChatActivity) arg;
                ApiCallback callback = (ApiCallback) extra;
                VCProto.LoginResponse response = (VCProto.LoginResponse) t;
                // Without a response or a userInfo the flow ends in callback.onFail, and callback
                // is not null-checked here.
                if (response != null) {
                    VCProto.UserInfo userInfo = response.userInfo;
                    if (userInfo != null) {
                        // The role check needs a previous jid; with none, login goes straight to
                        // loginWithDeleteCheck.
                        if (!TextUtils.isEmpty(previousJid)) {
                            VCProto.UserInfo currentInfo = SessionManager.getInstance().getUserInfo();
                            // a different account logs in while the current one has role 3
                            if ((currentInfo != null ? currentInfo.role : 0) == 3 && !TextUtils.equals(userInfo.jid, previousJid)) {
                                // Both dialog paths dismiss loading first and then return, so
                                // loginWithDeleteCheck never runs for them.
                                activity.dismissLoading();
                                // With the "apply_delete_account" flag set, the user is first
                                // offered to cancel deletion, and the listener carries the login
                                // data on. Otherwise the login reminder shows with false.
                                if (ConfigPreferences.getInstance().getBoolean("apply_delete_account")) {
                                    AccountDeletionHelper.showCancelDeletionDialog(activity, new LoginAfterCancelListener(activity, callback, response, userInfo));
                                    return;
                                }
                                LoginHelper.showLoginReminder(activity, callback, response, userInfo, false);
                                return;
                            }
                        }
                        // Reached for the same account, for a current role other than 3, or when
                        // there is no previous jid.
                        LoginHelper.loginWithDeleteCheck(activity, callback, response.componentInfo, userInfo);
                        return;
                    }
                }
                callback.onFail("empty user info");
                break;
            }
            default: {
                TextEditActivity activity = (TextEditActivity) target;
                Intent intent = (Intent) arg;
                String text = (String) extra;
                // A null result throws when it is unboxed at the if.
                Boolean isValid = (Boolean) t;
                // Loading is dismissed before either outcome.
                activity.dismissLoading();
                if (isValid) {
                    intent.putExtra("text", text);
                    // The edited text goes back in the "text" extra.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // On invalid text the activity stays open, and the dialog receives the
                    // activity's requestCode in its arguments.
                    int requestCode = activity.requestCode;
                    IllegalNameDialogFragment dialog = new IllegalNameDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("requestCode", requestCode);
                    dialog.setArguments(bundle);
                    dialog.show(activity.getSupportFragmentManager(), "IllegalNameFragment");
                }
                break;
            }
        }
    }
}
