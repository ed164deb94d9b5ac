/*
 * Adapts a Runnable to UnlockMessageDialog's listener, running it when onUnlocked is called.
 */
package com.lorvavan.chat.module.chat.content.user;

public final class UnlockCallback implements UnlockMessageDialog.UnlockListener {
    public final Runnable runnable;

    public UnlockCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onUnlocked() {
        runnable.run();
    }
}
