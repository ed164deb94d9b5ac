/*
 * Wait-mode variant of the live video chat fragment, shown while a matched call connects.
 * initCallViews hides the top bar and avatar and inflates a wait layout owned by WaitModeHelper
 * into waitContainer. It starts a wait sound and countdown only when no ringtone is playing.
 * stateLiveData carries the call stage to a StoreObserver. onCallConnected tears the wait layout
 * down, and onDestroy releases everything the helper holds.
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

import com.lorvavan.chat.module.billing.ui.intent.DialogClickListener;
import com.lorvavan.chat.module.billing.ui.newcoin.StoreObserver;
import com.lorvavan.chat.module.live.LiveUtils;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.RingtonePlayer;
import com.parau.pro.videochat.R;

import app.analytics.AnalyticsEvents;
import waitmode.WaitModeHelper;

public class AnchorWaitModeFragment extends LiveVideoChatFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Read from the "anchor_info" fragment argument in initCallViews and used there for the helper
     * and the analytics call.
     */
    public VCProto.AnchorInfo anchorInfo;
    /**
     * Stays null until initCallViews runs, which is why onDestroy checks it before cleaning up.
     */
    public WaitModeHelper waitModeHelper;
    public androidx.lifecycle.MutableLiveData<Integer> stateLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * A single listener instance, shared by the lottie view, the hide layout and the hide button.
     */
    public DialogClickListener hideListener = new DialogClickListener(this, 7);

    @Override
    public final void initCallViews() {
        super.initCallViews();

        //Show only one side video
        binding.topBar.getRoot().setVisibility(View.GONE);
        binding.avatarLayout.getRoot().setVisibility(View.GONE);

        // A missing "anchor_info" argument leaves anchorInfo null, and the jid read in the
        // analytics call at the end then throws NullPointerException.
        anchorInfo = (VCProto.AnchorInfo) getArguments().getParcelable("anchor_info");

        waitModeHelper = new WaitModeHelper(getContext(), anchorInfo);
        ViewGroup container = binding.waitContainer;
        // The layout is inflated with attachToRoot false and only added to the container after the
        // sound decision below.
        waitModeHelper.binding = DataBindingUtil.inflate(LayoutInflater.from(waitModeHelper.context),
                R.layout.fragment_anchor_wait_mode_layout, container, false);
        waitModeHelper.binding.lottieView.setImageAssetsFolder("live_mode");
        MediaPlayer mediaPlayer = RingtonePlayer.getInstance().mediaPlayer;
        // only start the wait sound and countdown if no ringtone is playing
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            LiveUtils.playWaitSound();
            waitModeHelper.countDownTimer.start();
        }
        container.addView(waitModeHelper.binding.getRoot());
        // Observing with the view lifecycle owner ties the observer to this fragment's view rather
        // than to the fragment itself.
        stateLiveData.observe(getViewLifecycleOwner(), new StoreObserver(this, 2));

        waitModeHelper.binding.lottieView.setOnClickListener(hideListener);
        waitModeHelper.binding.hideLayout.setOnClickListener(hideListener);
        waitModeHelper.binding.hideButton.setOnClickListener(hideListener);

        // stateLiveData gets 0 here, after the observer and click listeners are set. It gets 1
        // on call start and 4 on connect.
        stateLiveData.setValue(0);

        AnalyticsEvents.logMatchingSuccessShow(anchorInfo.jid, "waitmode");
    }

    @Override
    public final void startCallIfConnected() {
        super.startCallIfConnected();
        stateLiveData.setValue(1);
    }

    @Override
    public final void onCallConnected() {
        super.onCallConnected();
        stateLiveData.setValue(4);
        // Once connected, the wait layout is removed and its container hidden; nothing in this
        // class adds it back.
        binding.waitContainer.removeAllViews();
        binding.waitContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // If initCallViews never ran, the helper is null and all of this cleanup is skipped.
        if (waitModeHelper != null) {
            waitModeHelper.binding.lottieView.cancelAnimation();
            Handler handler = waitModeHelper.handler;
            if (handler != null) {
                // Passing null removes every pending callback and message; the field is then
                // cleared, as the countdown timer is below.
                handler.removeCallbacksAndMessages(null);
                waitModeHelper.handler = null;
            }
            LiveUtils.stopWaitSound();
            CountDownTimer countDownTimer = waitModeHelper.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                waitModeHelper.countDownTimer = null;
            }
            ValueAnimator animator = waitModeHelper.animator;
            if (animator != null) {
                // Unlike the handler and the countdown timer, the animator is cancelled but its
                // field is not cleared.
                animator.cancel();
            }
        }
    }

    @Override
    public final String getCallRootSource() {
        // The root source reported for calls that start from this wait-mode match screen.
        return "match_success_waitmode";
    }

}
