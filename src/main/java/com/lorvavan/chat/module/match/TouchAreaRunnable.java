/*
 * Enlarges the VIP button's touch target to the full width of the VIP layout and a band three
 * button-heights tall: one height above the button, the button itself, and one height below. For
 * example, a button with top 40 and height 30 gets a band from 10 to 100. The rectangle is in
 * vipLayout's coordinates, so vipButton's top must be measured within that same layout.
 */
package com.lorvavan.chat.module.match;

import android.graphics.Rect;
import android.view.TouchDelegate;

public final class TouchAreaRunnable implements Runnable {
    public final MatchCardAdapter.CardViewHolder holder;

    public TouchAreaRunnable(MatchCardAdapter.CardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        MatchCardAdapter.CardViewHolder cardHolder = this.holder;
        int top = cardHolder.vipButton.getTop() - cardHolder.vipButton.getHeight();
        int bottom = 3 * cardHolder.vipButton.getHeight() + top;
        Rect touchRect = new Rect(0, 0, 0, 0);
        touchRect.set(0, top, cardHolder.vipLayout.getWidth(), bottom);
        TouchDelegate touchDelegate = new TouchDelegate(touchRect, cardHolder.vipButton);
        cardHolder.vipLayout.setTouchDelegate(touchDelegate);
    }
}
