/*
 * Handles a tap on a blocked user's name. It builds a new BlockListUnblockDialog, stores it on the
 * activity, wires both buttons and shows it, then logs an analytics event. Tapping the right
 * button sends ApiHelper.unblockUser for this user with an UnblockCallback tied to the activity
 * and the user's id. The left button gets an UnblockDialogClickListener built from the dialog. The
 * activity is always reached through holder.factory.activity.
 */
package com.lorvavan.chat.module.setting;

import android.view.View;

import co.weldania.core.dao.User;

import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.dialog.BlockListUnblockDialog;
import com.lorvavan.chat.module.dialog.DelegatingClickListener;
import com.lorvavan.chat.module.dialog.UnblockDialogClickListener;

import app.analytics.AnalyticsEvents;
import callback.UnblockCallback;
import app.analytics.params.EventParams;
import app.session.SessionManager;

import com.trello.rxlifecycle2.LifecycleTransformer;

public final class UnblockClickListener implements View.OnClickListener {

    public final BlockedUserHolder holder;
    public final User user;

    public UnblockClickListener(BlockedUserHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a fresh dialog and overwrites the activity's field, so the activity only
        // references the latest dialog.
        holder.factory.activity.unblockDialog = new BlockListUnblockDialog(holder.factory.activity);
        BlockListUnblockDialog dialog = holder.factory.activity.unblockDialog;
        View.OnClickListener onConfirm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackListActivity activity = holder.factory.activity;
                // Uses the user captured when this listener was created in bind, not whatever the
                // row shows later.
                String userId = user.getEntityID();
                int startPage = BlackListActivity.START_PAGE;
                LifecycleTransformer lifecycle = activity.bindUntilDestroy();
                UnblockCallback callback = new UnblockCallback(activity, userId);
                activity.addCallback(callback);
                ApiHelper.unblockUser(lifecycle, userId, callback);
            }
        };
        dialog.binding.frameLeft.setOnClickListener(new UnblockDialogClickListener(dialog));
        dialog.binding.frameRight.setOnClickListener(new DelegatingClickListener(onConfirm));
        holder.factory.activity.unblockDialog.show();

        String jid = user.getEntityID();
        EventParams params = AnalyticsEvents.createBaseParams();
        // "jid" is the signed-in user from SessionManager.getCurrentJid, while "target_jid" is the
        // entity id of the user being unblocked.
        params.put("jid", SessionManager.getCurrentJid());
        params.put("target_jid", jid);
        AnalyticsEvents.logEvent("event_block_list_unblock_dialog_show", params);
    }
}
