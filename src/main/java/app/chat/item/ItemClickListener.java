/*
 * Forwards a tap on a chat item to the owning binder's action listener, together with the message
 * the click listener was built for.
 */
package app.chat.item;

import android.view.View;

import app.chat.message2.PlaceholderMessage;

public final class ItemClickListener implements View.OnClickListener {
    public final MissedCallItemBinder owner;
    public final PlaceholderMessage item;

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, and when none is set the tap does nothing.
        if (owner.listener != null) {
            owner.listener.onItemClicked(item, v);
        }
    }

    public ItemClickListener(MissedCallItemBinder owner, PlaceholderMessage item) {
        this.owner = owner;
        this.item = item;
    }
}
