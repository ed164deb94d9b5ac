package com.lorvavan.chat.module.home;

/**
 * On an error the presenter still advances, the same as after a dismissal.
 */
public final class PresenterErrorHandler implements ei.f_2 {
    public final FriendRecommendPresenter presenter;

    public PresenterErrorHandler(FriendRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) throws Exception {
        presenter.advanceState();
    }
}
