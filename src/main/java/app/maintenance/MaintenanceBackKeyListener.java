package app.maintenance;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Consumes the back key so the dialog stays open
public final class MaintenanceBackKeyListener implements DialogInterface.OnKeyListener {
    public MaintenanceBackKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int flag = MaintenanceDialog.DEFAULT_FLAG;
        // Back is consumed on both down and up; all other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
