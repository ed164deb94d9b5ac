/*
 * Dialog button handler that confirms a pending JavaScript JsResult and then dismisses the dialog.
 */
package web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public ConfirmClickListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirm comes first, so the page gets its answer even if dismissing throws. That
        // exception is ignored.
        result.confirm();
        try {
            dialog.dismiss();
        } catch (Exception ignore) {
        }
    }

}
