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

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.lorvavan.chat.module.billing.ui.webview.WebViewChannelActivity;
import com.lorvavan.chat.module.home.CallbackDispatcher;
import com.lorvavan.chat.module.home.FriendRecommendManager;
import com.lorvavan.chat.module.like.RecommendFriendRepository;
import com.lorvavan.chat.module.like.recommend.RecommendListActivity;
import com.lorvavan.chat.module.mine.item.ParaMineInfoView;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BottomSelectDialog;

import java.util.Date;
import java.util.Map;

import app.analytics.AnalyticsEvents;
import config.ConfigCallback;
import config.ConfigErrorHandler;
import app.config.RemoteConfigFetcher;
import app.config.RemoteConfigParser;
import payment.dialog.PaymentPendingDialog;
import app.session.SessionManager;

/**
 * kind selects the branch in b and accept only. then and onComplete ignore kind and cast target
 * and arg directly.
 */
public final class TaskResultHandler implements Continuation, Consumer, OnCompleteListener, BottomSelectDialog.Callback {

    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskResultHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = (com.google.firebase.remoteconfig.internal.b_2) this.target;
        Date fetchTime = (Date) this.arg;
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.c_2 metadata = fetchHandler.h;
            // Success writes status -1 and the given fetch time under the metadata lock, so both
            // values change together.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                // A q9.g_2 failure gets a different metadata update from other exceptions. A
                // failed task with no exception records nothing.
                if (exception instanceof q9.g_2) {
                    fetchHandler.h.g();
                } else {
                    fetchHandler.h.f();
                }
            }
        }
        // The same task is returned, so later continuations see its original result or failure.
        return task;
    }

    @Override
    public void onComplete(Task task) {
        RemoteConfigFetcher fetcher = (RemoteConfigFetcher) this.target;
        ConfigCallback callback = (ConfigCallback) this.arg;
        if (task.isSuccessful()) {
            Boolean result = (Boolean) task.getResult();
            boolean enabled = false;
            // A null or false activation result counts as not activated and is passed on to the
            // parser.
            boolean notActivated = result == null || !result;
            q9.d_2 remoteConfig = FirebaseApp.c().b(q9.l_2.class).c();
            String value = remoteConfig.a("api_config_enabled_b1");
            try {
                // parseBoolean returns false for null or any text other than "true" (any case), so
                // the flag defaults to off.
                enabled = Boolean.parseBoolean(value);
            } catch (Exception e) {
            }
            if (enabled) {
                t3.b_2 loader = new t3.b_2(11, remoteConfig, "api_config_b1");
                Observable source = Observable.create(loader);
                RemoteConfigParser parser = new RemoteConfigParser(fetcher, notActivated);
                Observable observable = source.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                observable.subscribe(new CallbackDispatcher(callback, 10), new ConfigErrorHandler(callback), Functions.EMPTY_ACTION);
            } else {
                callback.onError(new IllegalStateException("api config disabled"));
            }
        } else {
            Exception exception = task.getException();
            // A failed task without an exception still reaches onError with a placeholder, so the
            // callback never gets a null error.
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
                dialog.reportBundle.putString("from", from);
                // A null error is logged with an empty message.
                String message = error == null ? "" : error.getMessage();
                AnalyticsEvents.logOtherPaymentPurchaseVerify("failed", "paytm verify failed", dialog.reportBundle, message);
                dialog.finishWithResult("failed", "exception");
                break;
            }
            case 4: {
                WebViewChannelActivity activity = (WebViewChannelActivity) this.target;
                Bundle bundle = (Bundle) this.arg;
                VCProto.PaymentVerifyResponse response = (VCProto.PaymentVerifyResponse) t;
                String result = "failed";
                if (response != null) {
                    // Only status 1 with pay status "TXN_SUCCESS" counts as success and updates
                    // account info. Every other case, a null response included, finishes as failed
                    // with reason "exception".
                    if (response.status == 1 && TextUtils.equals(response.payStatus, "TXN_SUCCESS")) {
                        SessionManager.getInstance().updateAccountInfo(response.accountInfo);
                        result = "success";
                        activity.finishPayment("success", "success", bundle);
                    } else {
                        activity.finishPayment("failed", "exception", bundle);
                    }
                } else {
                    activity.finishPayment("failed", "exception", bundle);
                }
                // This is logged after finishPayment on every path, with "success" only from the
                // success branch.
                AnalyticsEvents.logOtherPaymentPurchaseVerify(result, null, bundle, null);
                break;
            }
            case 6: {
                FriendRecommendManager manager = (FriendRecommendManager) this.target;
                VCProto.RecommendFriendListResponse response = (VCProto.RecommendFriendListResponse) t;
                AnalyticsEvents.logAskForRecommendFriends(RecommendFriendRepository.resultOf(response), false);
                // The list screen opens only for status 1, at least one anchor and a non-null
                // context. finishRefresh runs in every case.
                if (response.status == 1) {
                    VCProto.AnchorInfo[] anchorInfo = response.anchorInfo;
                    if (anchorInfo != null && anchorInfo.length > 0) {
                        Context context = manager.context;
                        if (context != null) {
                            Intent intent = new Intent(context, RecommendListActivity.class);
                            intent.putExtra("Resp", response);
                            context.startActivity(intent);
                            // Turning off the transition animation needs an Activity, so a plain
                            // context skips it.
                            if (context instanceof Activity) {
                                ((Activity) context).overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
                manager.finishRefresh();
                break;
            }
            default:
                ParaMineInfoView.onPersonalInfoLoaded((ParaMineInfoView) this.target, (Map) this.arg, (VCProto.GetManualPersonalInfoV2Response) t);
                break;
        }
    }
}
