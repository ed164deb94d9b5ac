/*
 * Keeps two FrameLayout containers of one layout plus an ActionCallback variable, mWidgetHelper.
 * This class only declares the variable, so it stays null until assigned elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.ActionCallback;

public abstract class FrameHolderBinding extends ViewDataBinding {
  public final FrameLayout frameOne;

  public final FrameLayout frameTwo;

  public ActionCallback mWidgetHelper;

  public FrameHolderBinding(Object _bindingComponent, View _root, FrameLayout frameOne,
      FrameLayout frameTwo) {
    super(_bindingComponent, _root, 0);
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
  }
}
