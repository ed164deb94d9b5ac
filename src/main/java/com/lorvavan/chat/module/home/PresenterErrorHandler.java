package com.lorvavan.chat.module.home;

/**
 * On an error the presenter still advances, the same as after a dismissal.
 */
public final class PresenterErrorHandler implements ei.f_2 {
    public final FriendRecommendManager presenter;

    public PresenterErrorHandler(FriendRecommendManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) throws Exception {
        presenter.advanceState();
    }
}
