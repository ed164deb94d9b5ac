/*
 * Long-click handler for a received sticker image that reports the message and the clicked view to
 * the adapter's listener.
 */
package app.chat.sticker;

import android.view.View;

import app.chat.message2.StickerMessage;

public final class ReceiverStickerLongClickListener implements View.OnLongClickListener {

    public final ReceiverStickerAdapter adapter;
    public final StickerMessage message;

    public ReceiverStickerLongClickListener(ReceiverStickerAdapter receiverStickerAdapter, StickerMessage stickerMessage) {
        this.adapter = receiverStickerAdapter;
        this.message = stickerMessage;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The listener is read at click time, so nothing happens if none is set.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemLongClicked(this.message, view);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
