/*
 * Match-success screen for an anchor in wait mode, built on LiveVideoChatFragment. It hides the
 * usual panel and top bar and inflates a wait-mode page into the panel container through an
 * AnchorStateHolder. statusLiveData follows the call: 0 once the views are set up, 1 when
 * startCall runs, and 4 on connection, when the page is removed. A shared ringtone and the
 * holder's timer run while waiting, and onDestroy stops the animation, handler, ringtone, timer
 * and animator that the holder owns.
 */
package com.lorvavan.chat.module.live.fragment;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsEvents;
import app.databinding.MatchPageBinding3;
import anchorstate.AnchorStateHolder;

import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.MediaPlayerHolder;
import com.parau.pro.videochat.R;

import app.language.preference.ResultObserver;
import app.analytics.params.EventParams;

public class WaitModeAnchorFragment extends LiveVideoChatFragment {
    public static final int FRAGMENT_MODE = 0;
    /**
     * It is observed with the view lifecycle owner in initViews, so updates stop reaching the
     * observer once the view is destroyed.
     */
    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public VCProto.AnchorInfo anchorInfo;
    public AnchorStateHolder waitModeHelper;
    // The page's accept places the call (a ring-mode screen places none on its own), reject leaves
    // the screen, and cancel ends the call as LiveVideoChatFragment.onClick does.
    public final View.OnClickListener clickListener = v -> {
        if (v.getId() == R.id.call_accept) initCall();
        else if (v.getId() == R.id.call_reject) finishActivity();
        else onClick(v);
    };

    @Override
    public final void initViews() {
        super.initViews();
        this.binding.includedPanel.getRoot().setVisibility(View.GONE);
        this.binding.includedBar.getRoot().setVisibility(View.GONE);
        this.anchorInfo = (VCProto.AnchorInfo) this.getArguments().getParcelable("anchor_info");
        AnchorStateHolder holder = new AnchorStateHolder(this.getContext(), this.anchorInfo);
        this.waitModeHelper = holder;
        ViewGroup container = this.binding.panelContainer;
        // The page is inflated with attachToRoot false and added to the container only after the
        // ringtone check.
        holder.binding = (MatchPageBinding3) DataBindingUtil.inflate(LayoutInflater.from(holder.context),
                R.layout.fragment_anchor_wait_mode_layout, container, false);
        holder.binding.loadingAnim.setImageAssetsFolder("live_mode");
        MediaPlayer mediaPlayer = MediaPlayerHolder.getInstance().mediaPlayer;
        // The ringtone and timer start only when the shared MediaPlayer is missing or not playing,
        // so a ringtone that is already playing is left running and the timer is not started.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            LiveHelper.playRingtone();
            holder.timer.start();
        }
        container.addView(holder.binding.getRoot());
        MutableLiveData<Integer> status = this.statusLiveData;
        status.observe(this.getViewLifecycleOwner(), new ResultObserver(this, 1));
        holder = this.waitModeHelper;
        View view = holder.binding.loadingAnim;
        // All three parts of the wait page send their taps through clickListener.
        view.setOnClickListener(this.clickListener);
        holder.binding.backgroundImage.setOnClickListener(this.clickListener);
        holder.binding.avatarImage.setOnClickListener(this.clickListener);
        status.setValue(0);
        // Analytics
        String anchorJid = this.anchorInfo.jid;
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("anchor_jid", anchorJid);
        // The value waitmode tells this screen apart from the online-anchor screen, which logs the
        // same event name with other.
        params.put("anchor_state", "waitmode");
        AnalyticsEvents.logEvent("event_matching_success_show", params);
    }

    @Override
    public final void startCall() {
        super.startCall();
        // The status is published only after the base class has started the call.
        statusLiveData.setValue(1);
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        statusLiveData.setValue(4);
        // Once connected, the wait page is removed and its container hidden, leaving the live call
        // views.
        binding.panelContainer.removeAllViews();
        binding.panelContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        // The base teardown runs first, and holder cleanup is skipped when initViews never created
        // a holder.
        super.onDestroy();

        AnchorStateHolder holder = this.waitModeHelper;
        if (holder != null) {
            // Cancel loading animation
            holder.binding.loadingAnim.cancelAnimation();

            // Release handler
            Handler handler = holder.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                holder.handler = null;
            }

            // Stop ringtone
            LiveHelper.stopRingtone();

            // Cancel timer
            CountDownTimer timer = holder.timer;
            if (timer != null) {
                timer.cancel();
                holder.timer = null;
            }

            // Cancel animator
            ValueAnimator animator = holder.animator;
            if (animator != null) {
                animator.cancel();
            }
        }

    }

    @Override
    public final String getRootSource() {
        // HangupReportRunnable reports this value as the root parameter when this fragment hangs
        // up.
        return "match_success_waitmode";
    }
}
