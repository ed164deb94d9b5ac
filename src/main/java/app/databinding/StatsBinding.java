/*
 * Base binding that holds final references to five text views and a frame from one layout. The
 * constructor takes the five labels first and the frame last, assigns each once and passes 0
 * observed fields to the parent, because no bindable variable is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {

  @NonNull
   public final TextView labelOne;


  @NonNull
   public final TextView labelTwo;


  @NonNull
   public final TextView labelThree;


  @NonNull
   public final TextView labelFour;


  @NonNull
   public final TextView labelFive;


  @NonNull
   public final FrameLayout frame;

  public StatsBinding(Object _bindingComponent, View _root, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull FrameLayout frame) {
    super(_bindingComponent, _root, 0);
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.frame = frame;
  }
}
