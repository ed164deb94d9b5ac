/*
 * Handles the completion of a Task that yields a Boolean, plus three Rx results. onComplete checks
 * the task and the api_config_enabled_b1 Remote Config flag. If the flag reads true, it parses the
 * api_config_b1 string off the main thread and hands the result to the ConfigCallback on the main
 * thread; every other outcome reaches callback.onError. In accept, kind 3 logs a failed payment
 * verification and closes a PaymentPendingDialog. Kind 4 finishes a payment verify response in
 * WebViewChannelActivity, and kind 6 may open a friend recommendation list and then schedules the
 * next recommendation.
 */
package app.dispatch2;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorvavan.chat.module.billing.ui.webview.WebViewChannelActivity;
import com.lorvavan.chat.module.home.CallbackDispatcher;
import com.lorvavan.chat.module.home.FriendRecommendManager;
import com.lorvavan.chat.module.like.RecommendFriendRepository;
import com.lorvavan.chat.module.like.recommend.RecommendListActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BottomSelectDialog;

import app.analytics.AnalyticsEvents;
import config.ConfigCallback;
import app.config.RemoteConfigFetcher;
import app.config.RemoteConfigParser;
import payment.dialog.PaymentPendingDialog;
import app.session.SessionManager;

/**
 * kind selects the branch in accept only. onComplete ignores kind and casts target and arg
 * directly.
 */
public final class TaskResultHandler implements Consumer, OnCompleteListener, BottomSelectDialog.Callback {

    /**
     * Only accept reads kind, and values other than 3, 4 and 6 do nothing there.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskResultHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * target must be a RemoteConfigFetcher and arg a ConfigCallback, whatever kind holds.
     */
    @Override
    public void onComplete(Task task) {
        RemoteConfigFetcher fetcher = (RemoteConfigFetcher) this.target;
        ConfigCallback callback = (ConfigCallback) this.arg;
        if (task.isSuccessful()) {
            Boolean result = (Boolean) task.getResult();
            boolean enabled = false;
            // notActivated is true when the task result is null or false, and it goes to the
            // parser unchanged.
            boolean notActivated = result == null || !result;
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            String value = remoteConfig.getString("api_config_enabled_b1");
            try {
                // parseBoolean gives true only for "true" in any letter case. An empty or missing
                // value, or "1", yields false and leads to the disabled error.
                enabled = Boolean.parseBoolean(value);
            } catch (Exception e) {
            }
            if (enabled) {
                // The string is read when the observable is subscribed, and subscribeOn moves that
                // to the io scheduler, so both the read and the parser's map run there.
                Observable source = Observable.create(emitter -> {
                    emitter.onNext(remoteConfig.getString("api_config_b1"));
                    emitter.onComplete();
                });
                RemoteConfigParser parser = new RemoteConfigParser(fetcher, notActivated);
                // observeOn delivers the parsed result to CallbackDispatcher, and any error to
                // callback.onError, on the Android main thread.
                source.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackDispatcher(callback, 10), error -> callback.onError((Throwable) error), Functions.EMPTY_ACTION);
            } else {
                callback.onError(new IllegalStateException("api config disabled"));
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception still reports an IllegalStateException, so the
            // callback gets a non-null error here.
            callback.onError(exception == null ? new IllegalStateException("task failed") : exception);
        }
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 3: {
                PaymentPendingDialog dialog = (PaymentPendingDialog) this.target;
                String from = (String) this.arg;
                Throwable error = (Throwable) t;
                // "from" is added to the dialog's arguments before they are logged, so the event
                // carries it.
                dialog.arguments.putString("from", from);
                // A null error logs an empty message, and in this branch the dialog is closed as
                // failed in every case.
                String message = error == null ? "" : error.getMessage();
                AnalyticsEvents.logOtherPaymentPurchaseVerify("failed", "paytm verify failed", dialog.arguments, message);
                dialog.handleResult("failed", "exception");
                break;
            }
            case 4: {
                WebViewChannelActivity activity = (WebViewChannelActivity) this.target;
                Bundle bundle = (Bundle) this.arg;
                VCProto.PaymentVerifyResponse response = (VCProto.PaymentVerifyResponse) t;
                String result = "failed";
                if (response != null) {
                    // Success needs both status 1 and a payStatus equal to "TXN_SUCCESS"; status 1
                    // with any other payStatus is reported as failed. Account info is updated
                    // before sendResult.
                    if (response.status == 1 && TextUtils.equals(response.payStatus, "TXN_SUCCESS")) {
                        SessionManager.getInstance().updateAccountInfo(response.accountInfo);
                        result = "success";
                        activity.sendResult("success", "success", bundle);
                    } else {
                        activity.sendResult("failed", "exception", bundle);
                    }
                } else {
                    activity.sendResult("failed", "exception", bundle);
                }
                // This is logged after sendResult on every path, with "success" only from the
                // success branch.
                AnalyticsEvents.logOtherPaymentPurchaseVerify(result, null, bundle, null);
                break;
            }
            case 6: {
                FriendRecommendManager manager = (FriendRecommendManager) this.target;
                VCProto.RecommendFriendListResponse response = (VCProto.RecommendFriendListResponse) t;
                // The error description is logged before the status check, and response.status is
                // read without a null check, so response must be non-null.
                AnalyticsEvents.logAskForRecommendFriends(RecommendFriendRepository.describeRecommendError(response), false);
                // The list screen opens only for status 1, at least one anchor and a non-null
                // context. The next recommendation is scheduled in every case.
                if (response.status == 1) {
                    VCProto.AnchorInfo[] anchorInfo = response.anchorInfo;
                    if (anchorInfo != null && anchorInfo.length > 0) {
                        Context context = manager.context;
                        if (context != null) {
                            Intent intent = new Intent(context, RecommendListActivity.class);
                            intent.putExtra("Resp", response);
                            context.startActivity(intent);
                            // overridePendingTransition(0, 0) turns off the transition animation,
                            // which is done only when the context is an Activity.
                            if (context instanceof Activity) {
                                ((Activity) context).overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
                manager.scheduleRecommendation();
                break;
            }
        }
    }
}
