/*
 * Wraps a ViewPager2 whose adapter holds the real pages plus one extra page at each end: page 0
 * stands for the last real page and page realCount + 1 for the first. setAdapter starts at page 1,
 * and once the pager is idle the scroll callback jumps from an end page to its twin.
 * onPageSelected maps the pager position to a real index for the indicator. The auto-turn runnable
 * reposts itself while autoTurningTime is positive and is removed on detach.
 */
package com.lorvavan.chat.module.billing.ui.vip.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.lorvavan.chat.module.billing.ui.vip.widgets.indicator.DotsIndicator;

import app.pager.LoopPagerAdapter;
import util.LoopPositions;

/**
 * A ViewPager2 that loops over a LoopPagerAdapter: the extra first and last pages are swapped for
 * the real ones once scrolling stops. It can turn pages on a timer and drives a DotsIndicator.
 */
public class CycleViewPager2 extends FrameLayout {
    public final ViewPager2 viewPager;
    public LoopPagerAdapter adapter;
    public DotsIndicator indicator;
    public long autoTurningTime;

    public final Runnable autoTurningRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                // Moves one page forward with animation and leaves the wrap-around to the idle
                // handler; e.g. with 3 real pages, a step from 3 to 4 is later reset to 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // Reposting goes on even when there is nothing to turn, so an adapter set later still
            // gets turned.
            if (autoTurningTime > 0) {
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public CycleViewPager2(Context context) {
        this(context, null);
    }

    public CycleViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null && adapter != null) {
                    indicator.setCurrent(LoopPositions.toRealPosition(position, adapter.getRealCount()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Jumps happen only once scrolling has settled, since changing the item mid-scroll
                // would cut the animation; with one real page there is nothing to jump.
                if (state != ViewPager2.SCROLL_STATE_IDLE || adapter == null || adapter.getRealCount() <= 1) {
                    return;
                }
                int position = viewPager.getCurrentItem();
                // With 3 real pages, page 0 jumps to 3 and page 4 jumps to 1, both without
                // animation, so the content on screen does not change.
                if (position == 0) {
                    viewPager.setCurrentItem(adapter.getRealCount(), false);
                } else if (position == adapter.getRealCount() + 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    public void setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        if (adapter.getRealCount() > 1) {
            viewPager.setCurrentItem(1, false);
        }
        if (indicator != null) {
            indicator.setCount(adapter.getRealCount());
        }
    }

    public void setIndicator(DotsIndicator indicator) {
        this.indicator = indicator;
        // The indicator is added on top of the pager with its inflateLayoutParams, which must be
        // set before this call, and it must not already have a parent.
        addView(indicator, indicator.inflateLayoutParams);
        if (adapter != null) {
            indicator.setCount(adapter.getRealCount());
            indicator.setCurrent(LoopPositions.toRealPosition(viewPager.getCurrentItem(), adapter.getRealCount()));
        }
    }

    public void setAutoTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        // Removing the runnable first keeps only one pending, so repeated calls never stack
        // timers; a value of 0 or less just stops turning.
        removeCallbacks(autoTurningRunnable);
        if (autoTurningTime > 0) {
            postDelayed(autoTurningRunnable, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoTurningRunnable);
        super.onDetachedFromWindow();
    }
}
