/*
 * Gives the fragment's message list a fixed left and right padding, keeps its current top padding
 * and sets the bottom to 0. It first clears the fragment's storyLineTask reference.
 */
package com.lorvavan.chat.module.chat.content.user;

public final class ListPaddingUpdater {
    public final int padding;
    public final MessageUserFragment fragment;

    public ListPaddingUpdater(MessageUserFragment f, int p) {
        fragment = f;
        padding = p;
    }

    public final void applyPadding() {
        // Cleared even when the binding is gone, so the fragment drops this task either way.
        fragment.storyLineTask = null;
        if (fragment.binding != null) {
           int topPadding=fragment.binding.messageList.getPaddingTop();

           fragment.binding.messageList.setPadding(padding,topPadding,padding,0);
        }
    }

}
