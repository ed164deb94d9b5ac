/*
 * Deferred task that places the owning queue view's right layout at its inner start X, then starts
 * that view's outer animation.
 */
package com.lorvavan.chat.module.notify;

final class OuterAnimStarter implements Runnable {

    private final TrumpetQueueView owner;

    OuterAnimStarter(TrumpetQueueView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.binding.rightLayout.setX(owner.getInnerStart());
        owner.startOuterAnim();
    }
}
