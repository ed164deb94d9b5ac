/*
 * Handles the paid choice in the not-enough-coins dialog: it logs the click, opens the coin store
 * through FreeMessageGuard with a fixed source name and the stored paid source, then dismisses.
 */
package com.lorvavan.chat.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsEvents;
import app.message.FreeMessageGuard;

public final class PaidMessageClickListener implements View.OnClickListener {
    public final Context context;
    public final String paidSource;
    public final Dialog dialog;

    public PaidMessageClickListener(Context context, String str, AlertDialog dialog) {
        this.context = context;
        this.paidSource = str;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logEventWithDefaults("event_chatroom_sendmsg_coins_lack_click_paid");
        // Any exception from opening the store is swallowed so the dismiss below still runs.
        try {
            FreeMessageGuard.showFreeMessageCoinStore(context, "source_no_paid_user_not_enough_message", paidSource, false);
        } catch (Exception ignored) {
        }
        dialog.dismiss();
    }
}
