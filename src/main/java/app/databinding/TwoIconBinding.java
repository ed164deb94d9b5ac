/*
 * Base binding that keeps final references to two image views from one layout, assigned once in
 * the constructor, with no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoIconBinding extends ViewDataBinding {

  @NonNull
   public final ImageView iconOne;


  @NonNull
   public final ImageView iconTwo;

  public TwoIconBinding(Object _bindingComponent, View _root, @NonNull ImageView iconOne, @NonNull ImageView iconTwo) {
    super(_bindingComponent, _root, 0);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
  }
}
