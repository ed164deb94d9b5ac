/*
 * Abstract binding base for a footer layout that keeps a LinearLayout and a divider view. It also
 * holds a CancelCallback slot that subclasses fill through setData.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import callback.CancelCallback;

public abstract class ChatFooterBinding extends ViewDataBinding {
  public final LinearLayout layout;

  public final View divider;

  public CancelCallback mData;

  public ChatFooterBinding(Object _bindingComponent, View _root,
      LinearLayout layout, View divider) {
    // Zero observed fields, so this base registers no change listeners.
    super(_bindingComponent, _root, 0);
    this.layout = layout;
    this.divider = divider;
  }

  public abstract void setData(CancelCallback data);
}
