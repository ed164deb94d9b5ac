/*
 * Shows items in a single row layout: update and clear change mDatas and redraw, then RecyclerView
 * asks onCreateViewHolder for rows of itemLayoutId and onBindViewHolder fills each one through
 * convert.
 */
package net.garrimex.core.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one row kind: subclasses give the row layout and bind each item.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected final Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context) {
        mContext = context;
    }

    public abstract int itemLayoutId();

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return ViewHolder.createViewHolder(mContext, parent, itemLayoutId());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Shows list after the rows shown (isRefresh: instead of them).
     */
    public void update(List<T> list, boolean isRefresh) {
        if (isRefresh) {
            // Cleared first, so a refresh with an empty list leaves nothing shown.
            mDatas.clear();
        }
        mDatas.addAll(list);
        // Redraws every row, not only the added ones.
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
