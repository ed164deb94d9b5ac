/*
 * Holds one TextView for a menu row and the MenuItem variable, whose setter setItem a generated
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import chat.menu.MenuItem;

public abstract class SingleTextItemBinding extends ViewDataBinding {
  public final TextView textView;

  /**
   * Left null by the constructor.
   */
  public MenuItem mItem;

  public SingleTextItemBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  public abstract void setItem(MenuItem item);
}
