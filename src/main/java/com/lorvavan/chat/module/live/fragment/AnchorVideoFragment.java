/*
 * Shows one anchor video and lets the viewer unlock a private one with coins or VIP. It delegates
 * playback state to a VideoPresent. onActivityCreated fills that presenter from the newInstance
 * arguments, then registers a purchase receiver, an account listener and a billing listener, which
 * onDestroy removes again. Visibility reaches the presenter from onResume, onPause and
 * setUserVisibleHint. Player callbacks mute the clip, hide the loading and cover views, log one
 * play event, and restart the clip on completion while it is visible.
 */
package com.lorvavan.chat.module.live.fragment;

import app.analytics.AnalyticsEvents;
import ui.base.BaseBindingFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.databinding.ListItemBinding;
import app.databinding.VideoPlayerBinding;
import app.analytics.params.EventParams;
import app.session.AccountUtils;
import app.session.SessionManager;
import app.analytics.params.EventParamsBuilder;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import billing2.LanveBexFragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.weldania.core.types.AnchorVideoInfo;

import com.bumptech.glide.Glide;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.present.VideoPresent;
import com.lorvavan.chat.module.live.view.ViewMarker;
import com.lorvavan.chat.ui.widgets.video.ExoVideoPlayer;
import com.lorvavan.chat.ui.widgets.video.VideoPlayer;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import java.util.Locale;

public class AnchorVideoFragment extends BaseBindingFragment<VideoPlayerBinding> implements ViewMarker, View.OnClickListener,
        VideoPlayer.OnCompletionListener, VideoPlayer.OnPreparedListener {
    public static final int DEFAULT_VALUE = 0;
    public ListItemBinding itemBinding;

    /**
     * Null until onActivityCreated, so callbacks that can arrive earlier must check it.
     */
    public VideoPresent presenter;

    /**
     * Makes sure the play event is logged at most once per fragment instance, even when the player
     * prepares again.
     */
    public boolean statsSent = false;

    /**
     * Becomes true once the player has reported onPrepared.
     */
    public boolean prepared;

    /**
     * The argument keys written here are the ones onActivityCreated reads back into the presenter.
     */
    public static AnchorVideoFragment newInstance(AnchorVideoInfo videoInfo, String contactJid,
                                                  String source, String mRootSource) {
        AnchorVideoFragment instance = new AnchorVideoFragment();

        Bundle args = new Bundle();
        args.putParcelable("video_info", videoInfo);
        args.putString("EXTRA_CONTACT", contactJid);
        args.putString("source", source);
        args.putString("root", mRootSource);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_anchor_video;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All presenter fields are filled from the arguments before refreshVideoState() is called.
        presenter = new VideoPresent(getActivity(), this, getChildFragmentManager());
        Bundle arguments = getArguments();
        presenter.starJid = arguments.getString("EXTRA_CONTACT");
        presenter.videoInfo = (AnchorVideoInfo) arguments.getParcelable("video_info");
        presenter.rootSource = arguments.getString("root");
        presenter.source = arguments.getString("source");
        presenter.refreshVideoState();
        // The receiver is registered on the presenter's activity and unregistered from the same
        // activity in onDestroy.
        LocalBroadcastManager.getInstance(presenter.activity).registerReceiver(presenter.purchaseReceiver,
                new IntentFilter("action_purchase_video_success"));
        // Takes a snapshot of the VIP state at creation time; later changes arrive through the
        // account listener added next.
        presenter.vipHandled = AccountUtils.getInstance().isVip();
        SessionManager.getInstance().addAccountListener(presenter);
        Context context = getContext();
        // The same source (videoInfo.thumbnailUrl) is loaded twice: rounded into the background target, and
        // plain into the avatar target.
        Glide.with(context)
                .asBitmap()
                .load(presenter.videoInfo.thumbnailUrl)
                .apply(GlideUtils.getNoAnimateOptions())
                .transform(new RoundedCornersTransformation(80, 0))
                .into(new AnchorBackgroundLoadTarget(this));
        GlideUtils.loadBitmap(getContext(), presenter.videoInfo.thumbnailUrl,
                new AvatarLoadTarget(this));
        // The field instance registered here is the same one removed in onDestroy, so removal
        // matches.
        ListenerHub.getInstance().addListener(billingListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_buy) {
            EventParams params = EventParamsBuilder.create("star_jid", presenter.starJid,
                    "source", presenter.source);
            params.put("type", "coins");
            AnalyticsEvents.logEvent("event_unlock_private_video_paid", params);
            // With too little balance for the video price, a dismissable coin store opens with
            // source "unlock_video_" plus the source, e.g. source "feed" gives
            // "unlock_video_feed". The presenter's purchase callback is attached to it; otherwise
            // the purchase starts directly.
            if (!LiveHelper.hasEnoughBalance(presenter.videoInfo.price)) {
                CoinStoreFragment fragment = CoinStoreFragment.newInstanceDismissable(
                        String.format(Locale.US, "unlock_video_%s", presenter.source), presenter.rootSource, true);
                fragment.coinDialog = presenter.purchaseCallback;
                fragment.show(presenter.fragmentManager, CoinStoreFragment.class.getSimpleName());
            } else {
                presenter.purchaseVideo2();
            }
        } else if (id == R.id.ll_subscribe_vip) {
            Activity activity = presenter.activity;
            // The VIP dialog needs a live AppCompatActivity for its fragment manager; the event
            // below is logged whether or not it is shown.
            if (UIHelper.isActivityAlive(activity) && activity instanceof AppCompatActivity) {
                BaseDialogFragment dialog = LanveBexFragment.newInstance("private_video",
                        presenter.rootSource, null, null);
                dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(),
                        dialog.getClass().getSimpleName());
            }
            EventParams params = EventParamsBuilder.create("star_jid", presenter.starJid,
                    "source", presenter.source);
            params.put("type", "vip");
            AnalyticsEvents.logEvent("event_unlock_private_video_paid", params);
        }
    }

    @Override
    public final void onCompletion(VideoPlayer player) {
        // Restarting on completion loops the clip, but only while the presenter reports the page
        // as visible.
        if(presenter != null && presenter.visible){
            binding.videoView.start();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If any of these four calls throws, the rest of this block is skipped, but the player
        // release and billing-listener removal below still run.
        try{
            LiveHelper.disposeAll(presenter.disposables);
            ((AnchorVideoFragment) presenter.view).binding.videoView.stopPlayback();
            LocalBroadcastManager.getInstance(presenter.activity).unregisterReceiver(presenter.purchaseReceiver);
            SessionManager.getInstance().removeAccountListener(presenter);
        }catch (Exception exception){
            //Do not take any action.
        }
        if (binding != null && binding.videoView != null) {
            // Listeners are cleared before release so no prepared or completion callback reaches
            // this fragment after teardown.
            binding.videoView.setOnPreparedListener(null);
            binding.videoView.setOnCompletionListener(null);
            binding.videoView.release();
            binding.videoView.removeAllViews();
        }
        ListenerHub.getInstance().removeListener(billingListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks the page hidden before pausing, so onCompletion will not restart playback while
        // paused.
        presenter.visible = false;
        ((AnchorVideoFragment) presenter.view).binding.videoView.pause();
    }

    @Override
    public final void onPrepared(VideoPlayer player) {
        // The cast requires the player to be an ExoVideoPlayer; volume 0 starts playback muted.
        ExoVideoPlayer exoPlayer = (ExoVideoPlayer) player;
        exoPlayer.player.setVolume(0f);
        prepared = true;
        ViewAnimations.setVisibleAnimated(binding.loadingBar, false);
        ViewAnimations.setVisibleAnimated(binding.coverImage, false);
        if (!statsSent) {
            AnchorVideoInfo videoInfo = presenter.videoInfo;
            EventParams params = EventParamsBuilder.create("star_jid", presenter.starJid,
                    "source", presenter.source);
            params.put("url", videoInfo.videoUrl);
            // videoInfo.isPublic chooses which of the two play events is logged.
            if (videoInfo.isPublic) {
                AnalyticsEvents.logEvent("event_star_video_play", params);
            } else {
                AnalyticsEvents.logEvent("event_star_video_privatevideo_play", params);
            }
            statsSent = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restores playback state from the current visibility hint instead of assuming
        // the page is shown.
        presenter.onVisibilityChanged(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onActivityCreated has created the presenter, hence the null
        // check.
        if (presenter != null) {
            String videoUrl = presenter.videoInfo.videoUrl;
            presenter.onVisibilityChanged(isVisibleToUser);
        }
    }

    /**
     * Initialised with this fragment, so the callback can reach the fragment it was created for.
     */
    public final BillingCallback billingListener = new BillingCallback(this);

}
