/*
 * Click listener that closes its BlockListUnblockDialog by calling dismissDialog on each click.
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;

public final class UnblockDialogClickListener implements View.OnClickListener {
    public final BlockListUnblockDialog dialog;

    public UnblockDialogClickListener(BlockListUnblockDialog blockListUnblockDialog) {
        this.dialog = blockListUnblockDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
