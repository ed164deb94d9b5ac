/*
 * Base binding that keeps a single final reference to one view of the layout and declares nothing
 * to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {

  @NonNull
  public final View rootView;

  public ViewOnlyBinding(Object _bindingComponent, View _root, @NonNull View rootView) {
    super(_bindingComponent, _root, 0);
    this.rootView = rootView;
  }
}
