/*
 * Handles a failed anchor-list load: prints the stack trace, then asks the fragment to show its
 * empty state for this kind of load.
 */
package com.lorvavan.chat.module.samecity;

import io.reactivex.functions.Consumer;

public final class AnchorListErrorConsumer implements Consumer<Throwable> {
    public final SameCityFragment fragment;
    public final boolean refresh;

    public AnchorListErrorConsumer(SameCityFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
        fragment.showEmptyState(refresh);
    }
}
