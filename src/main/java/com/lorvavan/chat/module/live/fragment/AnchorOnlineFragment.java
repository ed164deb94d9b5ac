/*
 * Match-success screen for an anchor who is online. It marks the app conversation state as in a
 * call, shows the anchor from the anchor_info argument, and logs a matching-success event. Tapping
 * the content area resets the state and closes the activity so matching can go on. Tapping the
 * root frame resets the state, starts a call to the anchor and closes the activity.
 */
package com.lorvavan.chat.module.live.fragment;

import androidx.databinding.ViewDataBinding;

import app.analytics.AnalyticsEvents;
import ui.base.BaseBindingFragment;
import app.click2.ClickActionHandler;
import app.databinding.MatchPageHeadBinding;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import app.analytics.params.EventParams;

public class AnchorOnlineFragment extends BaseBindingFragment<MatchPageHeadBinding> {
    public static final int DEFAULT_MODE = 0;
    public VCProto.AnchorInfo anchorInfo;
    public AnchorOnlineFragment.OnlineStateCallback callback;

    @Override
    public final int getLayoutId() {
        return R.layout.anchor_online_layout;
    }

    @Override
    public final String getPageName() {
        throw null;
    }

    @Override
    public final void initView() {
        App.instance.conversationState.setValue(CallState.CALL);
        // anchor_info must be present, because its jid is read without a null check further down
        // when the event is logged.
        this.anchorInfo = (VCProto.AnchorInfo) this.getArguments().getParcelable("anchor_info");
        this.binding.footerFrame.setOnClickListener(new ClickActionHandler(this, 8));
        this.binding.contentLayout.setOnClickListener(v -> {
            // Continue matching: leave the call state and return to the matching screen.
            App.instance.conversationState.setValue(CallState.NORMAL);
            if (LiveHelper.isActivityAlive(getActivity())) getActivity().finish();
        });
        this.binding.pageHeadView.setAnchorInfo(this.anchorInfo);
        this.binding.rootFrame.setOnClickListener(v -> {
            // Call the matched anchor.
            App.instance.conversationState.setValue(CallState.NORMAL);
            if (anchorInfo != null && LiveHelper.isActivityAlive(getActivity())) {
                // The source tag match_success_other and the entry match identify this path to the
                // call, and the activity is finished only after the call has been started.
                LiveActivity.startCall(getActivity(), anchorInfo.jid, "match_success_other", null, "match", false, -1);
                getActivity().finish();
            }
        });
        String anchorJid = this.anchorInfo.jid;
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("anchor_jid", anchorJid);
        // The value other tells this screen apart from the wait-mode screen, which logs the same
        // event name with waitmode.
        params.put("anchor_state", "other");
        AnalyticsEvents.logEvent("event_matching_success_show", params);
    }

    @Override
    public final void onDestroy() {
        ViewDataBinding binding = this.binding;
        if (binding != null) {
            ((MatchPageHeadBinding) binding).lottieView.cancelAnimation();
        }

        // The Lottie animation is cancelled while the binding is still reachable, before
        // super.onDestroy runs.
        super.onDestroy();
        this.callback = null;
    }

    public interface OnlineStateCallback {

    }
}
