package com.lorvavan.chat.module.billing.util;

import com.lorvavan.chat.module.live.view.CountDownView;
import com.lorvavan.chat.protocol.nano.VCProto;

import zh.o_2;

public final class CountDownRunnable implements Runnable {
    public final RewardResponseConsumer consumer;
    public final VCProto.RewardResponse response;

    public CountDownRunnable(RewardResponseConsumer rewardResponseConsumer, VCProto.RewardResponse rewardResponse) {
        this.consumer = rewardResponseConsumer;
        this.response = rewardResponse;
    }

    /**
     * Runs on the handler of CountDownManager. It stores the observer as timerObserver, which
     * makes isCountDownRunning() true.
     */
    @Override
    public final void run() {
        CountDownManager manager = this.consumer.manager;
        int countDown = this.response.countDown;
        o_2 observable = o_2.l(countDown).t(yi.a_2.c).o(bi.a_2.a());
        CountDownObserver observer = new CountDownObserver(manager, countDown);
        observable.a(observer);
        manager.timerObserver = observer;
        int type = CountDownView.COUNT_DOWN_TYPE;
        for (CountDownManager.CountDownListener listener : manager.listeners) {
            if (listener != null) {
                // Listeners receive CountDownView.COUNT_DOWN_TYPE here, not a number of seconds.
                listener.onStartTime(type);
            }
        }
    }
}
