/*
 * Shows pages right to left in an RTL layout. setAdapter installs ReversingAdapter around the
 * caller's adapter, so the underlying ViewPager holds page n-1-i where callers mean i. Positions
 * going in or out, through getCurrentItem, setCurrentItem and page callbacks, pass through
 * reverse, which changes them only while that wrapper is installed. getAdapter unwraps, so callers
 * only ever see their own adapter. The RTL check runs only inside setAdapter, so a later direction
 * change applies at the next setAdapter.
 */
package com.lorvavan.chat.ui.widgets.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvavan.chat.utility.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose pages run right to left in an RTL locale: the adapter is shown reversed, and
 * positions going in and out (current item, page listeners) stay the adapter's own.
 */
public class RtlViewPager extends ViewPager {
    /**
     * Maps each caller's listener to the wrapper registered with the superclass, which is what
     * lets removeOnPageChangeListener find the right object to remove.
     */
    private final Map<OnPageChangeListener, ReversingListener> listeners = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return DeviceUtils.isRtlLayout();
    }

    private int reverse(int position) {
        PagerAdapter adapter = super.getAdapter();
        // Decides by the installed adapter rather than by isRtl, so mapping always matches what is
        // on screen. The mapping is its own inverse and serves both directions: with 5 pages, 0↔4
        // and 1↔3, and 2 stays.
        return adapter instanceof ReversingAdapter ? adapter.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter != null && isRtl() ? new ReversingAdapter(adapter) : adapter);
        // Puts the caller's first page in view; in RTL that is internal index count-1, the
        // rightmost page.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        // Hands back the caller's own adapter, so casts to its type and its own notify calls keep
        // working.
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public int getCurrentItem() {
        return reverse(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(reverse(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(reverse(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // ReversingListener is an inner class, so it reaches this pager's reverse and getWidth.
        ReversingListener reversing = new ReversingListener(listener);
        listeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        ReversingListener reversing = listeners.remove(listener);
        if (reversing != null) {
            super.removeOnPageChangeListener(reversing);
        }
    }

    private final class ReversingListener implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        ReversingListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Checks the installed adapter on every call, so a listener added before setAdapter
            // still maps correctly.
            if (!(RtlViewPager.super.getAdapter() instanceof ReversingAdapter)) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else if (positionOffset == 0f) {
                // At rest the page is mapped directly. Using the branch below would report
                // position+1, which for the last internal page is out of range.
                listener.onPageScrolled(reverse(position), 0f, 0);
            } else {
                // ViewPager reports the left page and the offset toward the next page. Reversed,
                // the left page is the next internal page. For example, with 5 pages at width
                // 1080, internal 1 at offset 0.25 and 270 px becomes caller page 2 at offset 0.75
                // and 810 px.
                listener.onPageScrolled(reverse(position + 1), 1f - positionOffset, getWidth() - positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(reverse(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The scroll state carries no position, so it is passed through unchanged.
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * The delegate field is package-visible so getAdapter can unwrap it; every positional call
     * maps its index through reverse before delegating.
     */
    private static final class ReversingAdapter extends PagerAdapter {
        final PagerAdapter delegate;

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // Relays the delegate's data changes to this wrapper's observers, which include the
            // ViewPager; otherwise notifyDataSetChanged on the caller's adapter would not refresh
            // the pager.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int reverse(int position) {
            // Reads the count on each call, so after items are added or removed every index maps
            // by the new count.
            return getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return delegate.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            delegate.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = delegate.getItemPosition(object);
            // Negative values are PagerAdapter's POSITION_UNCHANGED (-1) and POSITION_NONE (-2),
            // which are not indexes and pass through unmapped. With 5 pages, a real 1 becomes 3.
            return position < 0 ? position : reverse(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(reverse(position));
        }

        @Override
        public void startUpdate(ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            // The saved state is the delegate's own, so restoring works the same with or without
            // the wrapper.
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
