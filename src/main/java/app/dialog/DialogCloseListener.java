/*
 * Lets DialogManager close a WebPageDialog: when the manager reports a dismissal, the page
 * dismisses itself too.
 */
package app.dialog;

import com.lorvavan.chat.module.dialog.DialogManager;

public final class DialogCloseListener implements DialogManager.DialogListener {
    public final WebPageDialog owner;

    public DialogCloseListener(WebPageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed() {
        owner.dismiss();
    }
}
