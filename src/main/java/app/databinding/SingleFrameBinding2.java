/*
 * Abstract data-binding base holding one FrameLayout, three mutable public state fields, and two
 * abstract setters, setVisible and setProgress, left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleFrameBinding2 extends ViewDataBinding {
  public final FrameLayout container;
  public boolean mFlag;
  public int mState;
  public int mCount;

  public SingleFrameBinding2(Object _bindingComponent, View _root, FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  public abstract void setVisible(boolean visible);

  public abstract void setProgress(int progress);
}
