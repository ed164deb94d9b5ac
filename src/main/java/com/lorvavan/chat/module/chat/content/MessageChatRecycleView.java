/*
 * Provides a vertically laid-out message list that can hold back touches for one gesture while a
 * footer panel is open. While isAllowDispatcher is false, every touch event is consumed by the
 * list itself. A down touch then also resets the footer panel state to 0, and an up or cancel
 * restores the flag, so the blocking ends with the gesture that hit it.
 */
package com.lorvavan.chat.module.chat.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;

import com.lorvavan.chat.module.chat.content.FooterTouchListener;

public class MessageChatRecycleView extends RecyclerView {

    private FooterTouchListener onFooterOutSideTouchListener;
    /**
     * Starts true, so touches get normal RecyclerView handling until a caller disables it.
     */
    private boolean isAllowDispatcher = true;

    public MessageChatRecycleView(Context context) {
        super(context);
        init();
    }

    public MessageChatRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageChatRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Passing false makes the list consume touches until the current gesture ends with up or
     * cancel.
     */
    public void setAllowDispatcher(boolean allowDispatcher) {
        isAllowDispatcher = allowDispatcher;
    }

    /**
     * The listener must be a MessageUserFragment.InputListener when blocking is active, because a
     * down touch casts it to reach the fragment's panel state.
     */
    public void setTouchEventListener(FooterTouchListener onFooterOutSideTouchListener) {
        this.onFooterOutSideTouchListener = onFooterOutSideTouchListener;
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The return value is true for every event while blocking is active, including the final
        // up or cancel, because the flag is read after the switch reset it.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isAllowDispatcher && onFooterOutSideTouchListener != null) {
                    // A touch on the list while dispatching is blocked resets the footer panel
                    ((MessageUserFragment.InputListener) onFooterOutSideTouchListener).fragment.panelState.setValue(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets on gesture end, so a later gesture gets normal scrolling unless
                // setAllowDispatcher(false) is called again.
                if (!isAllowDispatcher) {
                    isAllowDispatcher = true;
                }
                break;
            default:
                break;
        }

        // true表示让自己自行处理dispatch流程，false表示让父控件处理dispatch流程
        return !isAllowDispatcher || super.onTouchEvent(e);
    }
}
