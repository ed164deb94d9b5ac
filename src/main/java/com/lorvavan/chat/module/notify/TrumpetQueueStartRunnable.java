package com.lorvavan.chat.module.notify;

public final class TrumpetQueueStartRunnable implements Runnable {
    public final TrumpetQueueView.Holder holder;
    public TrumpetQueueStartRunnable(TrumpetQueueView.Holder holder) {
        this.holder = holder;
    }
    @Override
    public final void run() {
        TrumpetQueueView view = holder.outer;
        float setX = view.getInnerStart();
        view.binding.rightLayout.setX(setX);
        holder.outer.startOuterAnim();
    }
}
