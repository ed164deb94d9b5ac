/*
 * Counts down timer ticks and fetches friend recommendations when the count reaches zero. Type 0
 * handles ticks; any other type handles fetch errors, logging them and asking the owner to
 * schedule another attempt.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.module.like.RecommendFriendRepository;
import app.dispatch2.TaskResultHandler;
public final class RetryCounterConsumer implements Consumer {

    public final int type;
    public final FriendRecommendManager owner;

    public RetryCounterConsumer(FriendRecommendManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object input) {
        switch (type) {
            case 0: {
                // The fetch starts only when the decrement lands exactly on zero. A count of 3
                // fetches on the third tick, but a count already at 0 or below goes negative and
                // never fetches.
                if (--owner.cachedIntervalTime == 0) {
                    // Pending subscriptions are cleared before the fetch's own subscription is
                    // added. The fetch runs on the io scheduler and its results arrive on the main
                    // thread, with errors routed to a type-1 instance of this class.
                    owner.pendingDisposables.clear();
                    RecommendFriendRepository repository = LikeStateManager.getInstance().recommendRepository;
                    owner.pendingDisposables.add(repository.fetchRecommendFriends()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new TaskResultHandler(6, owner, repository), new RetryCounterConsumer(owner, 1)));
                }
                return;
            }
            default: {
                Throwable input2 = (Throwable) input;
                AnalyticsEvents.logAskForRecommendFriends(input2.toString(), false);
                owner.scheduleRecommendation();
                return;
            }
        }
    }
}
