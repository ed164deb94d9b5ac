/*
 * Consumes every touch and also replays it to its sibling views in the parent. During dispatch it
 * stops the parent from intercepting and rewrites the gesture. It then forwards the event to each
 * sibling that is not itself a TouchControlLinearLayout, starting from the last child. Touches
 * that start within 60 dp of the screen bottom, and taps that end without moving past the touch
 * slop, reach the siblings as ACTION_CANCEL.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorvavan.chat.utility.DensityUtils;

public class TouchControlLinearLayout extends LinearLayout {
    private int touchSlop;
    private int startX;
    private int startY;
    private boolean hasMove = false;
    private boolean touchIntercept = false;

    public TouchControlLinearLayout(Context context) {
        super(context);
        init();
    }

    public TouchControlLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchControlLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        getParent().requestDisallowInterceptTouchEvent(true);
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // touches near the bottom of the screen are not passed through
            if (ev.getY() >= DensityUtils.getScreenHeight() - DensityUtils.dp2px(60)) {
                touchIntercept = true;
            } else {
                touchIntercept = false;
            }
            hasMove = false;
            startX = (int) ev.getX();
            startY = (int) ev.getY();
        } else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            int xDistance = (int) (ev.getX() - startX);
            int yDistance = (int) (ev.getY() - startY);
            // The first move beyond touchSlop on either axis is re-sent as ACTION_DOWN, so
            // siblings begin their gesture there; for example, with a slop of 8, a 10 px
            // horizontal drift turns that move into a down.
            if (Math.abs(xDistance) >= touchSlop && !hasMove) {
                hasMove = true;
                ev.setAction(MotionEvent.ACTION_DOWN);
            } else if (Math.abs(yDistance) >= touchSlop && !hasMove) {
                hasMove = true;
                ev.setAction(MotionEvent.ACTION_DOWN);
            }
        } else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // An up with no earlier slop-sized move becomes a cancel, so siblings never receive a
            // plain tap.
            if (!hasMove) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                touchIntercept = true;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_POINTER_DOWN || ev.getAction() == MotionEvent.ACTION_POINTER_UP) {

        }

        if (touchIntercept) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }

        // forward the event to the sibling views below this layout
        for (int i = ((ViewGroup) getParent()).getChildCount() - 1; i >= 0; i--) {
            final View child = ((ViewGroup) getParent()).getChildAt(i);
            if (!(child instanceof TouchControlLinearLayout)) {
                child.dispatchTouchEvent(ev);
            }
        }
        // Returns true for every event, so this layout always claims the whole gesture.
        return true;
    }
}
