/*
 * Forwards a long press on a chat item to the binder's listener. The listener is read when the
 * press happens, not when the item is bound.
 */
package chat.item;

import android.view.View;

import app.chat.message2.LorvaVanRelationMessage;
import app.message.ChatItemActionListener;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final MatchTextItemBinder adapter;
    public final LorvaVanRelationMessage item;

    public ItemLongClickListener(MatchTextItemBinder adapter, LorvaVanRelationMessage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        ChatItemActionListener listener = adapter.listener;
        if (null != listener) {
            listener.onItemLongClicked(item, v);
        }
        // Returning false leaves the long press unconsumed, so the view's own long-press handling
        // still runs.
        return false;
    }
}
