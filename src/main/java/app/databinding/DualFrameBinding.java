/*
 * Keeps references to two FrameLayout containers of one layout, left and right, set once by the
 * constructor, with 0 observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualFrameBinding extends ViewDataBinding {
  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public DualFrameBinding(Object _bindingComponent, View _root, FrameLayout leftFrame,
      FrameLayout rightFrame) {
    super(_bindingComponent, _root, 0);
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
  }
}
