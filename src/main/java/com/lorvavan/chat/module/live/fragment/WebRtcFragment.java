package com.lorvavan.chat.module.live.fragment;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.codec.ConversationService;
import app.databinding.ProgressCardBinding;
import io.reactivex.Observable;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.PermissionUtils;
import com.parau.pro.videochat.R;

/**
 * The incoming call's screen: LiveActivity in the RING state, for the call the hub rang this user
 * with ("callid"). It rings with the caller's name over the call views and, while it lives, turns
 * other calls away as busy (WebRtcFragment$4). Accept connects the call as the caller's side does
 * once the hub accepted it; reject refuses it (cancelCall).
 */
public class WebRtcFragment extends LiveVideoChatFragment {

    public ProgressCardBinding ringBinding;
    public WebRtcFragment$4 busyReceiver;

    @Override
    public final boolean isCallMode() {
        return false;
    }

    @Override
    public final boolean isRingMode() {
        return true;
    }

    @Override
    public final void initViews() {
        super.initViews();
        binding.includedPanel.getRoot().setVisibility(View.GONE);
        ringBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_fake_ring_connecting, binding.panelContainer, false);
        binding.panelContainer.addView(ringBinding.getRoot());
        ringBinding.action.setOnClickListener(v -> accept());
        ringBinding.avatar.setOnClickListener(v -> cancelCall());
    }

    /** Joins the rung call once the views stand (initPresenter left the state at CALL). */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (call != null) {
            return;
        }
        liveMode.setValue(CallState.RING);
        initCall();
        if (call == null) {
            return;
        }
        LiveHelper.playRingtone();
        ConversationService.subscribe(Observable.just(peerId).map(new JidToUserMapper()),
                RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY),
                user -> ringBinding.nickname.setText(user.getName()));
        IntentFilter filter = new IntentFilter("com.torletor.rtc_action_callin");
        filter.setPriority(1000);
        busyReceiver = new WebRtcFragment$4(this);
        ContextCompat.registerReceiver(App.instance, busyReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** With camera and microphone, the call's session starts as on the caller's CallAccept. */
    public final void accept() {
        permissionCallback = this::accept;
        if (!PermissionUtils.hasPermission(getContext(), "android.permission.CAMERA")
                || !PermissionUtils.hasPermission(getContext(), "android.permission.RECORD_AUDIO")) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 0);
            return;
        }
        LiveHelper.stopRingtone();
        ringBinding.action.setVisibility(View.GONE);
        ringBinding.avatar.setVisibility(View.GONE);
        ringBinding.progress.setText(R.string.connecting);
        ringBinding.avatarProgress.setVisibility(View.VISIBLE);
        call.onUpdateIce();
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        binding.panelContainer.removeAllViews();
        binding.panelContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (busyReceiver != null) {
            App.instance.unregisterReceiver(busyReceiver);
        }
    }
}
