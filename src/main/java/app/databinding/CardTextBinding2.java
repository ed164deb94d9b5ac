/*
 * Base binding that keeps final references to a frame, a divider view and three text views from
 * one layout, each assigned once in the constructor. It declares no bindable variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding2 extends ViewDataBinding {

  @NonNull
   public final FrameLayout frame;


  @NonNull
   public final View divider;


  @NonNull
   public final TextView textOne;


  @NonNull
   public final TextView textTwo;


  @NonNull
   public final TextView textThree;

  public CardTextBinding2(Object _bindingComponent, View _root, @NonNull FrameLayout frame, @NonNull View divider, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.divider = divider;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }
}
