/*
 * Click handler for one popup row: it runs that row's action against the primary conversation and
 * then closes the popup.
 */
package chat.menu;

import android.view.View;

import app.chat.message.ChatManager;

public final class MenuItemClickListener implements View.OnClickListener {

    public final MessageMenu.MenuAdapter holder;
    public final int position;

    public MenuItemClickListener(MessageMenu.MenuAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was fixed when the row was bound, so it indexes the adapter's current item
        // list.
        MenuItem item = holder.items.get(position);
        // The conversation comes from ChatManager's primaryThread, not from the adapter; the
        // action runs before the window is dismissed.
        item.execute(ChatManager.getInstance().primaryThread, holder.message);
        
        holder.window.dismiss();
    }
}
