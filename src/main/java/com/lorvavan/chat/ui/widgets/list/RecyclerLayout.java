/*
 * Wraps a RecyclerView in a SmartRefreshLayout, with a spinner header and a linear layout. init
 * supplies the row types plus the refresh and load-more listeners. The caller answers them with
 * setData or addData, which also end the matching loading state and turn load-more on or off. The
 * inner adapter builds rows through the config's item types and binds each one through its owning
 * BindingViewHolder.
 */
package com.lorvavan.chat.ui.widgets.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: pull down to refresh, pull past the end for the next page. setData replaces the
 * rows after a refresh, addData appends a page; hasMore says whether another page can be loaded.
 */
public class RecyclerLayout extends FrameLayout {

    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * The list the adapter reads; a change made from outside needs a notify on the adapter before
     * the screen shows it.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Null until init, and the adapter needs it to create rows, so init must run before any rows
     * appear.
     */
    public ListConfig config;

    public RecyclerLayout(Context context) {
        super(context);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ItemAdapter());
        refreshLayout.setRefreshContent(recyclerView);
        // the kernel brings no header, and autoRefresh pulls down to one: a plain spinner
        refreshLayout.setRefreshHeader(new SpinnerHeader(context));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(ListConfig config, OnRefreshListener onRefreshListener, LoadingLayout.OnLoadingListener onLoadingListener) {
        this.config = config;
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Adapts the refresh library's load-more callback to the app's listener interface, without
        // passing the layout through.
        refreshLayout.setOnLoadMoreListener(layout -> onLoadingListener.onLoading());
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void setData(List<?> data, boolean hasMore) {
        items.clear();
        // A null list clears all rows.
        if (data != null) {
            items.addAll(data);
        }
        // Rebinds every row; no per-item change animations play.
        recyclerView.getAdapter().notifyDataSetChanged();
        refreshLayout.finishRefresh();
        // hasMore false turns load-more off until a later call passes true.
        refreshLayout.setNoMoreData(!hasMore);
    }

    public void addData(List<?> data, boolean hasMore) {
        if (data != null) {
            items.addAll(data);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // Ends the load-more footer state that the pull past the end started.
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(!hasMore);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private final class ItemAdapter extends RecyclerView.Adapter<ListItemHolder> {

        @NonNull
        @Override
        public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The first type that matches wins, so order in the config matters; with no match,
            // creation throws.
            for (ListItemType type : config.itemTypes) {
                if (type.matches(viewType)) {
                    return type.createHolder(parent);
                }
            }
            throw new IllegalStateException("no item type for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
            // getItemViewType is not overridden, so every row has view type 0; the owning
            // BindingViewHolder stores the item and pushes it into its binding.
            holder.owner.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
