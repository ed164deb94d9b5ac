/*
 * Clips a frame layout's content to a rounded rectangle covering the whole view, using an outline
 * provider plus outline clipping.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.lorvavan.chat.utility.DeviceUtils;

/**
 * AppearFrameLayout whose content is clipped to rounded corners.
 */
public class RoundFrameLayout extends AppearFrameLayout {
    /**
     * Converted from 8 dp to pixels once, when the view is constructed; nothing here changes it
     * afterwards.
     */
    private float radius = DeviceUtils.dpToPx(8);

    public RoundFrameLayout(Context context) {
        super(context);
        init();
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow; with it, children drawn past the
        // rounded corners are cut off.
        setClipToOutline(true);
    }
}
