/*
 * Shows an incoming-call ring card while a VideoCallFragment is prepared behind it in the
 * activity's fragment container. initView sets the app state to CALL, reads the arguments,
 * installs the call fragment with a listener, requests the contact's profile, plays the ringtone
 * and arms a 12-second timeout. Tapping the action view, or the call fragment resuming, leads to
 * startConnecting. startConnecting checks camera and microphone permissions, stops the timeout and
 * then either starts the call or asks the user to recharge. finishCall and onDestroy end the flow,
 * and subclasses add analytics through onAnswerClicked, onConnectingStarted and onCallCancelled.
 */
package com.lorvavan.chat.module.live.fragment;

import config.RequestActionCodes;
import app.databinding.ProgressCardBinding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentTransaction;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.home.VideoCallManager;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;
import permission.PermissionHelper;
import ui.base.BaseBindingFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCallFragment extends BaseBindingFragment<ProgressCardBinding> implements PermissionHelper.PermissionCallback {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Built with no Looper argument, so it runs on the thread that creates the fragment; the
     * timeout and the delayed avatar hide are posted here, and onDestroy clears every pending
     * message on it.
     */
    public final Handler handler = new Handler();

    /**
     * A denial is ignored, so the ring stays on screen and the 12-second timeout can still end the
     * call.
     */
    @Override
    public final void onPermissionDenied(List list) {
    }

    public String contactJid;

    /**
     * Both reasons start empty; subclasses set them in readArguments, and finishCall hands them to
     * onCallCancelled as stat.
     */
    public String cancelReason = "";
    public String timeoutReason = "";
    public String storyId;
    public int step;
    public String source;

    /**
     * Assigned in initView; while it is null, startConnecting returns after the permission check
     * and the timeout stays armed.
     */
    public VideoCallFragment callFragment;

    /**
     * Created on the first startConnecting and reused on later calls;
     * VideoCallFragment.onConnected ends it and strips its update listeners.
     */
    public ValueAnimator connectingAnimator;
    /**
     * Runs 12 s after setupViews unless startConnecting or onDestroy removes it first, then ends
     * the call with reason code 7 and the subclass's timeoutReason.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            finishCall(7, timeoutReason);
        }
    };

    /**
     * Only onResumeCall sets answered; onDestroy reports recharge_close only when pendingCancel is
     * true and answered is still false.
     */
    public boolean answered;
    public boolean pendingCancel;

    @Override
    public void initView() {
        App.instance.conversationState.setValue(CallState.CALL);

        // Without arguments readArguments is skipped, so contactJid, storyId and source stay null
        // and step stays 0.
        if (getArguments() != null) readArguments();

        // The call fragment gets the same Bundle, which may be null.
        Bundle config = getArguments();
        VideoCallFragment fragment = new VideoCallFragment();
        fragment.setArguments(config);
        callFragment = fragment;
        // Both resume paths run startConnecting again, but only onResumeCall marks the call as
        // answered.
        callFragment.listener = new VideoCallFragment.CallListener() {
            @Override
            public void onResumeCall() {
                answered = true;
                startConnecting();
            }

            @Override
            public void onRetryCallOnResumed() {
                startConnecting();
            }
        };

        // The cast assumes the host is a LiveActivity; commitAllowingStateLoss lets the swap go
        // through even after the activity has saved its state.
        if (UIHelper.isActivityAlive(getActivity())) {
            LiveActivity activity = (LiveActivity) getActivity();
            activity.currentFragment = callFragment;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, activity.currentFragment, null);
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
            transaction.commitAllowingStateLoss();
        }

        ApiHelper.requestUser(destroyObservable(), contactJid, new UserProfileCallback(this));

        LiveHelper.playRingtone();

        binding.cardItemAvatar.setVisibility(View.VISIBLE);
        binding.action.setVisibility(View.VISIBLE);
        binding.action.playAnimation();
        // The subclass logs the answer tap before connecting starts.
        binding.action.setOnClickListener(v -> {
            onAnswerClicked();
            startConnecting();
        });
        // Tapping the avatar ends the call with reason code 6.
        binding.avatar.setOnClickListener(v -> finishCall(6, cancelReason));

        // 12 * 1000 = 12000 ms.
        handler.postDelayed(timeoutRunnable, 12 * 1000);
    }

    public void readArguments() {
        contactJid = getArguments().getString("EXTRA_CONTACT");
        storyId = getArguments().getString("story_id");
        step = getArguments().getInt("step");
        source = getArguments().getString("source");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_fake_ring_connecting;
    }

    public abstract void onAnswerClicked();

    /**
     * May run several times: from the answer tap, from either listener callback, and again from
     * onPermissionsGranted. When the context is null, the permission check is skipped.
     */
    public final void startConnecting() {
        if (getContext() != null) {
            Context context = getContext();
            String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            if (!PermissionHelper.hasPermissions(context, permissions)) {
                // Requests both permissions with request code 7 and returns; a full grant
                // re-enters this method through onPermissionsGranted.
                PermissionHelper.requestPermissions(this, null, 7, permissions);
                return;
            }
        }

        if (callFragment == null) return;
        // Connecting has started, so the ring no longer times out.
        handler.removeCallbacks(timeoutRunnable);
        onConnectingStarted();

        binding.action.cancelAnimation();
        ViewAnimations.animateVisibility(View.GONE, binding.action);
        ViewAnimations.animateVisibility(View.GONE, binding.avatar);
        // Ten seconds later the avatar card turns INVISIBLE, unless onDestroy clears the handler
        // first.
        handler.postDelayed(() -> binding.cardItemAvatar.setVisibility(View.INVISIBLE), 10 * 1000);

        binding.progress.setText(R.string.connecting);
        binding.avatarProgress.setVisibility(View.VISIBLE);

        if (connectingAnimator == null) {
            // Fills the progress from 0 to 0.8 over 5000 ms; onConnected later forces it to 1.0.
            connectingAnimator = ValueAnimator.ofFloat(0f, 0.8f);
            connectingAnimator.setDuration(5000);
            connectingAnimator.addUpdateListener(animation -> binding.avatarProgress.setProgress((Float) animation.getAnimatedValue()));
            connectingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        connectingAnimator.start();

        // Connect right away for a direct call or a free first call, otherwise ask to recharge
        boolean isAnswered = LiveHelper.isVipOrHasBalance(callFragment.price)
                || callFragment.firstCallManager.isFreeFirstCall();
        // A user who cannot pay gets the recharge dialog on a fresh start, while on a resumed
        // start noCoinsRunnable is posted on the call fragment's handler after 200 ms.
        if (isAnswered) {
            callFragment.initCall();
            LiveHelper.stopRingtone();
            if (!TextUtils.isEmpty(callFragment.peerId)) callFragment.loadUserInfo(callFragment.peerId);
        } else if (!callFragment.startedFromResume) {
            callFragment.showRechargeDialog();
        } else {
            callFragment.mainHandler.postDelayed(callFragment.noCoinsRunnable, 200);
        }
        // Marks every unpaid attempt, so that destroying the ring before an answer logs reason 5
        // "recharge_close".
        if (!isAnswered) pendingCancel = true;
    }

    public void onConnectingStarted() {
    }

    /**
     * Runs in a fixed order: subclass analytics with stat first, then call info with the reason
     * code (5 recharge close, 6 cancel tap, 7 timeout), then the state goes back to NORMAL, and
     * the activity finishes last.
     */
    public final void finishCall(int reason, String stat) {
        onCallCancelled(stat);
        VideoCallManager.loadCallInfo(reason, step, contactJid, storyId);
        App.instance.conversationState.setValue(CallState.NORMAL);
        finishActivity();
    }

    public void onCallCancelled(String stat) {

    }

    public final void finishActivity() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public final void onDestroy() {
        // This runs before the handler is cleared. Once the handler is cleared, neither the
        // timeout nor the avatar hide can run against a destroyed view.
        if (pendingCancel && !answered) finishCall(5, "recharge_close");
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper calls back onPermissionsGranted or onPermissionDenied on this fragment.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(ArrayList perms) {
        // Connecting restarts only when both requested permissions come back granted; a partial
        // grant does nothing.
        if (perms.size() == 2) {
            startConnecting();
        }
    }

}
