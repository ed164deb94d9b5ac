/*
 * Forwards a click on a sent gift row to the SendGiftViewHolder's listener with the message it was
 * built with. A null listener leaves the click unhandled.
 */
package chat.gift;

import android.view.View;

import app.chat.message2.FileMessage;

public final class SendGiftClickListener implements View.OnClickListener {
    public final FileMessage item;
    public final SendGiftViewHolder holder;

    public SendGiftClickListener(SendGiftViewHolder holder, FileMessage item) {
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
