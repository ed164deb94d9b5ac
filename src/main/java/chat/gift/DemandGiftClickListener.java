/*
 * Forwards a click on a demand-gift message row to the holder's listener, passing the message
 * captured at bind time. While that listener is null the click does nothing.
 */
package chat.gift;

import android.view.View;

import app.chat.message2.MediaMessage;

public final class DemandGiftClickListener implements View.OnClickListener {
    public final MediaMessage item;
    public final DemandGiftViewHolder holder;

    public DemandGiftClickListener(DemandGiftViewHolder holder, MediaMessage item) {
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
