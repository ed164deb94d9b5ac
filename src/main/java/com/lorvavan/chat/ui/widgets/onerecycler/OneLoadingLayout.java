/*
 * Paging footer that inflates a loading indicator into itself and ties its visibility to one
 * loading flag, which the recycler widgets read to avoid overlapping loads.
 */
package com.lorvavan.chat.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.parau.pro.videochat.R;

public class OneLoadingLayout extends FrameLayout {

    private boolean mLoading;

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * VISIBLE while loading, GONE otherwise, so the footer takes no space when idle.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        this.setVisibility(mLoading?VISIBLE:GONE);
    }

    public OneLoadingLayout(Context context) {
        this(context, null);
    }

    public OneLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_one_loading, this);
        mLoading = false;
        // Starts in the same state that setLoading(false) would produce.
        this.setVisibility(GONE);
    }

    /**
     * Invoked by the recycler widgets when scrolling stops on the last item and paging is allowed.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

}
