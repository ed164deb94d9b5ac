/*
 * Holds typed references to the six views of a button layout; each is set once in the constructor
 * and never reassigned. The zero passed to the superclass means the binding tracks no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLinearLayout;

public abstract class ButtonLayoutBinding2 extends ViewDataBinding {
  public final ImageView buttonLeftImageView;

  public final TextView buttonLeftText;

  public final BasicButtonLinearLayout buttonView;

  public final ConstraintLayout linearBase;

  public final TextView textContent;

  public final TextView textLeft;

  /**
   * The parameters come in a different order from the field declarations, so callers must pass the
   * views in the signature's order, for example the base layout first and the left image last.
   */
  public ButtonLayoutBinding2(Object _bindingComponent, View _root,
      ConstraintLayout linearBase, BasicButtonLinearLayout buttonView, TextView buttonLeftText,
      TextView textContent, TextView textLeft, ImageView buttonLeftImageView) {
    super(_bindingComponent, _root, 0);
    this.linearBase = linearBase;
    this.buttonView = buttonView;
    this.buttonLeftText = buttonLeftText;
    this.textContent = textContent;
    this.textLeft = textLeft;
    this.buttonLeftImageView = buttonLeftImageView;
  }
}
