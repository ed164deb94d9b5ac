package com.lorvavan.chat.module.dialog;

import android.content.Context;

import app.session.SessionManager;

import java.util.ArrayList;

/**
 * Single shared holder for the blocked-account dialog.
 */
public final class DialogManager {

    public static DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }

        return instance;
    }

    public interface DialogListener {
        void onDismissed();
    }

    public final ArrayList<DialogListener> listeners = new ArrayList<>();

    public BlockInfoDialog dialog;

    /**
     * Shows the block dialog while the session is blocked, otherwise closes it. An existing dialog
     * is reused for the context it was built with; another context gets its own. Failures from show are ignored.
     */
    public final void show(Context context) {
        boolean isBlocked = SessionManager.isBlocked();
        if (isBlocked) {
            if (dialog == null || dialog.context != context) {
                dismiss(); // the notice of an earlier home goes
                dialog = new BlockInfoDialog(context);
            }

            if (dialog.dialog != null) {
                try {
                    dialog.dialog.setCancelable(false);
                    dialog.dialog.show();
                    dialog.setFullScreen();
                } catch (Exception e) {
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * Stops the countdown before closing. The reference is then dropped, so the next show builds
     * fresh block info.
     */
    public final void dismiss() {
        if (dialog != null) {
            if (dialog.countDown != null && !dialog.countDown.isDisposed()) {
                dialog.countDown.dispose();
            }
            if (dialog.dialog != null && dialog.dialog.isShowing()) {
                dialog.dialog.dismiss();
            }
            dialog = null;
        }
    }


    public final void removeListener(DialogListener listener) {
        listeners.remove(listener);
    }
}
