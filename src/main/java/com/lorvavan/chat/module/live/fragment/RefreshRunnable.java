package com.lorvavan.chat.module.live.fragment;

/**
 * Lets a call fragment's onCallReady run wherever a Runnable is accepted.
 */
public final class RefreshRunnable implements Runnable {
    public final BaseLiveCallFragment presenter;

    public RefreshRunnable(BaseLiveCallFragment viewModel) {
        this.presenter = viewModel;
    }

    @Override
    public final void run() {
        this.presenter.onCallReady();
    }
}
