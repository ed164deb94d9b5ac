/*
 * Runnable that moves the TrumpetQueueView binding's rightLayout to the x position given by
 * getInnerStart, then starts the view's outer animation.
 */
package com.lorvavan.chat.module.notify;

public final class TrumpetQueueStartRunnable implements Runnable {
    public final TrumpetQueueView holder;
    public TrumpetQueueStartRunnable(TrumpetQueueView holder) {
        this.holder = holder;
    }
    @Override
    public final void run() {
        TrumpetQueueView view = holder;
        // The position is set before startOuterAnim so the animation begins from that x.
        float setX = view.getInnerStart();
        view.binding.rightLayout.setX(setX);
        view.startOuterAnim();
    }
}
