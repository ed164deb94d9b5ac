/*
 * Grid list widget built on SmartRefreshLayout with a spinner header and a FooterAdapter, adding
 * pull-to-refresh, load-more paging and an empty-state view. init builds the adapter, enables only
 * the features whose listeners are given, and starts an automatic refresh. The widget is the
 * adapter's footer listener and swaps in the footer's OneLoadingLayout when it appears. A page
 * load disables the refresh layout until addData or stopLoadingMore re-enables it.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ui.recycler.FooterListener;
import ui.recycler.ViewTypeBinder;
import ui.recycler.SimpleViewHolder;
import ui.recycler.FooterAdapter;
import ui.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneRecyclerViewFixed<S extends ItemViewHolder<T>, T> extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, FooterListener<ItemViewHolder> {

    private View emptyView;

    private SmartRefreshLayout smartRefreshLayout;

    private OneLoadingLayout oneLoadingLayout;

    private RecyclerView recyclerView;

    private GridLayoutManager layoutManager;

    private GridLayoutManager.SpanSizeLookup customSpanSizeLookup;

    private FooterAdapter<S, T> adapter;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private OneLoadingLayout.LoadMoreListener onLoadMoreListener;

    private boolean enableLoadMore;

    private boolean enableSwipeRefresh;


    /**
     * Called from the constructor before subclass fields are set, so overrides must return a
     * constant. The returned layout must still contain the same view ids.
     */
    public int getBindLayout() {
        return R.layout.layout_one_recycler;
    }

    public OneRecyclerViewFixed(Context context) {
        this(context, null);
    }

    public OneRecyclerViewFixed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneRecyclerViewFixed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, getBindLayout(), this);

        smartRefreshLayout = findViewById(R.id.srl_wrapper);
        smartRefreshLayout.setRefreshHeader(new com.lorvavan.chat.ui.widgets.list.SpinnerHeader(context));
        // Both a pull and autoRefresh reach the caller's listener through this handler.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });

        LayoutParams swipeParams = new LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT);
        // This layout is never attached to a view. Its flag is used until onCreateFooter swaps in
        // the footer's own layout.
        oneLoadingLayout = new OneLoadingLayout(getContext());
        oneLoadingLayout.setLayoutParams(swipeParams);
        recyclerView = findViewById(R.id.rv_wrapper);

        layoutManager = new GridLayoutManagerWrapper(context);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Negative view types fill the row, for example 4 columns at span count 4; other
                // types use the custom lookup or 1. The adapter must exist before the first
                // layout.
                int type = adapter.getItemViewType(position);
                boolean fixedType = (type >= 0);
                return fixedType ? (customSpanSizeLookup != null ? customSpanSizeLookup.getSpanSize(position) : 1) : layoutManager.getSpanCount();
            }

        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Skips while paging is off, a page load is flagged, or a refresh is running.
                if (!enableLoadMore ||
                        (oneLoadingLayout != null && oneLoadingLayout.isLoading()) ||
                        smartRefreshLayout.isRefreshing()) {
                    return;
                }

                // The adapter check covers scrolling before init. A load starts only when
                // scrolling stops on the last position, for example 19 for 20 items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        null != recyclerView.getAdapter() &&
                        lastVisiblePosition == (recyclerView.getAdapter().getItemCount() - 1)) {
                    OneRecyclerViewFixed.this.onLoadMore();
                }
            }
        });


        emptyView = findViewById(R.id.view_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a refresh is ignored. Otherwise the empty view hides and an
                // automatic refresh starts.
                if (!smartRefreshLayout.isRefreshing()) {
                    emptyView.setVisibility(GONE);
                    OneRecyclerViewFixed.this.onRefresh();
                }
            }
        });

    }

    public void setSpanCount(int spanCount) {
        layoutManager.setSpanCount(spanCount);
    }

    public void setOrientation(int orientation) {
        if (layoutManager != null) {
            layoutManager.setOrientation(orientation);
        }
    }

    public void setCustomSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        customSpanSizeLookup = spanSizeLookup;
    }

    /**
     * Requires init first. The view is wrapped as a full-width header and the whole list is
     * redrawn.
     */
    public void addHeader(View header) {
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter.headers.add(new SimpleViewHolder(header));
        adapter.notifyDataSetChanged();
    }

    /**
     * Resolves to the two-argument overload with no refresh listener, so refresh and paging are
     * both off.
     */
    public void init(ViewTypeBinder<S> ...binders) {
        this.init(null, binders);
    }

    /**
     * Passes no load-more listener and no footer binder, so paging stays off.
     */
    public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, ViewTypeBinder<S> ...binders) {
        this.init(onRefreshListener, null, null, binders);
    }
    /**
     * Adapter callback with the footer holder. A OneLoadingLayout view becomes the tracked footer,
     * so setLoading calls reach the one on screen; any other view leaves the field unchanged.
     */
    @Override
    public void onCreateFooter(ItemViewHolder holder) {
        View itemView = holder.itemView;
        if (itemView instanceof OneLoadingLayout) {
            oneLoadingLayout = (OneLoadingLayout) itemView;
        }
    }

    /**
     * Repeats the capture when the footer updates, keeping the field on the holder's current view.
     */
    @Override
    public void onFooterUpdate(ItemViewHolder holder) {
        View itemView = holder.itemView;
        if (itemView instanceof OneLoadingLayout) {
            oneLoadingLayout = (OneLoadingLayout) itemView;
        }
    }

    /**
     * Runs the same steps as the four-argument init.
     */
    public void initWithFooter(SwipeRefreshLayout.OnRefreshListener onRefreshListener, OneLoadingLayout.LoadMoreListener onLoadMoreListener, ViewTypeBinder<S> footerViewTypeBinder, ViewTypeBinder<S> ...binders) {
        if (onRefreshListener != null) {
            enableSwipeRefresh = true;
            this.onRefreshListener = onRefreshListener;
        } else {
            enableSwipeRefresh = false;
            smartRefreshLayout.setEnabled(false);
        }
        ArrayList<ViewTypeBinder<S>> binderList = new ArrayList<>(Arrays.asList(binders));
        if (onLoadMoreListener != null) {
            enableLoadMore = true;
            this.onLoadMoreListener = onLoadMoreListener;
            adapter = new FooterAdapter<>(binderList,footerViewTypeBinder,this);
        } else {
            enableLoadMore = false;
            adapter = new FooterAdapter<>(binderList,null,null);
        }
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    /**
     * Must run before any data method. A null refresh listener disables the refresh layout.
     * Calling this again replaces the adapter and its headers.
     */
    public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, OneLoadingLayout.LoadMoreListener onLoadMoreListener, ViewTypeBinder<S> footerViewTypeBinder, ViewTypeBinder<S> ...binders) {
        if (onRefreshListener != null) {
            enableSwipeRefresh = true;
            this.onRefreshListener = onRefreshListener;
        } else {
            enableSwipeRefresh = false;
            smartRefreshLayout.setEnabled(false);
        }
        ArrayList<ViewTypeBinder<S>> binderList = new ArrayList<>(Arrays.asList(binders));
        // This widget is registered as footer listener only in this branch. Without a load-more
        // listener, neither a footer binder nor a listener is passed.
        if (onLoadMoreListener != null) {
            enableLoadMore = true;
            this.onLoadMoreListener = onLoadMoreListener;
            adapter = new FooterAdapter<>(binderList,footerViewTypeBinder,this);
        } else {
            enableLoadMore = false;
            adapter = new FooterAdapter<>(binderList,null,null);
        }
        recyclerView.setAdapter(adapter);
        // Starts the first fetch through autoRefresh when a refresh listener exists.
        onRefresh();
    }

    /**
     * Vertical scroll queries go to the refresh layout, so parent views see its scroll range
     * rather than this frame's.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return smartRefreshLayout.canScrollVertically(direction);
    }

    /**
     * Ends a page load without adding data: the footer hides and, if refresh is enabled, the pull
     * gesture returns.
     */
    public void stopLoadingMore() {
        if (oneLoadingLayout != null) {
            oneLoadingLayout.setLoading(false);
        }
        if (enableSwipeRefresh) {
            smartRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Does nothing without a load-more listener. Otherwise it disables the refresh layout and
     * shows the footer before requesting the page. addData or stopLoadingMore must undo both.
     */
    public void onLoadMore() {
        if (onLoadMoreListener != null) {
            if (enableSwipeRefresh) {
                smartRefreshLayout.setEnabled(false);
            }
            if (oneLoadingLayout != null) {
                oneLoadingLayout.setLoading(true);
            }

            onLoadMoreListener.onLoadMore();

        }
    }

    public boolean isRefreshing() {
        return smartRefreshLayout != null && smartRefreshLayout.isRefreshing();
    }

    /**
     * Ends the header animation only; the data and the empty view are left alone.
     */
    public void stopRefreshing() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Does not call the listener itself: autoRefresh starts the header animation, and the refresh
     * reaches the listener through the constructor's handler. Skipped while a page load is
     * flagged.
     */
    @Override
    public void onRefresh() {
        if (onRefreshListener != null) {
            if (oneLoadingLayout!=null && oneLoadingLayout.isLoading())
                return;
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * The list is kept by reference, so addData appends into it and it must be mutable. A null or
     * empty list shows the empty view; otherwise the list scrolls to the top. The refresh always
     * finishes.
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
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Like setData, but the empty view's visibility is left as it is.
     */
    public void setDataNoDealWithEmptyView(List<Object> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
        if (items != null && !items.isEmpty()) {
            recyclerView.scrollToPosition(0);
        }
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Requires a stored list. With 8 stored and 4 new items, insertion is notified from index 8
     * with count 4. Loading ends and the refresh layout is re-enabled even for an empty page.
     */
    public void addData(List<Object> items) {
        if (items!= null && !items.isEmpty()) {
            int size = adapter.items.size();
            adapter.items.addAll(items);
            adapter.notifyItemRangeInserted(size, items.size());
        }
        if (oneLoadingLayout != null) {
            oneLoadingLayout.setLoading(false);
        }
        if (enableSwipeRefresh) {
            smartRefreshLayout.setEnabled(true);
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
     * Only changes the scroll trigger; the footer built by init stays in the adapter.
     */
    public void setLoadMoreEnabled(boolean enable) {
        this.enableLoadMore = enable;
    }

    public FooterAdapter<S, T> getAdapter() { return adapter; }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getEmptyView() {
        return emptyView;
    }
}
