package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.parau.pro.videochat.R;

/**
 * View binding of layout_location_empty, included by layout_current_location as its empty view:
 * the container and its tips text.
 */
public final class LayoutLocationEmptyBinding implements ViewBinding {
  public final FrameLayout container;
  public final TextView tipsText;

  private LayoutLocationEmptyBinding(FrameLayout container, TextView tipsText) {
    this.container = container;
    this.tipsText = tipsText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return container;
  }

  public static LayoutLocationEmptyBinding bind(@NonNull FrameLayout root) {
    return new LayoutLocationEmptyBinding(root, (TextView) root.findViewById(R.id.tips_text));
  }
}
