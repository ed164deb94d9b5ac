/*
 * Positions the tip container to the right of the entry while the entry moves in a left-to-right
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

public final class LtrTranslationListener implements ChatEntryView.TranslationListener {
  public final ChatEntryPresenter presenter;
  public final ChatEntry entry;
  public final ViewDataBinding binding;
  public final ViewGroup container;
  public final ChatEntryView chatEntryView;
  public final Activity activity;

  public LtrTranslationListener(ChatEntryPresenter presenter, ChatEntry entry, ViewDataBinding binding,
      FrameLayout frameLayout, ChatEntryView chatEntryView, Activity activity) {
    this.presenter = presenter;
    this.entry = entry;
    this.binding = binding;
    container = frameLayout;
    this.chatEntryView = chatEntryView;
    this.activity = activity;
  }

  /**
   * Every move repositions the container, but hideEntry is called only while pendingAnimation is
   * still true. For example, x 100 with an entry 60 wide puts the container at x 160, and y is
   * offset by 20 passed through DeviceUtils.applyPixelDimension.
   */
  @Override public final void onPositionChanged(float x, float y) {
    if (entry instanceof AppCallback && presenter.pendingAnimation) {
      presenter.hideEntry((AppCallback) entry, binding);
    }
    container.setX(x + chatEntryView.getWidth());
    container.setY(DeviceUtils.applyPixelDimension(activity, 20.0F) + y);
  }
}
