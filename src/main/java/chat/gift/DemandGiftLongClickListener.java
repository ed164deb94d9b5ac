/*
 * Forwards a long press on a demand-gift row to the holder's listener with the bound message. It
 * then returns false, so the press is reported as not consumed.
 */
package chat.gift;

import android.view.View;

import app.chat.message2.MediaMessage;

public final class DemandGiftLongClickListener implements View.OnLongClickListener {

    public final MediaMessage item;
    public final DemandGiftViewHolder holder;

    public DemandGiftLongClickListener(DemandGiftViewHolder holder, MediaMessage item) {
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
