/*
 * Click handler for one row of a BottomAnchorDialog that passes the row's index to the dialog's
 * selection listener, if set, and then closes the dialog.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.View;

public final class AnchorItemClickListener implements View.OnClickListener {
    public final BottomAnchorDialog anchorDialog;
    public final int position;

    public AnchorItemClickListener(BottomAnchorDialog bottomAnchorDialog, int position) {
        this.anchorDialog = bottomAnchorDialog;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (this.anchorDialog.listener != null) {
            this.anchorDialog.listener.onItemSelected(this.position);
        }
        // This runs after the callback, so the listener sees the selection while the dialog is
        // still open.
        if (this.anchorDialog.dialog != null && this.anchorDialog.dialog.isShowing()) {
            this.anchorDialog.dialog.dismiss();
        }
    }
}
