package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

public final class CloudAnchorPreloadErrorHandler implements Consumer<Throwable> {
   public final CloudAnchorDialogManager owner;

    public CloudAnchorPreloadErrorHandler(final CloudAnchorDialogManager owner) {
        super();
        this.owner = owner;
    }

    /**
     * Clears the preloading flag and drops any deferred dialog request, so it is not shown later.
     */
    public final void accept(final Throwable t) throws Exception {
        this.owner.preloading.set(false);
        this.owner.pendingJid = null;
        this.owner.pendingSource = null;
    }
}
