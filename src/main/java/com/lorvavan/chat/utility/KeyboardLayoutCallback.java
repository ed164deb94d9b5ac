/*
 * Runnable that rearranges the live room around the keyboard. It passes the content layout and
 * control views to ViewAnimations.toggleViews with false, moves the input view up, and sets the
 * panel state from showOnRun.
 */
package com.lorvavan.chat.utility;

import app.databinding.LiveRoomBinding;

import android.view.View;

import com.lorvavan.chat.App;

public final class KeyboardLayoutCallback implements Runnable {
    public final LiveRoomBinding binding;
    public final boolean showOnRun;

    public KeyboardLayoutCallback(int keyboardHeight, LiveRoomBinding binding, boolean show) {
        this.binding = binding;
        this.showOnRun = show;
    }

    @Override
    public final void run() {
        int providedHeight = UIHelper.ensureKeyboardHeight("");

        int shorter = DeviceUtils.dpToPxFor(App.instance, 4);
        // The value is negative so the input view moves up: with an 800-pixel keyboard and 4dp at
        // 12 pixels, upGap is -812.
        int upGap = -providedHeight - shorter;

        View[] views = new View[2];
        LiveRoomBinding binding = this.binding;
        views[0] = binding.contentLayout;
        views[1] = ViewAnimations.getControlViews(binding, false);
        ViewAnimations.toggleViews(false, views);

        ViewAnimations.translateTo(upGap, binding.inputView);
        ViewAnimations.setPanelShown(binding, this.showOnRun);
    }
}
