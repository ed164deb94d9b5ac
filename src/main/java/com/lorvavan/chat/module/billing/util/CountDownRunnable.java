/*
 * Starts a reward count-down: one tick per second for response.countDown ticks, emitted on the io
 * scheduler and observed on the Android main thread by a CountDownObserver. The observer is stored
 * on the consumer's CountDownManager, and then every non-null manager listener is told the
 * count-down started.
 */
package com.lorvavan.chat.module.billing.util;

import com.lorvavan.chat.module.live.view.CountDownView;
import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class CountDownRunnable implements Runnable {
    public final RewardResponseConsumer consumer;
    public final VCProto.RewardResponse response;

    public CountDownRunnable(RewardResponseConsumer rewardResponseConsumer, VCProto.RewardResponse rewardResponse) {
        this.consumer = rewardResponseConsumer;
        this.response = rewardResponse;
    }

    @Override
    public final void run() {
        CountDownManager manager = this.consumer.manager;
        int countDown = this.response.countDown;
        // Example: countDown 5 emits ticks 0 to 4 about one second apart, then completes; a
        // countDown of 0 completes at once.
        Observable observable = Observable.interval(1, TimeUnit.SECONDS).take(countDown).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CountDownObserver observer = new CountDownObserver(manager, countDown);
        observable.subscribe(observer);
        // The observer is stored only after subscribing, so the manager holds the subscription
        // that is already counting.
        manager.observer = observer;
        int type = CountDownView.COUNT_DOWN_TYPE;
        for (CountDownManager.Listener listener : manager.listeners) {
            if (listener != null) {
                listener.onStartTime(type);
            }
        }
    }
}
