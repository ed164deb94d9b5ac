package com.lorvavan.chat.module.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

import permission.ui.PermissionSettingsDialog;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    
    public final int mode;
    
    public KeyDismissListener(int mode) {
        this.mode = mode;
    }
    
    // Consumes the back key so the dialog cannot be closed with it
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // All three modes behave the same. The constant reads do not affect the result.
        switch (mode) {
            case 0: {
                int defaultMode = TermsOfServiceDialog.KEY_MODE_DEFAULT;
                // 4 is KeyEvent.KEYCODE_BACK. Other keys return false and are handled normally.
                return keyCode == 4;
            }
            case 1: {
                return keyCode == 4;
            }
            default: {
                int initialIndex = PermissionSettingsDialog.INITIAL_INDEX;
                return keyCode == 4;
            }
        }
    }
}
