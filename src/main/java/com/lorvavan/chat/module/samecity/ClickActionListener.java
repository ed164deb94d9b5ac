/*
 * Dispatches a click to one of two actions chosen by actionType: 0 starts a video call to an
 * anchor, and any other value starts a forced-upgrade install. owner and data are untyped and cast
 * inside each action, so their types must match the action type or the click throws
 * ClassCastException.
 */
package com.lorvavan.chat.module.samecity;

import android.content.Context;
import android.view.View;

import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.upgrade.MigrateDialogActivity;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Map;

import app.analytics.AnalyticsEvents;
import app.databinding.LoadingStateBinding;

public final class ClickActionListener implements View.OnClickListener {
    public final int actionType;
    public final Object owner;
    public final Object data;

    public ClickActionListener(Object owner, Object data, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                call();
                break;
            default:
                install();
                break;
        }
    }

    /**
     * Requires owner to be an AnchorViewHolder and data its AnchorInfo; the click is logged with
     * the target jid before the call screen opens.
     */
    private void call() {
        SameCityFragment.AnchorViewHolder holder = (SameCityFragment.AnchorViewHolder) owner;
        VCProto.AnchorInfo anchor = (VCProto.AnchorInfo) data;
        String jid = anchor.jid;
        Map<String, Object> clickEvent = AnalyticsEvents.createBaseParams();
        clickEvent.put("target_jid", jid);
        AnalyticsEvents.logEvent("event_local_page_video_click", clickEvent);
        Context context = holder.getFragment().getContext();
        // The call carries the anchor's video chat price along with the "local" source tag and the
        // fragment's root source.
        LiveActivity.startCall(context, anchor.jid, "local", null, holder.getFragment().getRootSource(), true,
                anchor.videoChatPrice);
    }

    /**
     * owner must be a MigrateDialogActivity and data its LoadingStateBinding. The progress view is
     * shown after the install has started.
     */
    private void install() {
        MigrateDialogActivity dialog = (MigrateDialogActivity) owner;
        LoadingStateBinding panel = (LoadingStateBinding) data;
        AnalyticsEvents.logEventWithDefaults("event_upgrade_force_dialog_install_click");
        dialog.installer.startInstall();
        panel.smallProgressBar.setVisibility(View.VISIBLE);
    }
}
