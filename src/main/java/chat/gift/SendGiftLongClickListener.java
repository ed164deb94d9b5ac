/*
 * Forwards a long press on a sent gift row to the holder's listener with the stored message. It
 * returns false, leaving the press not consumed.
 */
package chat.gift;

import android.view.View;

import app.chat.message2.FileMessage;

public final class SendGiftLongClickListener implements View.OnLongClickListener {

    public final FileMessage item;
    public final SendGiftViewHolder holder;

    public SendGiftLongClickListener(SendGiftViewHolder holder, FileMessage item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemLongClicked(item, v);
        }
        return false;
    }
}
