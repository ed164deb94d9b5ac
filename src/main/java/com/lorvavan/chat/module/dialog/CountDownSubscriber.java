/*
 * Observer for BlockInfoDialog's one-second ticks. It turns each tick index into remaining seconds
 * and disposes itself when the ticks end.
 */
package com.lorvavan.chat.module.dialog;

import io.reactivex.observers.DisposableObserver;

public final class CountDownSubscriber extends DisposableObserver {

    public final BlockInfoDialog dialog;
    public final long total;

    public CountDownSubscriber(BlockInfoDialog dialog, long total) {
        this.dialog = dialog;
        this.total = total;
    }

    @Override
    public void onNext(Object tick) {
        Long time = (Long) tick;
        // Tick 0 of a 20-second total shows 19, and the last tick shows 0.
        long countDownTime = total - time - 1;
        dialog.updateCountDown(countDownTime);
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {
        dispose();
    }
}
