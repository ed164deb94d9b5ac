/*
 * Keeps a floating time badge in step with the shared CountDownManager. Attaching registers the
 * view, creates the shared position if none exists yet, moves there and shows the badge only while
 * the manager runs; detaching unregisters. Manager callbacks then toggle visibility and write the
 * remaining time, while touch handling tells a tap from a drag by the system touch slop and
 * reports drag positions back through updatePosition.
 */
package com.lorvavan.chat.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvavan.chat.module.billing.util.CountDownManager;
import com.lorvavan.chat.module.dialog.CountDownActivity;
import com.lorvavan.chat.utility.UIHelper;

import java.util.Locale;

/**
 * Floating badge of the shared offer count-down (CountDownManager). It shows while the count-down
 * runs, can be dragged (every badge follows), and opens CountDownActivity when tapped. It
 * registers itself with the manager when attached; removeRegister takes it off.
 */
public class CountDownView extends FrameLayout implements CountDownManager.Listener {
    private TextView timeText;
    /**
     * Passed unchanged to CountDownActivity.launch on tap; stays null unless setRoot is called.
     */
    private String root;
    /**
     * Finger-to-view offsets captured on ACTION_DOWN, so a drag keeps the badge at the same spot
     * under the finger.
     */
    private float downX;
    private float downY;
    /**
     * Set once a move passes the slop and held until the next ACTION_DOWN; it suppresses the tap
     * on ACTION_UP.
     */
    private boolean dragging;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        timeText = new TextView(getContext());
        timeText.setGravity(Gravity.CENTER);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden until onAttachedToWindow learns whether the count-down is running.
        setVisibility(GONE);
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void removeRegister() {
        CountDownManager.getInstance().listeners.remove(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CountDownManager manager = CountDownManager.getInstance();
        // The contains check keeps the view from being listed twice if it is attached while still
        // registered.
        if (!manager.listeners.contains(this)) {
            manager.listeners.add(this);
        }
        if (manager.position == null) {
            // Created lazily, so the first badge to attach fixes the shared start point that later
            // badges reuse.
            manager.position = CountDownManager.createDefaultPosition();
        }
        onMove(manager.position.x, manager.position.y);
        setVisibility(manager.isRunning() ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeRegister();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStartTime(int countDownType) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onStopTime(boolean readyToStart) {
        setVisibility(GONE);
    }

    @Override
    public void onTime(int remainingSeconds) {
        if (remainingSeconds <= 0) {
            setVisibility(GONE);
            return;
        }
        // Hours are not wrapped: 3725 seconds shows 01:02:05 and 360000 shows 100:00:00.
        timeText.setText(String.format(Locale.US, "%02d:%02d:%02d", remainingSeconds / 3600,
                (remainingSeconds / 60) % 60, remainingSeconds % 60));
    }

    @Override
    public void onMove(int xPos, int yPos) {
        setX(xPos);
        setY(yPos);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX() - getX();
                downY = event.getRawY() - getY();
                dragging = false;
                // Returning true on down is what makes the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (event.getRawX() - downX);
                int y = (int) (event.getRawY() - downY);
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // With a slop of 24 px, a 10 px wobble leaves the badge in place and still counts
                // as a tap; past the threshold every move follows the finger.
                if (dragging || Math.abs(x - getX()) > slop || Math.abs(y - getY()) > slop) {
                    dragging = true;
                    onMove(x, y);
                    CountDownManager.getInstance().updatePosition(this, x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Activity activity = UIHelper.getActivityFromView(this);
                    if (UIHelper.isActivityAlive(activity)) {
                        CountDownActivity.launch(activity, root, false);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
