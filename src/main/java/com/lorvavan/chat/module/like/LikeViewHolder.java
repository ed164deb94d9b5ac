/*
 * Binds one anchor profile into a freshly created LikeItemView, passing the holder's liked flag
 * and the fixed source "followed".
 */
package com.lorvavan.chat.module.like;

import android.view.ViewGroup;

import app.model.anchor.AnchorProfile;

import ui.recycler.ItemViewHolder;

public final class LikeViewHolder extends ItemViewHolder {
    public final boolean myLiked;
    public final String source;

    public LikeViewHolder(ViewGroup parent, boolean myLiked) {
        super(new LikeItemView(parent.getContext()));
        this.myLiked = myLiked;
        this.source = "followed";
    }

    @Override
    public final void bind(int position, Object data) {
        // data must be an AnchorProfile or the cast throws; the flag and source are set before
        // bindData so the view already has them when it binds the profile.
        AnchorProfile profile = (AnchorProfile) data;
        LikeItemView itemView = (LikeItemView) this.itemView;
        itemView.setMyLiked(myLiked);
        itemView.setSource(source);
        itemView.bindData(profile);
    }
}
