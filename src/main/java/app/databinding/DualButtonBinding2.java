/*
 * Holds a cancel button and a confirm button inside a container, plus two label strings meant to
 * be set through the abstract setters. The view fields are final and fixed at construction, while
 * the labels stay mutable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class DualButtonBinding2 extends ViewDataBinding {
  /**
   * Not assigned in this class, so it is null until a subclass's setLeftLabel or other code sets
   * it.
   */
  public String leftLabel;

  public String rightLabel;

  public final StateAnimatorButton cancelButton;

  public final StateAnimatorButton confirmButton;

  public final LinearLayout buttonContainer;

  public DualButtonBinding2(Object _bindingComponent, View _root,
      StateAnimatorButton cancelButton, StateAnimatorButton confirmButton,
      LinearLayout buttonContainer) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.buttonContainer = buttonContainer;
  }

  public abstract void setLeftLabel(String leftLabel);

  public abstract void setRightLabel(String rightLabel);
}
