/*
 * A LiveVideoChatFragment set up for ring mode. It hides the included panel, takes its entry
 * source from the arguments, turns off cloud anchors and reports false for video chat, callback
 * and call mode. Resume and retry requests go to a CallListener, which BaseCallFragment sets to
 * restart its connecting flow. Once connected, it completes the ring fragment's progress animation
 * and removes that fragment from the activity.
 */
package com.lorvavan.chat.module.live.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.parau.pro.videochat.R;

public class VideoCallFragment extends LiveVideoChatFragment {

    /**
     * Null until BaseCallFragment sets it; resumeCall and retryCallOnResume do nothing while it is
     * null.
     */
    public CallListener listener;

    @Override
    public final void initViews() {
        super.initViews();
        binding.includedPanel.getRoot().setVisibility(View.GONE);

        if (getArguments() != null) {
            // Without arguments, entrySource keeps its previous value.
            entrySource = getArguments().getString("source");
        }

        useCloudAnchors = false;
    }

    @Override
    public final boolean isVideoChat() {
        return false;
    }

    @Override
    public final void showHostBusyToast() {
        LBEToast.createToast(getActivity(), R.string.video_chat_caller_cancel, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void resumeCall() {
        if (listener != null) listener.onResumeCall();
    }

    @Override
    public final void retryCallOnResume() {
        if (listener != null) listener.onRetryCallOnResumed();
    }


    @Override
    public final boolean isCallbackEnabled() {
        return false;
    }

    @Override
    public final boolean isCallMode() {
        return false;
    }

    @Override
    public final boolean isRingMode() {
        return true;
    }

    @Override
    public final void onConnected() {
        super.onConnected();

        if (getActivity() instanceof LiveActivity) {
            LiveActivity activity = (LiveActivity) getActivity();
            // The ring fragment is looked up on the activity, not held by this fragment.
            Fragment callingFragment = activity.ringFragment;
            if (callingFragment != null) {
                if (callingFragment instanceof BaseCallFragment) {
                    BaseCallFragment fragment = (BaseCallFragment) callingFragment;
                    // end() jumps the animator to its final value of 0.8 and fires the listener
                    // once more. The listeners are then removed so the explicit setProgress(1.0f)
                    // stays in place.
                    if (fragment.binding != null) {
                        ValueAnimator animator = fragment.connectingAnimator;
                        if (animator != null) {
                            animator.end();
                            fragment.connectingAnimator.removeAllUpdateListeners();
                            fragment.binding.avatarProgress.setProgress(1.0f);
                        }
                    }
                }
                // Removal also happens when the ring fragment is not a BaseCallFragment. Removing
                // it without a back stack entry destroys it, so its onDestroy runs, and clearing
                // ringFragment makes a later onConnected skip this block.
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(activity.ringFragment);
                transaction.commitAllowingStateLoss();
                activity.ringFragment = null;
            }
        }

    }

    /**
     * BaseCallFragment.initView implements this to call startConnecting.
     */
    public interface CallListener {

        void onResumeCall();

        void onRetryCallOnResumed();

    }

}
