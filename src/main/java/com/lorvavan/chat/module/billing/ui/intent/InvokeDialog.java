/*
 * Dialog in the app's main theme whose back press dismisses the fragment stored as listener,
 * allowing state loss; with no listener the default back handling runs.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import android.app.Dialog;
import android.content.Context;

import com.parau.pro.videochat.R;

public final class InvokeDialog extends Dialog {
    public InvokeDialog(final Context context) {
        super(context, R.style.AppTheme_main);
    }

    @Override
    public final void onBackPressed() {
        if (listener != null) ((BaseInvokeFragment) listener).dismissAllowingStateLoss();
        else
            super.onBackPressed();
    }

    public DismissCallback listener;

    // Marks the fragment that is dismissed on back press.
    public interface DismissCallback {
    }
}
