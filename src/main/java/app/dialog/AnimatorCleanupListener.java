/*
 * Detaches every listener from an animator when it ends, so the finished animator holds no
 * listener references.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCleanupListener extends AnimatorListenerAdapter {
    @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animation.removeAllListeners();
    }
}
