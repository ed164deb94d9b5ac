/*
 * Slides the answer card down and, once the animation ends, removes the card's root view from its
 * container and asks the list to reapply its padding.
 */
package app.chat.answer;

import app.databinding.ClickableCardBinding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvavan.chat.module.chat.content.user.ListPaddingUpdater;
import com.lorvavan.chat.utility.DeviceUtils;

public final class AnswerPanelHider {

    public final ClickableCardBinding2 binding;
    public final ViewGroup layout;
    public final ListPaddingUpdater listener;

    public AnswerPanelHider(ClickableCardBinding2 binding, ConstraintLayout answerContainer, ListPaddingUpdater listener) {
        this.binding = binding;
        this.layout = answerContainer;
        this.listener = listener;
    }

    public final void dismissAnimated() {
            // The card moves 200 dp down over 200 ms; removal waits for the end callback so the
            // slide stays visible.
            binding.cardTwo.animate().translationY(DeviceUtils.dpToPx(200)).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        layout.removeView(binding.getRoot());
                    } catch (Exception ignored) {
                    }
                    finally {
                        // Padding is reapplied in finally, so the list adjusts even if removing
                        // the view throws.
                        listener.applyPadding();
                    }
                }
            }).setDuration(200).start();
    }
}
