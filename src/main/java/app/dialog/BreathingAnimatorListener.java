/*
 * Follows the icon fade-in. When it ends, this removes every listener from the animator, so it
 * fires once, and then starts the entry view's breathing light.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorvavan.chat.module.activities.view.ChatEntryView;

public final class BreathingAnimatorListener extends AnimatorListenerAdapter {

  public final ChatEntryView view;

  public BreathingAnimatorListener(ChatEntryView view) {
    this.view = view;
  }

  @Override public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    animation.removeAllListeners();
    view.startBreathingLight();
  }
}
