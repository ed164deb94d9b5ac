package app.account;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.parau.pro.videochat.R;

/**
 * End of the deletion logout chain: on success the session is cleared and login opens in a new
 * task; on failure loading ends with a toast.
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
        ConfigPreferences.getInstance().saveString("login_channel", "visitor");
    }

    @Override
    public void onFail(String message) {
        AnalyticsEvents.logAccountDeletionReportResult("fail");
        fragment.dismissLoading();
        Toast.makeText(App.instance, R.string.delete_failed, Toast.LENGTH_SHORT).show();
    }
}
