package com.lorvavan.chat.module.show.view;

import com.lorvavan.chat.module.show.player.PlayListener;

/**
 * Play listener of one WindowsView slot; the player reads the view and the slot index from it.
 */
public abstract class WindowPlayListener implements PlayListener {
    public final WindowsView windowsView;
    public final int index;

    public WindowPlayListener(WindowsView windowsView, int index) {
        this.windowsView = windowsView;
        this.index = index;
    }
}
