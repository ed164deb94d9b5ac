package com.lorvavan.chat.ui.widgets.newcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of swipeable cards. The card views are the layout's own children (the last one on
 * top); they are reused as the cards go by, each bound by the adapter to the item it shows.
 * Dragging the top card past a quarter of the width (or flinging it) swipes it out: to the end
 * side is a like (type 1), to the start side a dislike (type 0). A card swiped by the user is
 * reported with direction 0, one swiped by swipeOut with direction 1.
 */
public class CardPanelLayout extends FrameLayout {
    public static final int TYPE_DISLIKE = 0;
    public static final int TYPE_LIKE = 1;

    private final List<View> cards = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private BaseCardAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    private int topDataIndex;
    private boolean locked;
    private boolean swiping;
    private int startLeft;
    private int startTop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && adapter.getCount() == 0) {
                topDataIndex = 0; // the list was emptied: its next page starts at the top
            }
            bindCards();
        }
    };

    public interface CardSwitchListener {
        void onSwiped(int topDataIndex, int type, int direction);

        void onSwipeStarted(int topDataIndex);
    }

    public CardPanelLayout(Context context) {
        this(context, null);
    }

    public CardPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cards.clear();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            cards.add(getChildAt(i));
        }
        bindCards();
    }

    public void setAdapter(BaseCardAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        topDataIndex = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindCards();
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.cardSwitchListener = listener;
    }

    public int getTopDataIndex() {
        return topDataIndex;
    }

    public View getTopView() {
        return cards.isEmpty() ? null : cards.get(0);
    }

    public boolean hasCard() {
        return adapter != null && topDataIndex < adapter.getCount() && !cards.isEmpty();
    }

    public void lockSwipe(boolean lock) {
        this.locked = lock;
    }

    public void release() {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = null;
        cardSwitchListener = null;
        View top = getTopView();
        if (top != null) {
            top.animate().setListener(null).cancel();
        }
        dragHelper.abort();
        swiping = false;
        cards.clear();
    }

    /** Binds each card view to the item it shows; views with no item left are hidden. */
    private void bindCards() {
        for (int depth = 0; depth < cards.size(); depth++) {
            View card = cards.get(depth);
            int index = topDataIndex + depth;
            if (adapter != null && index < adapter.getCount()) {
                adapter.bindView(index, card);
                card.setVisibility(VISIBLE);
            } else {
                card.setVisibility(INVISIBLE);
            }
        }
    }

    public void swipeOut(int type) {
        swipeOut(type, 300, null, 0);
    }

    /** Swipes the top card out to the side of the type after delay ms, then reports direction 1. */
    public void swipeOut(final int type, int duration, Interpolator interpolator, long delay) {
        final View top = getTopView();
        if (top == null || !hasCard() || swiping) {
            return;
        }
        swiping = true;
        startLeft = top.getLeft();
        startTop = top.getTop();
        top.animate().translationX(exitOffset(type)).setDuration(duration).setInterpolator(interpolator)
                .setStartDelay(delay).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        top.animate().setListener(null);
                        onSwipedOut(type, 1);
                    }
                }).start();
    }

    private float exitOffset(int type) {
        boolean toEnd = (type == TYPE_LIKE) != (getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        return toEnd ? getWidth() * 1.5f : -getWidth() * 1.5f;
    }

    /** The swiped card goes to the bottom of the stack and shows the next item down. */
    private void onSwipedOut(int type, int direction) {
        View top = cards.remove(0);
        top.setTranslationX(0);
        top.setTranslationY(0);
        top.offsetLeftAndRight(startLeft - top.getLeft());
        top.offsetTopAndBottom(startTop - top.getTop());
        cards.add(top);
        removeView(top);
        addView(top, 0);
        int swiped = topDataIndex;
        topDataIndex++;
        swiping = false;
        locked = false; // a like locks the card until it goes; the next card swipes again
        bindCards();
        if (cardSwitchListener != null) {
            cardSwitchListener.onSwiped(swiped, type, direction);
            cardSwitchListener.onSwipeStarted(topDataIndex); // the card under it is shown now
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        private int pendingType = -1;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !locked && !swiping && child == getTopView() && hasCard();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            startLeft = capturedChild.getLeft();
            startTop = capturedChild.getTop();
            pendingType = -1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int dx = releasedChild.getLeft() - startLeft;
            boolean out = Math.abs(dx) > getWidth() / 4 || Math.abs(xvel) > dragHelper.getMinVelocity() * 10;
            if (out) {
                boolean toEnd = dx > 0;
                boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
                pendingType = toEnd != rtl ? TYPE_LIKE : TYPE_DISLIKE;
                swiping = true;
                int finalLeft = toEnd ? startLeft + getWidth() * 3 / 2 : startLeft - getWidth() * 3 / 2;
                dragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop());
            } else {
                dragHelper.settleCapturedViewAt(startLeft, startTop);
            }
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && pendingType != -1) {
                int type = pendingType;
                pendingType = -1;
                onSwipedOut(type, 0);
            }
        }
    }
}
