/*
 * Base binding that holds final references to six seek bars, seven text views, a container and a
 * divider view from one layout. The constructor takes all fifteen views by position, with label
 * placed between the third and fourth seek bar. Because many arguments share a type, swapping two
 * of them still compiles but silently points a field at the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBinding extends ViewDataBinding {

  @NonNull
   public final AppCompatSeekBar seekBarOne;


  @NonNull
   public final AppCompatSeekBar seekBarTwo;


  @NonNull
   public final AppCompatSeekBar seekBarThree;


  @NonNull
   public final TextView label;


  @NonNull
   public final AppCompatSeekBar seekBarFour;


  @NonNull
   public final AppCompatSeekBar seekBarFive;


  @NonNull
   public final AppCompatSeekBar seekBarSix;


  @NonNull
   public final ConstraintLayout container;


  @NonNull
   public final TextView textOne;


  @NonNull
   public final TextView textTwo;


  @NonNull
   public final TextView textThree;


  @NonNull
   public final TextView textFour;


  @NonNull
   public final TextView textFive;


  @NonNull
   public final TextView textSix;


  @NonNull
   public final View divider;

  public SeekBarBinding(Object _bindingComponent, View _root, @NonNull AppCompatSeekBar seekBarOne, @NonNull AppCompatSeekBar seekBarTwo, @NonNull AppCompatSeekBar seekBarThree, @NonNull TextView label, @NonNull AppCompatSeekBar seekBarFour, @NonNull AppCompatSeekBar seekBarFive, @NonNull AppCompatSeekBar seekBarSix, @NonNull ConstraintLayout container, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix, @NonNull View divider) {
    // Zero observed local fields, because no bindable variable is declared here.
    super(_bindingComponent, _root, 0);
    this.seekBarOne = seekBarOne;
    this.seekBarTwo = seekBarTwo;
    this.seekBarThree = seekBarThree;
    this.label = label;
    this.seekBarFour = seekBarFour;
    this.seekBarFive = seekBarFive;
    this.seekBarSix = seekBarSix;
    this.container = container;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.divider = divider;
  }
}
