/*
 * Row click handler for BottomListDialog. It tells the dialog's listener which position was
 * tapped, then dismisses the dialog if it is still showing.
 */
package com.lorvavan.chat.ui.widgets;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogItemClickListener implements View.OnClickListener {
    public final BottomListDialog bottomListDialog;
    public final int position;

    public DialogItemClickListener(BottomListDialog bottomListDialog, int position) {
        this.bottomListDialog = bottomListDialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BottomListDialog listDialog = this.bottomListDialog;
        int position = this.position;
        // The listener is notified before dismissal, so the dialog is still showing while it runs.
        // If the listener is null, the tap only closes the dialog.
        if (listDialog.listener != null) {
            listDialog.listener.onItemClick(position);
        }
        AlertDialog alertDialog = listDialog.dialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
