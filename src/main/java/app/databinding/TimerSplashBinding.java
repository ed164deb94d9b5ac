/*
 * Holds eight TimerSplashView instances of one layout as final fields, first through eighth, each
 * taken in constructor order and set once. Passing 0 to ViewDataBinding means no local fields are
 * observed, so the class only gives callers typed references to the eight views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.match.TimerSplashView;

public abstract class TimerSplashBinding extends ViewDataBinding {
  public final TimerSplashView firstSplash;

  public final TimerSplashView secondSplash;

  public final TimerSplashView thirdSplash;

  public final TimerSplashView fourthSplash;

  public final TimerSplashView fifthSplash;

  public final TimerSplashView sixthSplash;

  public final TimerSplashView seventhSplash;

  public final TimerSplashView eighthSplash;

  /**
   * Arguments map one to one onto the field names by position. Swapping two arguments would swap
   * which view each field refers to.
   */
  public TimerSplashBinding(Object _bindingComponent, View _root, TimerSplashView firstSplash,
      TimerSplashView secondSplash, TimerSplashView thirdSplash, TimerSplashView fourthSplash,
      TimerSplashView fifthSplash, TimerSplashView sixthSplash, TimerSplashView seventhSplash,
      TimerSplashView eighthSplash) {
    super(_bindingComponent, _root, 0);
    this.firstSplash = firstSplash;
    this.secondSplash = secondSplash;
    this.thirdSplash = thirdSplash;
    this.fourthSplash = fourthSplash;
    this.fifthSplash = fifthSplash;
    this.sixthSplash = sixthSplash;
    this.seventhSplash = seventhSplash;
    this.eighthSplash = eighthSplash;
  }
}
