/*
 * Forwards a click on a received gift row to the GiftViewHolder's listener with the bound file
 * message. Nothing happens while that listener is null.
 */
package chat.gift;

import android.view.View;

import app.chat.message2.FileMessage;

public final class GiftClickListener implements View.OnClickListener {
    public final FileMessage item;
    public final GiftViewHolder holder;

    public GiftClickListener(GiftViewHolder holder, FileMessage item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemClicked(item, v);
        }
    }
}
