/*
 * Holds left and right FrameLayouts, which are fixed at construction, and a mutable
 * ActionCallback. This class never assigns the callback, so it stays null until it is set
 * elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ActionCallback;

public abstract class FrameWidgetBinding extends ViewDataBinding {
  public ActionCallback contentWidget;

  public final FrameLayout frameLeft;

  public final FrameLayout frameRight;

  public FrameWidgetBinding(Object _bindingComponent, View _root,
      FrameLayout frameLeft, FrameLayout frameRight) {
    super(_bindingComponent, _root, 0);
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
  }
}
