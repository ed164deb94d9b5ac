/*
 * Opens the user detail screen for one anchor when its list item is tapped, passing the anchor's
 * jid, the "local" source tag and the fragment's root source.
 */
package com.lorvavan.chat.module.samecity;

import android.content.Context;
import android.view.View;

import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class AnchorClickListener implements View.OnClickListener {
    public final SameCityFragment.AnchorViewHolder holder;
    public final VCProto.AnchorInfo anchor;

    public AnchorClickListener(SameCityFragment.AnchorViewHolder holder, VCProto.AnchorInfo anchor) {
        this.holder = holder;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View v) {
        Context context = holder.getFragment().getContext();
        // The fragment is reached through the holder at click time rather than being stored here.
        UserDetailActivity.startWithJid(context, anchor.jid, "local", holder.getFragment().getRootSource(), -1);
    }
}
