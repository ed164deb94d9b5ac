/*
 * Manages a lazily built view that is added to and removed from the WindowManager. show builds the
 * view once through onCreateView and adds it with params from onCreateLayoutParams, hide removes
 * it, and the showing flag makes repeated calls to either do nothing. The same view is reused on
 * every later show.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A view shown in its own window above the app. Subclasses give the view and the window's layout
 * params; with the back event enabled, a back press hides the window.
 */
public abstract class BaseFloatWindow {
    public final Context context;
    public final WindowManager windowManager;
    private View contentView;
    private boolean showing;
    private boolean enableBackEvent;

    public BaseFloatWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public abstract WindowManager.LayoutParams onCreateLayoutParams();

    public abstract View onCreateView(LayoutInflater layoutInflater);

    /**
     * The showing check stops a second addView of a view that is already in a window, which the
     * WindowManager would reject.
     */
    public synchronized void show() {
        if (showing) {
            return;
        }
        if (contentView == null) {
            contentView = onCreateView(LayoutInflater.from(context));
            // Back is handled on key release only, and only while enableBackEvent is set at that
            // moment; the view must hold focus to receive keys, hence the focusable-in-touch-mode
            // setting that follows the flag.
            contentView.setOnKeyListener((v, keyCode, event) -> {
                if (enableBackEvent && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    hide();
                    return true;
                }
                return false;
            });
            contentView.setFocusableInTouchMode(enableBackEvent);
        }
        // Layout params are requested afresh on every show.
        windowManager.addView(contentView, onCreateLayoutParams());
        showing = true;
    }

    public void hide() {
        if (showing && contentView != null) {
            windowManager.removeView(contentView);
        }
        showing = false;
    }

    public void setEnableBackEvent(boolean enable) {
        this.enableBackEvent = enable;
        if (contentView != null) {
            contentView.setFocusableInTouchMode(enable);
        }
    }
}
