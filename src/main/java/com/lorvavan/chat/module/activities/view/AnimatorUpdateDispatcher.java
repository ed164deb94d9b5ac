/*
 * One update listener class serves three animations, chosen by the kind code given at
 * construction. Kind 0 forwards to ChatEntryView.updateMaskAlpha, and kind 1 writes the animated
 * Float into an AnchorStateHolder's progress view. Any other kind forwards to
 * VoiceLineReplayView.onReplayUpdate. The target is cast for each case, so it must match the kind,
 * or a ClassCastException follows.
 */
package com.lorvavan.chat.module.activities.view;

import android.animation.ValueAnimator;

import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;
import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLinearLayout;
import com.lorvavan.chat.ui.widgets.recorder.VoiceLineReplayView;

import anchorstate.AnchorStateHolder;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ChatEntryView.updateMaskAlpha((ChatEntryView) this.target, valueAnimator);
                return;
            case 1:
                AnchorStateHolder holder = (AnchorStateHolder) this.target;
                // The animator must produce Float values, for example from ValueAnimator.ofFloat,
                // or this cast fails.
                Float progress = (Float) valueAnimator.getAnimatedValue();
                holder.binding.progress.setProgress(progress);
                return;
            default:
                VoiceLineReplayView.onReplayUpdate((VoiceLineReplayView) this.target, valueAnimator);
                return;
        }
    }
}
