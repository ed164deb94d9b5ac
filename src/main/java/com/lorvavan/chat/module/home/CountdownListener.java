package com.lorvavan.chat.module.home;

import com.lorvavan.chat.module.like.LikeShipManager;
import com.lorvavan.chat.module.like.RecommendFriendRepository;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;

import app.chat.callbacks.TaskCallback;
import app.upload.CallbackDispatcher;

public final class CountdownListener implements ei.f_2, BaseDialogFragment.LiveRoomCallback {
    public final FriendRecommendPresenter presenter;

    public CountdownListener(FriendRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        FriendRecommendPresenter p = presenter;
        Long aLong = (Long)t;
        // One decrement per tick. The reload runs only when the count reaches exactly 0. For
        // example, from 3 the third tick reloads, while a start at 0 or below never does.
        p.pollIntervalSeconds--;
        if (p.pollIntervalSeconds == 0) {
            // the countdown is over: reload the recommended friends
            p.pollingDisposable.b();
            RecommendFriendRepository repo =
                    LikeShipManager.getInstance().repository;
            p.pollingDisposable.a(repo.loadRecommendFriends()
                    .t(yi.a_2.c)
                    .o(bi.a_2.a())
                    .r(new TaskCallback(p, repo, 4),
                            new CallbackDispatcher(p, 17), gi.a_2.c));
        }
    }

    @Override
    public void onDismiss() {
        presenter.advanceState();
    }
}
