/*
 * LinearLayout that takes every touch and replays it to its parent's other children, skipping any
 * TouchControlLinearLayout and going from last to first. It stops the parent from intercepting and
 * records where each gesture starts. It then rewrites the action of the shared MotionEvent: the
 * first move past the touch slop becomes DOWN, and an UP with no such move becomes CANCEL. A DOWN
 * whose y, in this view's coordinates, lies within 60dp of the screen height makes the rest of
 * that gesture go out as CANCEL. It always reports the event as consumed.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvavan.chat.utility.DeviceUtils;

public class TouchControlLinearLayout extends LinearLayout {

    /**
     * Records whether the current gesture has moved past the touch slop; it is reset on each DOWN.
     */
    private boolean hasMove = false;
    private int startX;
    private int startY;
    /**
     * While true, every forwarded event is rewritten to CANCEL until the next DOWN recomputes it.
     */
    private boolean touchIntercept = false;
    private int touchSlop;

    public TouchControlLinearLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Touch slop in pixels from the system configuration; a movement smaller than this does
        // not count as a move.
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int y;
        // Repeated on every event because a ViewGroup clears this request when a new gesture
        // starts.
        getParent().requestDisallowInterceptTouchEvent(true);
        int x;
        // Masking removes the pointer index bits, so the pointer variants of these actions also
        // match.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Touches near the bottom edge of the screen are not forwarded
                if (event.getY() >= ((float) (DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(60)))) {
                    this.touchIntercept = true;
                } else {
                    this.touchIntercept = false;
                }
                this.hasMove = false;
                this.startX = (int) event.getX();
                this.startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A release with no move past the slop becomes CANCEL, and touchIntercept stays
                // true until the next DOWN.
                if (!this.hasMove) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    this.touchIntercept = true;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets from the DOWN position. For example, with a slop of 16 and a start x of
                // 100, a move to x 120 gives 20, which crosses the slop.
                x = (int) (event.getX() - ((float) this.startX));
                y = (int) (event.getY() - ((float) this.startY));
                if (Math.abs(x) >= this.touchSlop && !this.hasMove) {
                    this.hasMove = true;
                    // Only the first crossing is rewritten to DOWN; later moves are forwarded as
                    // MOVE.
                    event.setAction(MotionEvent.ACTION_DOWN);
                    break;
                }
                if (Math.abs(y) >= this.touchSlop && !this.hasMove) {
                    this.hasMove = true;
                    event.setAction(MotionEvent.ACTION_DOWN);
                    break;
                }
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {

        } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

        }

        if (touchIntercept) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }

        // Forward the event to every sibling that is not a TouchControlLinearLayout
        for (int i = ((ViewGroup) this.getParent()).getChildCount() - 1; i >= 0; i--) {
            // Requires the parent to be a ViewGroup, because of the cast.
            View v = ((ViewGroup) this.getParent()).getChildAt(i);
            if (!(v instanceof TouchControlLinearLayout)) {
                v.dispatchTouchEvent(event);
            }
        }

        // Returning true keeps this view as the touch target for the rest of the gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Claims every touch that reaches this view's own handler.
        return true;
    }

    public TouchControlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TouchControlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
