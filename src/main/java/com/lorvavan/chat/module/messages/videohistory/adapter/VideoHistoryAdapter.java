/*
 * RecyclerView adapter that shows HistoryItem entries from the base class's items list. Each entry
 * gets a VideoHistoryItemView built around the listener given at construction. On recycle, the
 * row's avatar image request is cleared before the base recycling runs.
 */
package com.lorvavan.chat.module.messages.videohistory.adapter;

import app.history.HistoryItem;
import app.list.BaseListAdapter;
import app.list.ViewHolder2;
import conversation.ConversationActionListener;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoHistoryAdapter extends BaseListAdapter {

    public final ConversationActionListener clickListener;

    public VideoHistoryAdapter(ConversationActionListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and row view, since viewType is not used.
        return new VideoHistoryViewHolder(new VideoHistoryItemView(parent.getContext(), clickListener));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires the list to hold only HistoryItem entries; any other type throws here.
        HistoryItem item = (HistoryItem) items.get(position);
        ((VideoHistoryViewHolder) holder).view.bindData(item);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder2 viewHolder = (VideoHistoryViewHolder) holder;
        VideoHistoryItemView viewgroup = (VideoHistoryItemView) viewHolder.view;
        if (viewgroup != null) {
            // Cancels the avatar load so a reused row does not receive an image meant for its old
            // item.
            viewgroup.clearRequestInner();
        }
        super.onViewRecycled(viewHolder);
    }

}
