/*
 * Builds the alert once in the constructor; show and dismiss act on that same dialog, and the
 * cancel button only closes it.
 */
package userinfo;

import android.app.AlertDialog;
import android.content.Context;

import com.parau.pro.videochat.R;

import io.reactivex.functions.Consumer;

/**
 * Asks whether to leave the payer-information page; confirming hands the dialog to onConfirm.
 */
public final class ExitConfirmDialog {

    public final AlertDialog dialog;

    public ExitConfirmDialog(Context context, Consumer<Object> onConfirm) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.quit)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    // accept may throw a checked Exception; it is printed, not rethrown, so a
                    // failing onConfirm does not escape the click handler.
                    try {
                        onConfirm.accept(d);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
