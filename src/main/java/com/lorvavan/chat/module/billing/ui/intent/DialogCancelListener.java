/*
 * Reacts to a dialog being cancelled: kind 0 finishes the IntentPaymentActivity held as target,
 * and any other kind passes the dialog to the MessageChatFooter target to clear.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lorvavan.chat.module.chat.footer.MessageChatFooter;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public DialogCancelListener(final KeyEvent.Callback target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // target is cast according to kind, so the kind must match the object passed in.
        switch (kind) {
        case 0: {
            IntentPaymentActivity activity = (IntentPaymentActivity) target;
            int i = IntentPaymentActivity.DEFAULT_CODE;
            activity.finish();
        }
        break;

   default:
            ((MessageChatFooter) target).clearDialogOnCancel(dialog);
            break;
        }
    }
}
