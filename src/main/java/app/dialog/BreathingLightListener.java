/*
 * When the animation it is attached to ends, clears that animator's listeners and then starts the
 * breathing light on the binding's entry view.
 */
package app.dialog;

import app.databinding.ChatEntryBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BreathingLightListener extends AnimatorListenerAdapter {
    public final ChatEntryBinding binding;

    public BreathingLightListener(ChatEntryBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Clearing first means this listener fires only once for a given animator.
        animation.removeAllListeners();
        binding.chatEntryView.startBreathingLight();
    }
}
