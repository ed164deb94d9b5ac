/*
 * Shows one anchor's private video in an AnchorVideoFragment, switching between a locked overlay
 * and a looping player depending on whether videoInfo.videoUrl is empty. A video is unlocked
 * either by a coin purchase in purchaseVideo2, whose result is sent as a local broadcast that
 * purchaseReceiver turns into a refreshVideoState call, or by the account turning VIP in onChange.
 * The visible flag gates every playback start, while unlockEventSent and vipHandled keep their
 * analytics events one-shot. starJid, videoInfo and source must be set before the other methods
 * run, and view is cast to AnchorVideoFragment, so only that fragment can be passed in.
 */
package com.lorvavan.chat.module.live.present;

import app.databinding.ListItemBinding;

import app.codec.ConversationService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.analytics.params.EventParams;
import io.reactivex.functions.Consumer;
import app.analytics.params.EventParamsBuilder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents;
import app.session.AccountInfoListener;
import app.session.SessionManager;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.ui.coin.RechargeResultListener;
import com.lorvavan.chat.module.live.fragment.AnchorVideoFragment;
import com.lorvavan.chat.module.live.view.ViewMarker;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import java.io.File;
import java.util.HashSet;

/**
 * Registered as an AccountInfoListener so that onChange can react when the account becomes VIP.
 */
public final class VideoPresent implements AccountInfoListener {

    public final Activity activity;
    public final ViewMarker view;
    public final FragmentManager fragmentManager;

    /**
     * Holds each subscription that ConversationService.subscribe returns in purchaseVideo2 and
     * onChange.
     */
    public final HashSet disposables = new HashSet();
    public String starJid;
    public AnchorVideoInfo videoInfo;

    public String source;
    public String rootSource;
    /**
     * Written only by onVisibilityChanged and read through fragment.presenter before every
     * videoView.start call.
     */
    public boolean visible = false;
    /**
     * Keeps the locked-page show event to at most one per presenter instance.
     */
    public boolean unlockEventSent = false;
    /**
     * Set on the first VIP account update, so the VIP success event and the video refetch happen
     * only once.
     */
    public boolean vipHandled;
    public String pendingVideoUrl;

    public VideoPresent(FragmentActivity activity, ViewMarker view, FragmentManager fragmentManager) {
        this.activity = activity;
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Used as a recharge listener: a successful recharge goes straight to buying the video, while
     * a failure or close does nothing.
     */
    public final RechargeResultListener purchaseCallback = new RechargeResultListener() {

        @Override
        public void onResult(boolean success) {
            if (success) {
                // purchase directly
                purchaseVideo2();
            }
        }

        @Override
        public void onClose() {
        }
    };
    /**
     * Receives the broadcast that purchaseVideo2 sends, so every registered presenter, the buyer
     * included, picks up the new URL.
     */
    public final BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            String action = intent.getAction();
            if (!TextUtils.equals(action, "action_purchase_video_success"))
                return;

            AnchorVideoInfo videoInfo = intent.getParcelableExtra("video_info");
            if (videoInfo == null) return;

            String checkSum = videoInfo.checkSum;
            // Matching on checkSum lets another page showing the same video unlock as well; the
            // other fields of the received copy are ignored.
            if (TextUtils.equals(checkSum, VideoPresent.this.videoInfo.checkSum)) {
                // Only the video url changes
                VideoPresent.this.videoInfo.videoUrl = videoInfo.videoUrl;
                refreshVideoState();
            }
        }
    };

    /**
     * Asks the API to buy the video for starJid and checkSum, and treats a non-empty URL as
     * success and an empty URL or an error as failure, logging each outcome.
     */
    public final void purchaseVideo2() {
        disposables.add(ConversationService.subscribe(ConversationService.getApi().purchaseVideo(starJid, videoInfo.checkSum),
                new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        if (!TextUtils.isEmpty(url)) {
                            LBEToast.createToast(activity, R.string.successfully_unlocked, Toast.LENGTH_SHORT).show();
                            // The URL is stored before the broadcast so that the parcelled
                            // videoInfo already carries it.
                            videoInfo.videoUrl = url;

                            Intent intent = new Intent("action_purchase_video_success");
                            intent.putExtra("video_info", videoInfo);
                            LocalBroadcastManager.getInstance(App.instance)
                                    .sendBroadcast(intent);
                            // Reloads the account info after coins have been spent on the
                            // purchase.
                            SessionManager.getInstance().requestAccountInfo(null);

                            trackUnlockResult("Success", "coins", "");
                        } else {
                            LBEToast.createToast(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show();

                            trackUnlockResult("Failure", "coins", "no_reason");
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LBEToast.createToast(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show();

                        // The failure reason is the full stack trace of the error.
                        trackUnlockResult("Failure", "coins", Log.getStackTraceString(throwable));
                    }
                }));
    }

    /**
     * Resumes playback when the page is shown with a known URL, and pauses it when the page is
     * hidden.
     */
    public final void onVisibilityChanged(boolean visible) {
        this.visible = visible;

        if (visible) {
            if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
                AnchorVideoFragment fragment = (AnchorVideoFragment) view;
                VideoPresent present = fragment.presenter;
                // Starts playback only if the fragment's presenter is both present and marked
                // visible.
                if (present != null && present.visible) {
                    fragment.binding.videoView.start();
                }
            }

            // Logs the unlock page as shown only while the video is still locked, that is, while
            // its URL is empty.
            if (this.visible && TextUtils.isEmpty(videoInfo.videoUrl) && !unlockEventSent) {
                EventParams params = EventParamsBuilder.create("star_jid", starJid, "source", source);
                params.put("check_sum", videoInfo.checkSum);
                AnalyticsEvents.logEvent("event_unlock_privatevideo_page_show", params);
                unlockEventSent = true;
            }
        } else {
            ((AnchorVideoFragment) view).binding.videoView.pause();
        }
    }

    /**
     * Logs a paid-unlock result; type is "coins" or "vip", and reason is empty on success.
     */
    public final void trackUnlockResult(String result, String type, String reason) {
        EventParams params = EventParamsBuilder.create("star_jid", starJid, "source", source);
        params.put("type", type);
        params.put("result", result);
        params.put("reason", reason);
        AnalyticsEvents.logEvent("event_unlock_private_video_paid_result", params);
    }

    /**
     * Rebuilds the view from videoInfo: when locked, it shows the overlay, and in every case it
     * prepares the player if a URL exists.
     */
    public final void refreshVideoState() {
        boolean locked = TextUtils.isEmpty(videoInfo.videoUrl);
        AnchorVideoFragment fragment = (AnchorVideoFragment) view;
        String videoUrl = null;
        if (locked) {
            // The overlay is inflated only once and cached on the fragment, so repeated refreshes
            // reuse it.
            if (fragment.itemBinding == null) {
                fragment.itemBinding = (ListItemBinding) DataBindingUtil.inflate(fragment.getLayoutInflater(),
                        R.layout.layout_anchor_video_locked, null, false);
                fragment.itemBinding.root.setOnClickListener(fragment);
                fragment.itemBinding.infoLayout.setOnClickListener(fragment);
                // Shows the unlock price taken from the fragment presenter's videoInfo.price.
                fragment.itemBinding.timeView.setText(fragment.getString(R.string.unlock_private_videos,
                        Integer.valueOf(fragment.presenter.videoInfo.price)));
                // Clears the container so that the overlay is its only child.
                fragment.binding.container.removeAllViews();
                fragment.binding.container.addView(fragment.itemBinding.getRoot());
            }
            ViewAnimations.setVisible(fragment.binding.container, true);
        } else if (fragment.itemBinding != null) {
            ViewAnimations.setVisible(fragment.binding.container, false);
        }

        String url = videoInfo.videoUrl;
        if (!TextUtils.isEmpty(url)) {
            // Prefer a locally cached copy of the video
            try {
                String localPath = App.instance.getSharedPreferences("localVideo.sp", Context.MODE_PRIVATE).getString(url, "");
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    videoUrl = "file://" + localPath;
                } else {
                    videoUrl = url;
                }
            } catch (Exception e) {
                e.printStackTrace();
                videoUrl = url;
            }
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            // The player is set up again on every refresh with the fragment as its listeners, and
            // it loops the video.
            fragment.binding.videoView.initPlayer();
            fragment.binding.videoView.setOnPreparedListener(fragment);
            fragment.binding.videoView.setOnCompletionListener(fragment);
            fragment.binding.videoView.setLooping(true);
            fragment.binding.videoView.prepare(videoUrl);
            ViewAnimations.setVisible(fragment.binding.videoView, true);
            // Preparing does not start playback; start happens only while the presenter is
            // visible.
            if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
                VideoPresent present = fragment.presenter;
                if (present != null && present.visible) {
                    fragment.binding.videoView.start();
                }
            }
        }
    }

    /**
     * On the first account update that reports VIP, logs a VIP unlock and, unless source is
     * "star_video", fetches the anchor video again for starJid.
     */
    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null) {
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            if (userAccount != null && !vipHandled && userAccount.isVip) {
                vipHandled = true;
                trackUnlockResult("Success", "vip", "");

                if (!TextUtils.equals(source, "star_video")) {
                    // Fetch the unlocked video after a VIP purchase
                    disposables.add(ConversationService.subscribe(ConversationService.getApi()
                                    .getAnchorVideo(starJid),
                            new AnchorInfoConsumer(this),
                            new ErrorConsumer()));
                }
            }
        }
    }

}
