/*
 * Opens a bottom list dialog of per-tile actions when an album tile is tapped. The entries come
 * from the album's own string array, and the selection goes to ItemActionSelectListener along with
 * the tapped view.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.App;

import java.util.Arrays;
import java.util.List;

public final class ItemActionClickListener implements View.OnClickListener {
    public final AlbumViewBase base;
    public final ViewDataBinding binding;

    public ItemActionClickListener(AlbumViewBase base, ViewDataBinding binding) {
        this.base = base;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AlbumViewBase albumView = this.base;
        List items = Arrays.asList(albumView.getResources().getStringArray(albumView.getItemArrayRes()));
        // The tapped view goes to the select listener so the chosen action can read the tile's tag
        // and remove the tile's view.
        BottomListDialog dialog = new BottomListDialog(albumView.getContext(), items, new ItemActionSelectListener(this, items, view));
        if (!albumView.isEnableDeleteAll() && albumView.mSubBindings.size() == 1) {
            // Only reads the application instance; the dialog is shown either way.
            App app = App.instance;
        }
        dialog.show();
    }
}
