/*
 * Handles the server's reward response by scheduling the count-down start, and does nothing when
 * the reward is not usable.
 */
package com.lorvavan.chat.module.billing.util;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Objects;

public final class RewardResponseConsumer implements Consumer {

    public final CountDownManager manager;

    public RewardResponseConsumer(CountDownManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object result) throws Exception {
        VCProto.RewardResponse response = (VCProto.RewardResponse) result;
        Objects.toString(response);
        // Only status 1 with a positive countDown starts anything; otherwise isRunning stays false
        // and the next showCountDown asks the server again.
        if (response != null && response.status == 1 &&
                response.countDown > 0) {
            // Start the countdown after a short delay.
            manager.handler.postDelayed(new CountDownStarter(this, response), 3000L);
        }
    }
}
