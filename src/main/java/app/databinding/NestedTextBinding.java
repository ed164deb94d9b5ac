/*
 * Holds two child bindings, a SingleTextBinding3 and an IconTextBinding. The 2 passed to
 * ViewDataBinding reserves two local field slots rather than the 0 used by view-only bindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NestedTextBinding extends ViewDataBinding {
  public final SingleTextBinding3 nestedText;

  public final IconTextBinding nestedTitle;

  public NestedTextBinding(Object _bindingComponent, View _root, SingleTextBinding3 nestedText,
      IconTextBinding nestedTitle) {
    super(_bindingComponent, _root, 2);
    this.nestedText = nestedText;
    this.nestedTitle = nestedTitle;
  }
}
