/*
 * Adapts a Runnable to the unlock dialog's listener, so an unlock runs the given action.
 */
package com.lorvavan.chat.module.chat.content.user;

public final class MessageUserFragment$RunnableCallback implements UnlockMessageDialog.UnlockListener {
    public final Runnable runnable;

    public MessageUserFragment$RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onUnlocked() {
        // Runs on whatever thread calls onUnlocked.
        runnable.run();
    }
}
