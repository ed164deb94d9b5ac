package com.lorvavan.chat.ui.widgets;

/**
 * On finish it passes the owner's stored response and position, even a still-null response. It
 * does not dismiss the dialog.
 */
public final class CountDownFinishAdapter implements CircleCountDownView.CountDownListener {
    public final LikeDialog owner;

    public CountDownFinishAdapter(LikeDialog likeDialog) {
        this.owner = likeDialog;
    }

    @Override
    public final void onCountDownFinished() {
        if (this.owner.changeListener != null) {
            this.owner.changeListener.onRelationChanged(this.owner.relationResponse, this.owner.relationPosition);
        }
    }
}
