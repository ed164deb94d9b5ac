/*
 * Tears down a pending hide animation when the animated view leaves the window, then hides its
 * container directly.
 */
package com.lorvavan.chat.module.chat.content.user;

import app.databinding.TextBinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class HideOnDetachListener implements View.OnAttachStateChangeListener {

    public final TextBinding2 viewHolder;
    public final ViewGroup container;

    public HideOnDetachListener(FrameLayout container, TextBinding2 viewHolder) {
        this.viewHolder = viewHolder;
        this.container = container;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // The listener unregisters itself first, so a later reattach and detach do not run this
        // cleanup a second time.
        this.viewHolder.getRoot().removeOnAttachStateChangeListener(this);
        if (this.viewHolder.getRoot().getTag() instanceof Runnable) {
            // Drops any Runnable kept as the root's tag, so a scheduled hide does not run against
            // a detached view.
            this.viewHolder.getRoot().removeCallbacks((Runnable) this.viewHolder.getRoot().getTag());
        }
        // The listener is cleared before cancel() because cancelling a ViewPropertyAnimator still
        // reports the end to its listener. The container is hidden by hand below instead.
        this.viewHolder.getRoot().animate().setListener(null);
        this.viewHolder.getRoot().animate().cancel();

        // remove animate container.
        this.container.setVisibility(View.GONE);
    }

}
