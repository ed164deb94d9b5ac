/*
 * Reacts to a string status from the migrate dialog's view model, using the view model's enabled
 * flag to choose how to update the loading-state binding. A non-empty message either re-enables
 * the retry layout or opens the download URL. An empty or null message shows a load-failed toast
 * and may hide the small progress bar. Both branches throw if the enabled LiveData is absent, so
 * the view model must be initialised before this observer fires.
 */
package upgrade.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lorvavan.chat.module.upgrade.MigrateDialogActivity;
import com.parau.pro.videochat.R;

import app.databinding.LoadingStateBinding;
import navigation.UpgradeNavigator;

public final class MigrateStatusObserver implements Observer<String> {
    public final MigrateDialogActivity activity;
    public final LoadingStateBinding binding;

    public MigrateStatusObserver(MigrateDialogActivity migrateDialogActivity, LoadingStateBinding binding) {
        this.activity = migrateDialogActivity;
        this.binding = binding;
    }

    @Override
    public final void onChanged(String errMsg) {
        int DEFAULT_VALUE = MigrateDialogActivity.DEFAULT_VALUE;
        MigrateDialogActivity activity = this.activity;
        LoadingStateBinding binding = this.binding;
        // TextUtils.isEmpty treats null and "" alike, so a null value takes the toast branch.
        if (!TextUtils.isEmpty(errMsg)) {
            LiveData<Boolean> enabledData = activity.viewModel.enabledData;
            if (enabledData == null) {
                throw new RuntimeException("Call init before");
            }
            // When enabled, the spinner is hidden and the retry layout becomes clickable with its
            // active background.
            if (enabledData.getValue()){
                binding.progressBar.setVisibility(View.GONE);
                View download_url_button = binding.retryLayout;
                download_url_button.setEnabled(true);
                download_url_button.setBackgroundResource(R.drawable.bg_delete_conversation);
            }else {
                activity.startActivity(UpgradeNavigator.buildDownloadIntent(activity.downUrl));
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
            LiveData<Boolean> enabledData = activity.viewModel.enabledData;
            if (enabledData == null) {
                throw new RuntimeException("Call init before");
            }
            if (!enabledData.getValue()){
                binding.smallProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
