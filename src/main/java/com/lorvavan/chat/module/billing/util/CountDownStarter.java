/*
 * Starts the count-down when posted by RewardResponseConsumer. It subscribes a per-second tick
 * stream limited to the reward's countDown, stores the observer on the manager so isRunning turns
 * true, then tells each listener it started.
 */
package com.lorvavan.chat.module.billing.util;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.lorvavan.chat.module.live.view.CountDownView;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.concurrent.TimeUnit;

public final class CountDownStarter implements Runnable {

    public final RewardResponseConsumer owner;

    public final VCProto.RewardResponse response;

    public CountDownStarter(RewardResponseConsumer owner, VCProto.RewardResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        CountDownManager manager = owner.manager;
        int totalSeconds = response.countDown;
        // take(totalSeconds) ends the stream after that many ticks, which triggers onComplete and
        // manager.stop; ticks are delivered on the main thread.
        Observable countDownObservable = Observable.interval(1, TimeUnit.SECONDS).take(totalSeconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CountDownObserver observer = new CountDownObserver(manager, totalSeconds);
        countDownObservable.subscribe(observer);

        manager.observer = observer;

        int countDownType = CountDownView.COUNT_DOWN_TYPE;
        for (CountDownManager.Listener listener : manager.listeners) {
            if (listener != null) {
                listener.onStartTime(countDownType);
            }
        }
    }
}
