/*
 * Drives a countdown kept on the FriendRecommendManager. Each value passed to accept lowers
 * cachedIntervalTime by one, and when it reaches exactly zero the tracked subscriptions are
 * cleared and a new recommended-friends fetch runs on the io scheduler, with its result delivered
 * on the main thread. The same object also serves as a live-room dismiss callback that advances
 * the manager's state.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.lorvavan.chat.module.like.LikeShipManager;
import com.lorvavan.chat.module.like.RecommendFriendRepository;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;

import app.dispatch2.TaskResultHandler;

public final class CountdownListener implements Consumer, BaseDialogFragment.LiveRoomCallback {
    public final FriendRecommendManager presenter;

    public CountdownListener(FriendRecommendManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object tick) {
        FriendRecommendManager p = presenter;
        Long aLong = (Long)tick;
        // The tick value itself is never read; only the number of ticks counts. A count that
        // starts at 3 reaches zero on the third tick, and a count already at zero or below goes
        // negative, so the reload does not fire again.
        p.cachedIntervalTime--;
        if (p.cachedIntervalTime == 0) {
            // the countdown is over: reload the recommended friends
            p.pendingDisposables.clear();
            RecommendFriendRepository repo =
                    LikeShipManager.getInstance().repository;
            p.pendingDisposables.add(repo.fetchRecommendFriends()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TaskResultHandler(6, p, repo),
                            new RetryCounterConsumer(p, 1)));
        }
    }

    @Override
    public void onDismiss() {
        presenter.advanceState();
    }
}
