/*
 * Performs an action chosen by the "Actions" int extra. A missing extra or 0 finishes at once. A
 * value of 2 shows the free-call evaluation dialog, filled from the "extra" bundle, and logs that
 * it appeared. Any other value does nothing and leaves the activity open.
 */
package com.lorvavan.chat.module.display;

import app.analytics.AnalyticsEvents;
import app.databinding.SimpleBinding;
import app.ui.dismiss.DialogDismissListener;
import app.analytics.params.EventParams;

import android.os.Bundle;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.live.FreeEvaluateDialog;
import com.parau.pro.videochat.R;

public class TransparentActionsActivity extends VideoChatActivity<SimpleBinding> {

    public static final int DEFAULT_ACTION = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_transparent_actions;
    }

    @Override
    public final void init() {
        //处理指定动作，用透明的activity实现
        int action = getIntent().getIntExtra("Actions",
                DEFAULT_ACTION);
        if (action == DEFAULT_ACTION) {
            finish();
        } else if (action == 2) {
            // For action 2 the "extra" bundle must be present, since the getString calls below
            // would throw on null.
            Bundle bundleExtra = getIntent().getBundleExtra("extra");
            // Keys map to dialog fields as follows: target_jid to title, source to subtitle, root
            // to content.
            String title = bundleExtra.getString("target_jid");
            String subtitle = bundleExtra.getString("source");
            String content = bundleExtra.getString("root");
            FreeEvaluateDialog dialog = new FreeEvaluateDialog(this);
            dialog.evaluateTitle = title;
            dialog.evaluateContent = content;
            dialog.evaluateSubtitle = subtitle;
            dialog.dismissListener = new DialogDismissListener(this, 0);
            dialog.show();
            EventParams builder = AnalyticsEvents.createBaseParams();
            // The logged target_jid is the same value shown as the dialog title.
            builder.put("target_jid", title);
            AnalyticsEvents.logEvent("event_freecall_end_dialog_show", builder);
        }
    }
}
