/*
 * Estimates the soft keyboard height on every global layout of a root view and reports it to the
 * listener only when the height changes.
 */
package com.lorvavan.chat.utility;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public KeyboardListener listener;
    public int lastKeyboardHeight;
    public View rootView;

    public KeyboardHeightListener(View root) {
        if (root == null) return;
        rootView = root;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        if (rootView == null) return;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // A root 2000 pixels tall whose visible frame ends at 1200 gives 800, reported as visible,
        // while a full frame gives 0, reported as hidden.
        int keyboardHeight = rootView.getHeight() - r.bottom;

        // lastKeyboardHeight starts at 0, so a first layout with no keyboard reports nothing.
        if (keyboardHeight != lastKeyboardHeight) {
            lastKeyboardHeight = keyboardHeight;
            if (listener != null) {
                listener.onKeyboardChanged(keyboardHeight, keyboardHeight > 0);
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, boolean visible);
    }
}
