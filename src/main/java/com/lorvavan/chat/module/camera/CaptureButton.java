package com.lorvavan.chat.module.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shutter button of the camera screen. A long press is allowed only when setSupportLongPress
 * turned it on.
 */
public class CaptureButton extends View {
    private boolean supportLongPress;
    private CaptureListener captureListener;

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a tap takes a photo
        setOnClickListener(v -> {
            if (captureListener != null) {
                captureListener.onCapture();
            }
        });
    }

    public void setSupportLongPress(boolean supportLongPress) {
        this.supportLongPress = supportLongPress;
        setLongClickable(supportLongPress);
    }

    public void setCaptureButtonListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public interface CaptureListener {
        void onCapture();
    }
}
