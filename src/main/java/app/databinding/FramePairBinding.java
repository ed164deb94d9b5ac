/*
 * Holds a left and a right frame, the container around them and a divider view for the subclasses
 * that build the layout; the super call registers no observed fields, so the binding tracks no
 * variables here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FramePairBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final View divider;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public FramePairBinding(Object _bindingComponent, View _root,
      FrameLayout leftFrame, FrameLayout rightFrame, ConstraintLayout container, View divider) {
    super(_bindingComponent, _root, 0);
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.container = container;
    this.divider = divider;
  }
}
