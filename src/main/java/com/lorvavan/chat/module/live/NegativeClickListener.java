/*
 * Handles the negative button of an AlertDialog. It logs a target event for the stored jid, root
 * and source, reports Boolean.FALSE to the optional callback, then dismisses the dialog.
 */
package com.lorvavan.chat.module.live;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.live.fragment.BooleanResultCallback;
import com.lorvavan.chat.utility.ResultCallback;

public final class NegativeClickListener implements View.OnClickListener {
    public final String targetJid;
    public final String root;
    public final String source;
    public final ResultCallback listener;
    public final AlertDialog dialog;

    /**
     * The callback is accepted as a BooleanResultCallback but stored and invoked through the
     * ResultCallback type.
     */
    public NegativeClickListener(String targetJid, String root, String source
            , BooleanResultCallback listener, AlertDialog dialog) {
        this.targetJid = targetJid;
        this.root = root;
        this.source = source;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.logTargetEvent(this.targetJid
                , this.root, this.source);
        if (this.listener != null) {
            this.listener.onResult(Boolean.FALSE);
        }
        // dismiss() is called without a check, so dialog must be non-null. The callback runs
        // before the dialog closes.
        this.dialog.dismiss();
    }
}
