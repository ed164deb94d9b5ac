package app.dispatch2;

import io.reactivex.functions.Consumer;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.c0_2;

import java.util.concurrent.Executor;

import app.analytics.AnalyticsEvents;
import app.billing.PaymentManager;
import app.callbacks.AppCallback;
import app.payment.channel.BasePaymentChannel;
import app.payment.channel.BrowserChannel;
import app.dialog.ChatEntryPresenter;

/**
 * kind selects the branch in b and accept. The two then methods ignore kind and cast the fields to
 * their own types.
 */
public final class TokenRefreshHandler implements SuccessContinuation, Continuation, Consumer {

    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public TokenRefreshHandler(int kind, Object target, Object arg, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public Object then(Task task) {
        q9.d_2 remoteConfig = (q9.d_2) this.target;
        Task fetchedTask = (Task) this.arg;
        Task activeTask = (Task) this.extra;
        Task resultTask;
        // A failed fetch or a null result resolves to false without touching storage.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            r9.d_2 fetched = (r9.d_2) fetchedTask.getResult();
            // If the active values cannot be read, the fetched values are stored anyway.
            if (activeTask.isSuccessful()) {
                r9.d_2 active = (r9.d_2) activeTask.getResult();
                // nothing to activate when the fetched values equal the active ones
                if (active != null && fetched.c.equals(active.c)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            r9.c_2 configStorage = remoteConfig.d;
            com.airbnb.lottie.g_2 storeCall = new com.airbnb.lottie.g_2(2, configStorage, fetched);
            Executor executor = configStorage.a;
            // Both storage steps run on the storage's own executor. The result continuation runs
            // on the executor taken from remoteConfig.
            Task storeTask = Tasks.call(executor, storeCall).onSuccessTask(executor, new r9.b_2(configStorage, fetched));
            com.facebook.login.n_2 continuation = new com.facebook.login.n_2(remoteConfig, 10);
            resultTask = storeTask.continueWith(remoteConfig.b, continuation);
        } else {
            resultTask = Tasks.forResult(Boolean.FALSE);
        }
        return resultTask;
    }

    @Override
    public Task then(Object o) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        String scope = (String) this.arg;
        c0_2.a_2 cachedToken = (c0_2.a_2) this.extra;
        String token = (String) o;
        c0_2 store = FirebaseMessaging.c(messaging.d);
        FirebaseApp app = messaging.a;
        app.a();
        // The default app uses an empty prefix, and other apps use app.d(). For the default app
        // and scope "*" the key is "|T|*|*".
        String prefix = "[DEFAULT]".equals(app.b) ? "" : app.d();
        String version = messaging.j.a();
        // The store is locked while encoding and writing, and commit writes synchronously.
        synchronized (store) {
            String encoded = c0_2.a_2.a(token, System.currentTimeMillis(), version);
            // A null encoding skips the write, but the token is still returned.
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(prefix + "|T|" + scope + "|*", encoded);
                editor.commit();
            }
        }
        // The new-token broadcast goes out only for the default app, and only when there is no
        // cached token or it differs.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            FirebaseApp defaultApp = messaging.a;
            defaultApp.a();
            if ("[DEFAULT]".equals(defaultApp.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.a();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new com.google.firebase.messaging.n_2(messaging.d).b(intent);
            }
        }
        return Tasks.forResult(token);
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 4: {
                ChatEntryPresenter presenter = (ChatEntryPresenter) this.target;
                AppCallback callback = (AppCallback) this.arg;
                ViewDataBinding binding = (ViewDataBinding) this.extra;
                presenter.hideEntry(callback, binding);
                break;
            }
            default: {
                // The target must be a BrowserChannel and the error non-null, or the cast or
                // toString throws.
                BasePaymentChannel channel = (BrowserChannel) this.target;
                Bundle bundle = (Bundle) this.extra;
                Throwable error = (Throwable) t;
                // Loading stops before the failure is reported and logged.
                channel.stopLoading();
                String message = error.toString();
                ((PaymentManager) channel.manager).onOrderFailed("create order failed", message);
                AnalyticsEvents.logPaymentCreateOrderResult("failed", "create order failed", bundle, error.toString());
                break;
            }
        }
    }
}
