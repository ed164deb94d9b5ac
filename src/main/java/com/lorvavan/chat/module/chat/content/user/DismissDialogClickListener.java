/*
 * Closes a SendGiftForUnlockDialog when its overlay is tapped.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final SendGiftForUnlockDialog dialog;

    public DismissDialogClickListener(SendGiftForUnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss avoids an IllegalStateException if the tap arrives after the
        // activity has saved its state.
        dialog.dismissAllowingStateLoss();
    }

}
