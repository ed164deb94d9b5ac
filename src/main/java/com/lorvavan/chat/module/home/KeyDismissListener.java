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
                // Other keys return false and are handled normally.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            case 1: {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            default: {
                int initialIndex = PermissionSettingsDialog.INITIAL_INDEX;
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        }
    }
}
