/*
 * Hides the tip container once its fade-out set finishes or is cancelled, and strips the set's
 * listeners so this runs only once.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {
  public final AnimatorSet set;
  public final ViewGroup layout;

  public DismissAnimatorListener(AnimatorSet set, FrameLayout layout) {
    this.set = set;
    this.layout = layout;
  }

  @Override public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    set.removeAllListeners();
    layout.setVisibility(View.GONE);
  }

  /**
   * A cancel is handled like an end, so an interrupted fade-out still leaves the container GONE.
   */
  @Override public final void onAnimationCancel(Animator animation) {
    super.onAnimationEnd(animation);
    set.removeAllListeners();
    layout.setVisibility(View.GONE);
  }
}
