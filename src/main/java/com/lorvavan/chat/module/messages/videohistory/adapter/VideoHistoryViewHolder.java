/*
 * Types ViewHolder2 to VideoHistoryItemView so the adapter can reach the row view directly.
 */
package com.lorvavan.chat.module.messages.videohistory.adapter;

import app.list.ViewHolder2;

public final class VideoHistoryViewHolder extends ViewHolder2<VideoHistoryItemView> {

    public VideoHistoryViewHolder(VideoHistoryItemView view) {
        super(view);
    }

}
