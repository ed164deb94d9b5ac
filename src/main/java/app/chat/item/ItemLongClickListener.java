/*
 * Forwards a long press on a chat item to the owning binder's listener with its message, and does
 * not consume the event.
 */
package app.chat.item;

import android.view.View;

import app.chat.message2.PlaceholderMessage;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final MissedCallItemBinder owner;
    public final PlaceholderMessage item;

    @Override
    public final boolean onLongClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemLongClicked(item, view);
        }
        // Returning false leaves the long press unconsumed, so the view may still deliver its
        // ordinary click when the finger lifts.
        return false;
    }

    public ItemLongClickListener(MissedCallItemBinder owner, PlaceholderMessage item) {
        this.owner = owner;
        this.item = item;
    }
}
