/*
 * Receives the count-down's one-second ticks, converts each to remaining seconds for the manager's
 * listeners, and stops the manager when the ticks run out.
 */
package com.lorvavan.chat.module.billing.util;

import io.reactivex.observers.DisposableObserver;

public final class CountDownObserver extends DisposableObserver {

    public final CountDownManager manager;
    public final int totalSeconds;

    public CountDownObserver(CountDownManager manager, int totalSeconds) {
        this.manager = manager;
        this.totalSeconds = totalSeconds;
    }

    @Override
    public final void onComplete() {
        manager.stop();
    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onNext(Object tick) {
        Long delta = (Long) tick;
        // Ticks start at 0, so with totalSeconds 10 the first tick gives 9 and the tenth gives 0.
        int remainingSeconds = (int) (totalSeconds - delta - 1L);
        for (CountDownManager.Listener listener : manager.listeners) {
            if (listener != null) {
                listener.onTime(remainingSeconds);
            }
        }
    }
}
