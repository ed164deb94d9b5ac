/*
 * Turns the index chosen in the tile action dialog into an album change: 0 opens the item, 1
 * deletes the tile and refreshes the count, and 2 makes the tile the cover; any other index does
 * nothing.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.View;

import java.util.List;

public final class ItemActionSelectListener implements BottomListDialog.ItemClickListener {
    public final ItemActionClickListener clickListener;
    public final List list;
    public final View view;

    public ItemActionSelectListener(ItemActionClickListener clickListener, List list, View view) {
        this.clickListener = clickListener;
        this.list = list;
        this.view = view;
    }

    @Override // com.lorvavan.chat.ui.widgets.BottomListDialog.ItemClickListener
    public final void onItemClick(int position) {
        String action = (String) this.list.get(position);
        View view = this.view;
        ItemActionClickListener listener = this.clickListener;
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    listener.base.resetCover(listener.binding);
                }
            } else {
                // resetDelete does not refresh the count label or the add tile, so resetCount must
                // follow it.
                listener.base.resetDelete(view, listener.binding);
                AlbumViewBase albumView = listener.base;
                albumView.resetCount();
            }
        } else {
            // The tag is the data object that addBitmap stored on the tile root.
            listener.base.viewItem(view, view.getTag());
        }
    }
}
