package app.account;

import android.content.Context;
import android.widget.Toast;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;
import app.session.SessionManager;

/**
 * Ends an accepted account deletion: once push is off the user is logged out and sent to login.
 */
public final class DeleteAccountCallback2 implements ApiCallback<Void> {
    public final DeleteAccountFragment2 fragment;

    public DeleteAccountCallback2(DeleteAccountFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void result) {
        NotifyHelper.cancelAll();
        AnalyticsEvents.logAccountDeletionReportResult("success");
        fragment.dismissLoading();
        SessionManager.getInstance().logout();
        LoginActivity.startLoginClearTask(App.instance, "delete_account");
    }

    @Override
    public void onFail(String error) {
        fragment.dismissLoading();
        AnalyticsEvents.logAccountDeletionReportResult("fail");
        Context context = App.instance;
        Toast.makeText(context, context.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
    }
}
