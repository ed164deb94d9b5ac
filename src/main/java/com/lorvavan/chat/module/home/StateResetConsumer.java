/*
 * Ignores the emitted value, sets the manager's state to 16 (STATE_PERSONAL_INFO_RESPONSE) and
 * requests the recommend list, the same step refreshRecommend takes.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

public final class StateResetConsumer implements Consumer {
    public final FriendRecommendManager manager;

    public StateResetConsumer(FriendRecommendManager friendRecommendManager) {
        this.manager = friendRecommendManager;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        FriendRecommendManager friendRecommendManager = this.manager;
        friendRecommendManager.state = 16;
        friendRecommendManager.requestRecommendations();
    }
}
