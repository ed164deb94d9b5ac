package callback;

import android.widget.Toast;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.setting.BlackListActivity;

/**
 * The answer to unblocking userId from the block list: on success the dialog closes and the list
 * is requested again; on failure the reason is shown.
 */
public final class UnblockCallback implements ApiCallback<Void> {
    public final BlackListActivity activity;
    public final String userId;

    public UnblockCallback(BlackListActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Void unused) {
        if (activity.unblockDialog != null) {
            activity.unblockDialog.dismissDialog();
        }
        activity.binding.recyclerView.onRefresh();
    }

    @Override
    public void onFail(String error) {
        Toast.makeText(App.instance, error, Toast.LENGTH_SHORT).show();
    }
}
