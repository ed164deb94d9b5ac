/*
 * Applies a Boolean loading flag from the migrate dialog's view model to the loading-state
 * binding. The retry and content layouts are enabled oppositely, and the flag is pushed into the
 * binding. While loading, the retry button gets its active look and the empty text gets a
 * server-busy icon. If the view model's description is still empty, the large progress bar is
 * shown and the retry layout is switched back to disabled.
 */
package upgrade.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lorvavan.chat.module.upgrade.MigrateDialogActivity;
import com.parau.pro.videochat.R;

import app.databinding.LoadingStateBinding;

public final class UpgradeButtonObserver implements Observer<Boolean> {

  public final MigrateDialogActivity activity;
  public final LoadingStateBinding binding;

  public UpgradeButtonObserver(MigrateDialogActivity activity, LoadingStateBinding binding) {
    this.activity = activity;
    this.binding = binding;
  }

  @Override public final void onChanged(Boolean loading) {
    binding.retryLayout.setEnabled(loading);
    binding.contentLayout.setEnabled(!loading);
    binding.setLoading(loading);
    if (loading) {
      binding.smallProgressBar.setVisibility(View.GONE);
      binding.retryLayout.setBackgroundResource(R.drawable.bg_delete_conversation);
      int color = activity.getResources().getColor(R.color.white);
      binding.retryText.setTextColor(color);
      Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_server_busy);
      binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      LiveData<String> descriptionData = activity.viewModel.descriptionData;
      if (descriptionData == null) {
        throw new RuntimeException("Call init before");
      }
      // This check runs after the active styling above, so an empty or null description overrides
      // it.
      if (TextUtils.isEmpty(descriptionData.getValue())) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.retryLayout.setEnabled(false);
        binding.retryLayout.setBackgroundResource(R.drawable.upgrade_btn_bg_normal);
      }
    }
  }
}
