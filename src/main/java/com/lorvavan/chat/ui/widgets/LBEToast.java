/*
 * Shows a short text message in one of two ways. createToast builds a centred platform Toast whose
 * view is the data-bound toast layout. ToastWindow puts the same layout into a floating window
 * through BaseFloatWindow and hides it itself after a delay. In ToastWindow, show schedules the
 * hide and hide cancels any pending hide before closing, so every show restarts the timer.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.TextItemBinding;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.parau.pro.videochat.R;

public final class LBEToast {

    /**
     * resId is resolved to a string before binding. duration goes straight to Toast.setDuration,
     * so it takes the Toast length constants, not milliseconds. The caller still has to call
     * show() on the returned Toast.
     */
    public static Toast createToast(Context context, int resId, int duration) {
        String msg = context.getString(resId);
        TextItemBinding toastBinding =
                DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.toast, null));
        toastBinding.setText(msg);

        Toast toast = new Toast(context);
        toast.setView(toastBinding.getRoot());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    public static class ToastWindow extends BaseFloatWindow {
        TextItemBinding toastBinding;
        private String message;
        private int duration;
        /**
         * Bound to the looper of the thread that builds the window, so the delayed hide runs on
         * that thread.
         */
        private Handler handler = new Handler(Looper.myLooper());
        private Runnable delayRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };

        /**
         * Stores the message and delay only; nothing appears until show() is called.
         */
        public ToastWindow(Context context, String msg, int duration) {
            super(context);
            this.message = msg;
            this.duration = duration;
        }

        /**
         * Builds and shows in one step; keep the returned window to hide it before the delay ends.
         */
        public static ToastWindow show(Context context, String msg, int duration) {
            ToastWindow toastWindow = new ToastWindow(context, msg, duration);
            toastWindow.show();
            return toastWindow;
        }

        @Override
        public void hide() {
            handler.removeCallbacks(delayRunnable);
            super.hide();
        }

        @Override
        public WindowManager.LayoutParams onCreateLayoutParams() {
            // The not-touchable and not-touch-modal flags keep the window from taking any touch,
            // so touches reach what lies beneath. TRANSLUCENT allows see-through pixels around the
            // toast view.
            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);

            wmParams.gravity = Gravity.CENTER;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            return wmParams;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater) {
            toastBinding =
                    DataBindingUtil.bind(LayoutInflater.from(App.instance).inflate(R.layout.toast, null));
            toastBinding.setText(message);
            return toastBinding.getRoot();
        }

        @Override
        public synchronized void show() {
            super.show();
            // The binding exists only after onCreateView has run, so the text is refreshed only
            // from then on.
            if (toastBinding != null) {
                toastBinding.setText(message);
            }
            // Here duration is in milliseconds. Removing the pending callback first means a
            // repeated show restarts the countdown instead of queuing a second hide.
            handler.removeCallbacks(delayRunnable);
            handler.postDelayed(delayRunnable, duration);
            setEnableBackEvent(true);
        }
    }

}
