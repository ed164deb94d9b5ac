/*
 * Clips a Google Maps view to a chat-bubble outline with square top corners and unequal rounded
 * bottom corners. onLayout supplies the outline size, construction fixes the message and layout
 * direction, and dispatchDraw combines them to clip the children.
 */
package com.lorvavan.chat.module.chat.location.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import com.parau.pro.videochat.R;
import com.lorvavan.chat.utility.DeviceUtils;

import com.google.android.gms.maps.MapView;
import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.UIHelper;

public class CustomMap extends MapView {

    private static final int MSG_TYPE_SEND = 0;
    private static final int MSG_TYPE_RECV = 1;
    public RectF rectF = new RectF();


    /**
     * Declared before the radius arrays so their values are already set when those arrays are
     * initialised.
     */
    private final float cornerRadiusBig =  DeviceUtils.dpToPx(App.instance, 17.0f);
    private final float cornerRadiusSmall =  DeviceUtils.dpToPx(App.instance, 4.0f);

    private int msgType = MSG_TYPE_SEND;
    private boolean isRTL = false;
    // Radii pairs in order: top-left, top-right, bottom-right, bottom-left
    private final float[] arraysSend = {
            0.f ,  0.f ,  0.f ,  0.f ,
            cornerRadiusSmall ,  cornerRadiusSmall ,  cornerRadiusBig ,  cornerRadiusBig
    };
    private final float[] arraysRecv = {
            0.f ,  0.f ,  0.f ,  0.f ,
            cornerRadiusBig ,  cornerRadiusBig , cornerRadiusSmall, cornerRadiusSmall
    };
    public CustomMap(Context context) {
        super(context);
        obtainAttributes(context, null);
    }

    public CustomMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public CustomMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        // Read only at construction and never refreshed afterward.
        isRTL = UIHelper.isRTL(context);
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomMap);
            // A missing attribute falls back to Gravity.CENTER, which is non-zero and so selects
            // the receive shape, because only 0 means send.
            msgType = attributes.getInt(0, Gravity.CENTER);
            attributes.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Path path = new Path();

        // Saving first lets restoreToCount drop the clip, so it limits only this view's children.
        final int check = canvas.save();
        // Mirror the bubble corners in right-to-left layouts
        float[] defaultArrays = msgType == MSG_TYPE_SEND
                ? (isRTL?arraysRecv:arraysSend)
                : (isRTL?arraysSend:arraysRecv);
        // Example: a send bubble in a left-to-right layout gets top-left 0, top-right 0,
        // bottom-right 4dp and bottom-left 17dp; right-to-left swaps the bottom pair.
        path.addRoundRect(rectF, defaultArrays, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(check);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Local coordinates, since the canvas is already translated to this view; before the first
        // layout the rectangle is empty and the clip hides all content.
        rectF.set(0, 0, r-l, b-t);
    }
}
