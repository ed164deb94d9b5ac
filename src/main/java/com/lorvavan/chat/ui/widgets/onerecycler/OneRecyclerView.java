/*
 * Composite list widget that wraps a grid RecyclerView in a SwipeRefreshLayout and adds
 * pull-to-refresh, load-more paging and an empty-state view. init must run first: it builds the
 * MultiTypeAdapter, enables only the features whose listeners are given, and starts a first
 * refresh. setData replaces the list and stops the spinner, and addData appends a page. A page
 * load disables the swipe gesture until addData or stopLoadingMore, and onRefresh is refused while
 * a load runs.
 */
package com.lorvavan.chat.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.ui.widgets.GridLayoutManagerWrapper;
import com.parau.pro.videochat.R;

import ui.recycler.ViewTypeBinder;
import ui.recycler.PlainViewHolder;
import ui.recycler.MultiTypeAdapter;
import ui.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneRecyclerView<S extends ItemViewHolder<T>, T> extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * setData shows this for a null or empty list; a tap hides it and retries the refresh.
     */
    private View emptyView;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Handed to the adapter only when paging is on. Its loading flag guards against overlapping
     * page requests and refreshes.
     */
    private OneLoadingLayout oneLoadingLayout;

    private RecyclerView recyclerView;

    private GridLayoutManager layoutManager;

    /**
     * Optional caller lookup, used only for items with a non-negative view type.
     */
    private GridLayoutManager.SpanSizeLookup customSpanSizeLookup;

    private MultiTypeAdapter<S, T> adapter;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private OneLoadingLayout.LoadMoreListener onLoadMoreListener;

    private boolean enableLoadMore;

    /**
     * True only when init received a refresh listener; it decides whether the swipe gesture is
     * re-enabled after a page load.
     */
    private boolean enableSwipeRefresh;


    public OneRecyclerView(Context context) {
        this(context, null);
    }

    public OneRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_one_recycler, this);

        swipeRefreshLayout = findViewById(R.id.srl_wrapper);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
        swipeRefreshLayout.setOnRefreshListener(this);

        LayoutParams swipeParams = new LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT);
        oneLoadingLayout = new OneLoadingLayout(getContext());
        oneLoadingLayout.setLayoutParams(swipeParams);


        recyclerView = findViewById(R.id.rv_wrapper);
        layoutManager = new GridLayoutManagerWrapper(context);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is read here, so no layout may run before init. Negative view types
                // take the whole row: with span count 3 they return 3. Other types return the
                // custom lookup's value, or 1.
                int type = adapter.getItemViewType(position);
                boolean fixedType = (type >= 0);
                return fixedType ? (customSpanSizeLookup != null ? customSpanSizeLookup.getSpanSize(position) : 1) : layoutManager.getSpanCount();
            }

        });
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll so that the idle check sees whether the final item was
            // reached.
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // No page request while paging is off, a page is loading, or a refresh is running.
                if (!enableLoadMore || oneLoadingLayout.isLoading() || swipeRefreshLayout.isRefreshing()) {
                    return;
                }

                // Fires only when scrolling has stopped with the last adapter position visible,
                // for example position 19 of 20 items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == (recyclerView.getAdapter().getItemCount() - 1)) {
                    OneRecyclerView.this.onLoadMore();
                }
            }

        });


        emptyView = findViewById(R.id.view_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a refresh is running, so one tap cannot start a second request.
                if (!swipeRefreshLayout.isRefreshing()) {
                    emptyView.setVisibility(GONE);
                    OneRecyclerView.this.onRefresh();
                }
            }
        });

    }

    public void setSpanCount(int spanCount) {
        layoutManager.setSpanCount(spanCount);
    }


    public void setCustomSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        customSpanSizeLookup = spanSizeLookup;
    }


    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    /**
     * Neither refresh nor paging: the swipe gesture is disabled and the initial onRefresh does
     * nothing.
     */
    public void init(ViewTypeBinder<S> ...binders) {
        this.init((SwipeRefreshLayout.OnRefreshListener) null, binders);
    }

    public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, ViewTypeBinder<S> ...binders) {
        this.init(onRefreshListener, null, binders);
    }

    /**
     * A null refresh listener disables the swipe gesture. A null load-more listener builds the
     * adapter without the footer and turns paging off. Calling this again replaces the adapter,
     * along with any headers added to the old one.
     */
    public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, OneLoadingLayout.LoadMoreListener onLoadMoreListener, ViewTypeBinder<S> ...binders) {

        if (onRefreshListener != null) {
            enableSwipeRefresh = true;
            this.onRefreshListener = onRefreshListener;
        } else {
            enableSwipeRefresh = false;
            swipeRefreshLayout.setEnabled(false);
        }

        ArrayList<ViewTypeBinder<S>> binderList = new ArrayList<>();
        binderList.addAll(Arrays.asList(binders));
        if (onLoadMoreListener != null) {
            enableLoadMore = true;
            this.onLoadMoreListener = onLoadMoreListener;
            adapter = new MultiTypeAdapter<>(oneLoadingLayout, binderList);
        } else {
            enableLoadMore = false;
            adapter = new MultiTypeAdapter<>(null, binderList);
        }

        recyclerView.setAdapter(adapter);

        onRefresh();
    }


    /**
     * Ends a page load that adds no data: the footer is hidden, and the swipe gesture is restored
     * when refresh is enabled.
     */
    public void stopLoadingMore() {
        oneLoadingLayout.setLoading(false);
        if (enableSwipeRefresh) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Does nothing without a load-more listener. Otherwise it blocks the swipe gesture and shows
     * the footer before requesting the page. addData or stopLoadingMore must follow to undo both.
     */
    public void onLoadMore() {
        if (onLoadMoreListener != null) {
            if (enableSwipeRefresh) {
                swipeRefreshLayout.setEnabled(false);
            }
            oneLoadingLayout.setLoading(true);
            onLoadMoreListener.onLoadMore();
        }
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shared by the swipe gesture, the empty view and init. Skipped during a page load; once
     * started, the spinner stays until setData or stopRefreshing.
     */
    @Override
    public void onRefresh() {
        if (onRefreshListener != null && !oneLoadingLayout.isLoading()) {
            swipeRefreshLayout.setRefreshing(true);
            onRefreshListener.onRefresh();
        }
    }

    /**
     * Requires init first. The view becomes a full-width header holder and the whole list is
     * redrawn.
     */
    public void addHeader(View header) {
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter.headers.add(new PlainViewHolder(header));
        adapter.notifyDataSetChanged();
    }

    /**
     * The list is kept by reference, so addData later appends into it and it must be mutable. A
     * non-empty list hides the empty view and scrolls to the top; the spinner always stops.
     */
    public void setData(List<Object> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
        if (items != null && !items.isEmpty()) {
            emptyView.setVisibility(GONE);
            recyclerView.scrollToPosition(0);
        } else {
            emptyView.setVisibility(VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Like setData, but the empty view keeps its current visibility.
     */
    public void setDataNoDealWithEmptyView(List<Object> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
        if (items != null && !items.isEmpty()) {
            recyclerView.scrollToPosition(0);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Assumes a list was set before. With 10 stored and 5 new items, insertion is notified from
     * index 10 with count 5. The footer and swipe gesture are reset even for an empty page.
     */
    public void addData(List<Object> items) {
        if (items!= null && !items.isEmpty()) {
            int size = adapter.items.size();
            adapter.items.addAll(items);
            adapter.notifyItemRangeInserted(size, items.size());
        }
        oneLoadingLayout.setLoading(false);
        if (enableSwipeRefresh) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    public void notifyPosition(int position) {
        adapter.notifyItemChanged(position);
    }

    public void setEmptyImage(int resId) {
        ImageView emptyImgIv = emptyView.findViewById(R.id.iv_empty);
        if (emptyImgIv!=null) {
            emptyImgIv.setImageResource(resId);
        }
    }

    public void setEmptyText(int resId) {
        TextView emptyHintTv = emptyView.findViewById(R.id.tv_empty);
        if (emptyHintTv!=null) {
            emptyHintTv.setText(resId);
        }
    }

    /**
     * Only affects the scroll trigger; the adapter keeps whatever footer init gave it.
     */
    public void setLoadMoreEnabled(boolean enable) {
        this.enableLoadMore = enable;
    }

    public MultiTypeAdapter<S, T> getAdapter() { return adapter; }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
