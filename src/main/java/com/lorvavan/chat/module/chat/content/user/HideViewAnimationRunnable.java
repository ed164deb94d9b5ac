/*
 * Runs a 200 ms animation that slides the view holder's root up by 100 dp.
 * HideViewAnimatorListener then hides the container.
 */
package com.lorvavan.chat.module.chat.content.user;

import app.databinding.TextBinding2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;

public final class HideViewAnimationRunnable implements Runnable {

    public final MessageAnimationHost host;
    public final Activity activity;

    public final ViewGroup container;
    public final TextBinding2 viewHolder;

    public HideViewAnimationRunnable(MessageAnimationHost host, Activity activity, TextBinding2 viewHolder, FrameLayout container) {
        this.host = host;
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.container = container;
    }

    @Override
    public final void run() {
        // Skips the animation when UIHelper reports the activity as not alive, since the run can
        // come after the screen has closed.
        if (!UIHelper.isActivityAlive(activity)) {
            return;
        }
        // A negative translation moves the view upward, and the listener collapses the container
        // once the slide ends.
        this.viewHolder.getRoot().animate()
                .translationY(DeviceUtils.dpToPx(-100))
                .setDuration(200)
                .setListener(new HideViewAnimatorListener(container, viewHolder))
                .start();
    }

}
