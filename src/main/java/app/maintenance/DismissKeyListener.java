package app.maintenance;

import android.content.DialogInterface;
import android.view.KeyEvent;

import permission.ui.PermissionDialog;

// Consumes the back key so the dialog stays open
public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;

    public DismissKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Both modes consume only the back key. Mode 0 is the one ComingSoonDialog uses.
        switch (this.mode) {
            case 0:
                int flag = ComingSoonDialog.DEFAULT_FLAG;
                return keyCode == KeyEvent.KEYCODE_BACK;
            default:
                int index = PermissionDialog.INITIAL_INDEX;
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
