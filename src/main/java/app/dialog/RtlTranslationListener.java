/*
 * Positions the tip container to the left of the entry while the entry moves in a right-to-left
 * layout. The first move also hides the tip through the presenter.
 */
package app.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.callbacks.AppCallback;
import app.callbacks.ChatEntry;

import com.lorvavan.chat.module.activities.view.ChatEntryView;
import com.lorvavan.chat.utility.DeviceUtils;

public final class RtlTranslationListener implements ChatEntryView.TranslationListener {

  public final ChatEntryPresenter presenter;
  public final ChatEntry entry;
  public final ViewDataBinding binding;
  public final ViewGroup container;
  public final Activity activity;

  public RtlTranslationListener(ChatEntryPresenter presenter, ChatEntry entry, ViewDataBinding binding,
      FrameLayout frameLayout, Activity activity) {
    this.presenter = presenter;
    this.entry = entry;
    this.binding = binding;
    container = frameLayout;
    this.activity = activity;
  }

  /**
   * hideEntry is called only while pendingAnimation is true. For example, x 300 with a container
   * 120 wide puts the container at x 180, so its right edge meets the entry's left edge, and y is
   * offset by 20 passed through DeviceUtils.applyPixelDimension.
   */
  @Override public final void onPositionChanged(float x, float y) {
    if (entry instanceof AppCallback && presenter.pendingAnimation) {
      presenter.hideEntry((AppCallback) entry, binding);
    }
    container.setX(x - container.getWidth());
    container.setY(DeviceUtils.applyPixelDimension(activity, 20.0F) + y);
  }
}
