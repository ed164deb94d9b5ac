/*
 * Handles the VIP choice in the not-enough-coins dialog: it logs the click, opens a
 * LanveBexFragment sheet tagged "free_message_dialog" with the stored paid source, then closes the
 * dialog.
 */
package com.lorvavan.chat.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AnalyticsEvents;
import billing2.LanveBexFragment;

import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.UIHelper;

public final class FreeMessageClickListener implements View.OnClickListener {
    public final String paidSource;
    public final Dialog dialog;

    public FreeMessageClickListener(AlertDialog dialog, String str) {
        this.paidSource = str;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logEventWithDefaults("event_chatroom_sendmsg_coins_lack_click_vip");
        Activity activityFromView = UIHelper.getActivityFromView(view);
        // The activity is found from the clicked view; the sheet opens only for an
        // AppCompatActivity that UIHelper reports alive, otherwise nothing is shown.
        if (activityFromView instanceof AppCompatActivity && UIHelper.isActivityAlive(activityFromView)) {
            BaseDialogFragment fragment = LanveBexFragment.newInstance("free_message_dialog", paidSource, null, null);
            fragment.show(((AppCompatActivity) activityFromView).getSupportFragmentManager(),
                    fragment.getClass().getSimpleName());
        }
        // The coin dialog is dismissed whether or not the sheet opened.
        dialog.dismiss();
    }
}
