/*
 * Drives the caller's side of a one-to-one live video call, from the connecting screen through the
 * connected call to teardown. initViews and onActivityCreated register the config, dialog,
 * listener-hub and account listeners that onDestroy removes again. onCallModeChanged checks price,
 * balance, first-call state and then permissions before startCall rings and sends the call. During
 * the call, gifts, demanded gifts, emoji unlocks and VIP requests check the gems balance first and
 * fall back to the coin store, recharge or reminder dialogs. Call history is saved by cancelCall
 * or finishCall, and cancelCall and onDestroy share the isCallEnabled flag so only the first of
 * them logs the exit event.
 */
package com.lorvavan.chat.module.live.fragment;

import com.android.billingclient.api.Purchase;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.analytics.AnalyticsEvents;
import app.billing.PaymentManager;
import app.billing.PurchaseCallback;
import app.callbacks.AppCallback;
import app.callbacks.ChatEntry;
import app.codec.ConversationService;
import app.databinding.FrameTextBinding6;
import app.databinding.DualFrameBinding;
import app.databinding.LiveRoomBinding;
import home.dialog.MainActivityEntry;
import deal.DealAction;
import home.dialog.EntryHolder;
import app.chat.model.BaseMessage;
import app.chat.model.MessageType;
import app.chat.message2.MediaMessage;
import app.analytics.params.EventParams;
import android.provider.Settings;
import app.prefs.ConfigPreferences;
import app.billing2.BillingProductType;
import prop.PropUtils;
import story.PurchaseSource;
import story.StoryArguments;
import app.session.AccountInfoListener;
import app.session.AccountUtils;
import app.session.SessionManager;
import app.glide.transform.BlurTransformation;
import app.analytics.params.EventParamsBuilder;
import v1.AnchorStatus;
import v1.AnchorStatusItem;
import v1.CallEndReason;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.bumptech.glide.Glide;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.coin.LiveRechargeDialogFragment;
import com.lorvavan.chat.module.billing.ui.coin.RechargeResultListener;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.billing.util.CountDownManager;
import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.module.dialog.CountDownActivity;
import com.lorvavan.chat.module.dialog.DialogManager;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.ChatSpanUtils;
import com.lorvavan.chat.module.live.DialogDismissListener;
import com.lorvavan.chat.module.live.DialogDismissAndRunListener;
import com.lorvavan.chat.module.live.CloudAnchorDialogManager;
import com.lorvavan.chat.module.live.CloudAnchorPreloadCallback;
import com.lorvavan.chat.module.live.CloudAnchorPreloadErrorHandler;
import com.lorvavan.chat.module.live.HistorySaver;
import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.LiveStateCallback;
import com.lorvavan.chat.module.live.present.CoinCountDownPresent;
import com.lorvavan.chat.module.live.present.VideoChatPresenter;
import com.lorvavan.chat.module.live.view.AbsWidgetView;
import com.lorvavan.chat.module.live.view.CountDownView;
import com.lorvavan.chat.module.live.view.GiftsView;
import com.lorvavan.chat.module.live.view.RechargeView;
import com.lorvavan.chat.module.notify.NotifyRequestDialogActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.lorvavan.chat.ui.widgets.rangeseekbar.DensityUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.FirstCallHelper;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.MediaPlayerHolder;
import com.lorvavan.chat.utility.PermissionUtils;
import com.lorvavan.chat.utility.ResultCallback;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements PurchaseCallback for the PaymentManager built in onConnected, ConfigObserver for the
 * registration in initViews, and CountDownListener for countDownView. DialogListener is served by
 * onDismissed, ListenerHub.Observer by onChanged and AccountInfoListener by onChange.
 */
public class LiveVideoChatFragment extends AbstractVideoChatFragment implements PurchaseCallback,
        ConfigPreferences.ConfigObserver, CountDownView.CountDownListener, DialogManager.DialogListener, ListenerHub.Observer, AccountInfoListener {
    public static final int PLACEHOLDER_INDEX = 0;

    public final ArrayList<ResultCallback<VCProto.FirstCallResponse>> firstCallCallbacks;
    /**
     * Subscription SKUs from the latest onSkusLoaded call that carried any; replaced as a whole
     * each time.
     */
    public final ArrayList subscribeSkus;
    /**
     * Animators that cancelAnimators cancels together when the call connects or the fragment is
     * destroyed.
     */
    public final ArrayList<ValueAnimator> runningAnimators;
    /**
     * Built in onConnected and released in onDestroy. It is null before the call connects, so SKU
     * taps before then start no payment.
     */
    public PaymentManager chatPresenter;
    /**
     * Set by onUserProfile and read in onCallEnded to hand the host's avatar and name to the
     * notify manager.
     */
    public UserProfile hostProfile;
    /**
     * Latest ReceivedDemandGift message from onEvent; GemPurchaseCallback marks it completed after
     * the gift is sent.
     */
    public MediaMessage pendingDemandGift;
    /**
     * Whether the account was already VIP when last checked. onChange uses it so the became-VIP
     * path runs only on the first switch.
     */
    public boolean vipChecked;
    public FirstCallHelper firstCallManager;
    /**
     * The startCall step saved by onCallModeChanged, so onRequestPermissionsResult can run it once
     * both permissions are granted.
     */
    public Runnable permissionCallback;
    /**
     * Read from the extra_cloud_anchors argument in initViews. It turns on cloud-anchor preloading
     * in startCall and the fallback dialogs on cancel, timeout and rejection.
     */
    public boolean useCloudAnchors;
    /**
     * Set when the recharge dialog closes under hub state 258; onResume consumes it and retries
     * the call.
     */
    public boolean needResumeCall;
    /**
     * Marks a retry begun from onResume, so a balance that is still short finishes the screen
     * instead of doing nothing.
     */
    public boolean startedFromResume;
    /**
     * Elapsed-realtime value taken in startCall; cancelCall passes the seconds since then to the
     * cloud-anchor dialog.
     */
    public long connectStartTime;
    /**
     * Set when a VIP chat request fails the balance check; the next onChange clears it and re-runs
     * respondVipChat(TRUE).
     */
    public boolean vipInsufficientPending;

    /**
     * Receives the result of the connecting-screen recharge dialog opened by showRechargeDialog.
     */
    public final RechargeResultListener coinRechargeListener = new RechargeResultListener() {
        @Override
        public final void onResult(boolean success) {
            // A successful recharge retries the call with isInit false. A balance that is still
            // short then does nothing more unless startedFromResume is set.
            if (success) {
                LiveVideoChatFragment.this.retryCallOnResume();
            }
        }

        @Override
        public final void onClose() {
            LiveVideoChatFragment fragment = LiveVideoChatFragment.this;
            if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                // Under hub state 258 the screen stays open. An unpaid account with a running
                // countdown gets the countdown screen, and in every case the call is marked to
                // retry on the next onResume with the hub set to 257. Any other state ends the
                // screen after 200 ms through noCoinsRunnable.
                if (ListenerHub.getInstance().state == 258) {
                    CountDownManager manager = CountDownManager.getInstance();
                    FragmentActivity activity = fragment.getActivity();
                    String root = fragment.getRootSource();
                    String storyId = fragment.storyId;
                    String step = String.valueOf(fragment.step);
                    if (!AccountUtils.isPaid() && manager.isRunning()) {
                        ListenerHub.getInstance().setState(257);
                        CountDownActivity.launchWithStory(activity, root, storyId, step);
                    }
                    fragment.needResumeCall = true;
                    ListenerHub.getInstance().setState(257);
                } else {
                    fragment.mainHandler.postDelayed(fragment.noCoinsRunnable, 200L);
                }
            }
        }
    };

    public final Runnable noCoinsRunnable = new Runnable() {
        @Override
        public final void run() {
            LiveVideoChatFragment fragment = LiveVideoChatFragment.this;
            if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                // Tags the exit analytics with no_enough_coins before finishing, since cancelCall
                // and onDestroy pass eventParams to logExitCall.
                fragment.eventParams.put("error_reason", "no_enough_coins");
                fragment.getActivity().finish();
            }
        }
    };

    /**
     * Posted 200 ms after an initial onCallModeChanged finds the balance short; onDestroy removes
     * it from mainHandler.
     */
    public final Runnable rechargeRunnable = new Runnable() {
        @Override
        public final void run() {
            LiveVideoChatFragment.this.showRechargeDialog();
        }
    };

    /**
     * Reacts to the recharge panel showing or hiding. Showing sets the hub state to 258, fades the
     * input view out and hides the content layout; hiding reverses both.
     */
    public final LiveStateCallback visionChangeListener = new LiveStateCallback() {
        @Override
        public final void onStateChanged(int height, boolean visible, boolean animate) {
            if (visible) {
                ListenerHub.getInstance().setState(258);
            }
            LiveRoomBinding roomBinding = LiveVideoChatFragment.this.binding;
            if (visible) {
                ViewAnimations.alphaAnimator(roomBinding.inputView, 0.0F).start();
                ViewAnimations.animateVisibility(false, roomBinding.contentLayout, ViewAnimations.translationFor(roomBinding, false));
            } else {
                ViewAnimations.alphaAnimator(roomBinding.inputView, 1.0F).start();
                ViewAnimations.animateVisibility(true, roomBinding.contentLayout, ViewAnimations.translationFor(roomBinding, true));
            }
            ViewAnimations.applyRechargeState(roomBinding, visible);
        }
    };

    /**
     * Starts a purchase for a tapped recharge SKU, throttled per listener by lastClickTime.
     */
    public final ItemClickListener skuClickListener = new ItemClickListener() {
        public long lastClickTime = 0L;

        @Override
        public final void onItemClick(Object item) {
            SkuItem skuItem = (SkuItem) item;
            // ignore repeated taps within one second
            if (Math.abs(System.currentTimeMillis() - lastClickTime) >= 1000) {
                // The absolute difference also lets a tap through after the clock moves back by a
                // second or more. lastClickTime is updated for every tap past the throttle, even
                // when no PaymentManager exists yet.
                lastClickTime = System.currentTimeMillis();
                PaymentManager manager = LiveVideoChatFragment.this.chatPresenter;
                if (manager != null) {
                    manager.startPayment(skuItem);
                }
            }
        }
    };

    /**
     * The gifts panel's recharge button opens the coin store tagged gift_recharge; the Boolean
     * result is not read.
     */
    public final ResultCallback<Boolean> rechargeClickListener = new ResultCallback<Boolean>() {
        @Override
        public final void onResult(Boolean result) {
            LiveVideoChatFragment.this.showCoinStore("gift_recharge");
        }
    };

    public final ItemClickListener giftClickListener = new ItemClickListener() {
        @Override
        public final void onItemClick(Object item) {
            VCProto.VPBProp prop = (VCProto.VPBProp) item;
            LiveVideoChatFragment.sendGift(LiveVideoChatFragment.this, prop, "gift_button");
        }
    };

    /** Unlock requests made from the emoji panel; disposed in onDestroy. */
    public final HashSet<Disposable> disposables = new HashSet<>();

    /** The emoji unlock click handler; its result consumers reach the fragment through it. */
    public abstract class EmojiUnlockListener implements ItemClickListener {
        public final LiveVideoChatFragment fragment = LiveVideoChatFragment.this;
    }

    public final EmojiUnlockListener unlockClickListener = new EmojiUnlockListener() {
        @Override
        public final void onItemClick(Object item) {
            VCProto.MaterialCategory category = (VCProto.MaterialCategory) item;
            int price = category.price;
            LiveVideoChatFragment fragment = LiveVideoChatFragment.this;
            // The unlock runs only when checkCoinsOrShowDialog returns false, meaning the balance
            // covers the price or the activity is gone. The UNLOCK deal request sends the category
            // id as a string, and its results go to PurchaseResponseConsumer and
            // UnlockFailureConsumer.
            if (!fragment.checkCoinsOrShowDialog(price, "unlock_emoji")) {
                fragment.disposables.add(ConversationService.subscribeWithComplete(ApiProvider.requestVpbDeal(RequestParams.create().put("action", DealAction.UNLOCK)
                        .put("id", String.valueOf(category.categoryId))), new PurchaseResponseConsumer(this), new UnlockFailureConsumer(this), new EmptyAction()));
            }
        }
    };

    /**
     * Ends a call that can't connect because the host is offline or busy. It logs the failure with
     * the elapsed seconds, shows the offline or busy toast to match callState, releases the call,
     * runs finishCall(2) and closes the activity.
     */
    public final Runnable hostBusyRunnable = new Runnable() {
        @Override
        public final void run() {
            LiveVideoChatFragment fragment = LiveVideoChatFragment.this;
            if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                // Without arguments the source defaults to star_video, as in onCallEnded and
                // onActivityCreated.
                AnalyticsEvents.logUserConnectFailed(fragment.peerId, String.valueOf(fragment.callState), LiveHelper.elapsedSeconds(fragment.callStartTime),
                        fragment.getArguments() == null ? "star_video" : fragment.getArguments().getString("source"),
                        LiveHelper.elapsedSeconds(fragment.lastUpdateTime), fragment.callState, fragment.getRootSource());
                LBEToast.createToast(fragment.getActivity(),
                        fragment.callState == AnchorStatus.offline ? R.string.star_is_offline
                        : R.string.host_is_busy, Toast.LENGTH_SHORT).show();
                fragment.releaseCall();
                fragment.finishCall(2);
                if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                    fragment.getActivity().finish();
                }
            }
        }
    };

    /**
     * A DelayedAction with argument 0, built in the constructor and posted for 5 seconds in
     * onActivityCreated when price is -1.
     */
    public final Runnable autoTimeoutRunnable;

    @Override
    public final ChatSpanUtils.BubbleType getDialogType() {
        return ChatSpanUtils.BubbleType.USER_RECEIVE;
    }

    /**
     * Used by onCallEnded for a rejected call; it stays up longer than the toast in
     * hostBusyRunnable.
     */
    public void showHostBusyToast() {
        LBEToast.createToast(getActivity(), R.string.host_is_busy, Toast.LENGTH_LONG).show();
    }

    public LiveVideoChatFragment() {
        this.firstCallCallbacks = new ArrayList<>();
        this.subscribeSkus = new ArrayList();
        this.runningAnimators = new ArrayList<>();
        this.autoTimeoutRunnable = new DelayedAction(this, 0);
    }

    /**
     * Cancels the tracked animators and hides the top bar, then ends the connecting progress
     * animator started in onUpdateIce. Its update listeners are removed before progress is set to
     * 1.0, so it can't write the bar again.
     */
    public final void cancelAnimators() {
        // Cancelling works on a copy of the list.
        for (ValueAnimator animator : new ArrayList<>(this.runningAnimators)) { // a cancelled one may start the next (adds to the list)
            if (animator != null) {
                animator.cancel();
            }
        }

        LiveRoomBinding roomBinding = this.binding;
        if (roomBinding != null) {
            roomBinding.includedBar.getRoot().setVisibility(View.GONE);
            if (this.binding != null) {
                ValueAnimator animator = this.animator;
                if (animator != null) {
                    animator.end();
                    this.animator.removeAllUpdateListeners();
                    this.binding.includedPanel.matchProgress.setProgress(1.0F);
                }
            }
        }
    }

    /**
     * Opens the recharge dialog from the connecting screen with the peer, root, story, step and
     * price. The source is prefixed, so star_video becomes connecting_star_video. Stage becomes
     * recharge for the exit analytics, and nothing is shown once the fragment is no longer added.
     */
    public final void showRechargeDialog() {
        this.stage = "recharge";
        String jid = this.peerId;
        String entrySource = String.format(Locale.US, "connecting_%s", this.source);
        String root = this.getRootSource();
        String storyId = this.storyId;
        String step = String.valueOf(this.step);
        int price = this.price;
        LiveRechargeDialogFragment fragment = new LiveRechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", entrySource);
        bundle.putString("EXTRA_JID", jid);
        bundle.putString("root", root);
        bundle.putString("step", step);
        bundle.putString("story_id", storyId);
        bundle.putInt("price", price);
        fragment.setArguments(bundle);
        fragment.resultListener = this.coinRechargeListener;
        if (this.isAdded()) {
            fragment.show(this.getChildFragmentManager(), "tag_video_chat");
        }
    }

    /**
     * Opens the dismissable coin store tagged with the given source while the activity is alive;
     * showCoinStoreFor does the same.
     */
    public final void showCoinStore(String storySource) {
        if (LiveHelper.isActivityAlive(this.getActivity())) {
            CoinStoreFragment.newInstanceDismissable(storySource, this.getRootSource(), false)
                    .show(this.getChildFragmentManager(), CoinStoreFragment.class.getSimpleName());
        }
    }

    public final void showCoinStoreFor(String entrySource) {
        if (LiveHelper.isActivityAlive(this.getActivity())) {
            CoinStoreFragment.newInstanceDismissable(entrySource, this.getRootSource(), false)
                    .show(this.getChildFragmentManager(), CoinStoreFragment.class.getSimpleName());
        }
    }

    /**
     * Both retry paths re-run onCallModeChanged with isInit false, so a short balance finishes the
     * screen only when startedFromResume is set.
     */
    public void retryCallOnResume() {
        this.onCallModeChanged(false);
    }

    public void resumeCall() {
        this.onCallModeChanged(false);
    }

    /**
     * Runs when the caller taps cancel while connecting. A live call gets a cancel when
     * isRestoring is set, or a reject with reason active when isDetached is set, each recording
     * its error_reason. A history row of type 4 with zero length and SELF_CANCEL is then saved,
     * the cancel click is logged and the activity finishes.
     */
    public final void cancelCall() {
        Call currentCall = this.call;
        ConcurrentHashMap params = this.eventParams;
        if (currentCall != null) {
            if (this.isRestoring) {
                XMPPCallManager.shared().sendCallCancel(this.call.getSid());
                params.put("error_reason", "self_cancel");
            } else if (this.isDetached) {
                XMPPCallManager.shared().sendCallReject(this.call.getSid(), "active");
                params.put("error_reason", "self_reject");
            }
        }

        this.getVideoHistory().setVideoStartTime(System.currentTimeMillis());
        this.getVideoHistory().setVideoEndTime(System.currentTimeMillis());
        this.getVideoHistory().setVideoType(4);
        this.getVideoHistory().setCallStatus(CallEndReason.SELF_CANCEL);
        HistorySaver.INSTANCE.saveHistory(this.getVideoHistory());

        long realConnectTime = LiveHelper.elapsedSeconds(this.lastUpdateTime);
        String jid = this.peerId;
        long waitTimeSec = LiveHelper.elapsedSeconds(this.callStartTime);
        AnchorStatus anchorStatus = this.callState;
        String root = this.getRootSource();
        String entrySource = this.source;
        EventParams eventData = AnalyticsEvents.createBaseParams();
        eventData.put("star_jid", jid);
        eventData.put("wait_time_millis", waitTimeSec);
        eventData.put("real_connecting_time", realConnectTime);
        eventData.put("anchor_status", AnalyticsEvents.anchorStatusText(anchorStatus));
        eventData.put("source", entrySource);
        eventData.put("root", root);
        AnalyticsEvents.logEvent("event_user_connect_click_cancel", eventData);
        // getAndSet flips the flag, so whichever of cancelCall and onDestroy runs first logs the
        // exit event and the other skips it.
        if (!this.isCallEnabled.getAndSet(true)) {
            AnalyticsEvents.logExitCall(this.source, this.getCallSid(), this.stage, this.connected, params, this.getRootSource(), this.callState, this.extraParams);
        }

        // With cloud anchors on, offers other anchors and passes the seconds spent connecting
        // since startCall.
        if (this.useCloudAnchors) {
            CloudAnchorDialogManager manager = CloudAnchorDialogManager.getInstance();
            String anchorSource = CloudAnchorDialogManager.concat("source_user_cancel_", this.source);
            String peer = this.peerId;
            manager.showCloudAnchorDialog(LiveHelper.elapsedSeconds(this.connectStartTime), anchorSource, peer, this.getRootSource());
        }

        this.mainHandler.removeCallbacks(this.hostBusyRunnable);
        if (LiveHelper.isActivityAlive(this.getActivity())) {
            this.getActivity().finish();
        }

        // Returns the app-wide conversation state to NORMAL after the activity is told to finish.
        App.instance.conversationState.setValue(CallState.NORMAL);
    }

    @Override
    public final void onBlurViewsInit() {
    }

    @Override
    public final void onAnimationViewInit() {
    }

    @Override
    public final void onGiftIconInit() {
    }

    /**
     * Keeps the host profile for onCallEnded and shows its avatar; a free first call hides the
     * panel's info row. A null profile goes only to super.
     */
    @Override
    public final void onUserProfile(UserProfile info) {
        super.onUserProfile(info);
        if (info == null) {
            return;
        }
        hostProfile = info;
        GlideUtils.loadNoAnimate(binding.includedBar.avatarImage, info.getAvatarUrl());
        FirstCallHelper helper = firstCallManager;
        if (helper != null && helper.isFreeFirstCall()) {
            binding.includedPanel.infoRow.setVisibility(View.GONE);
        }
    }

    /**
     * False only for WaitModeAnchorFragment and its subclasses; startCall plays the ringtone only
     * for video chats.
     */
    public boolean isVideoChat() {
        return !(this instanceof WaitModeAnchorFragment);
    }

    /**
     * Rings, preloads cloud anchors if enabled, then sends the call unless it was already started,
     * there is no call or the host is offline. Last, it refreshes callState from the anchor status
     * API for later toasts and analytics.
     */
    public void startCall() {
        MediaPlayer player = MediaPlayerHolder.getInstance().mediaPlayer;
        // No player counts as not playing, so the ringtone starts unless a player is already
        // playing.
        if ((player != null ? !player.isPlaying() : true) && this.isVideoChat()) {
            LiveHelper.playRingtone();
        }
        if (this.useCloudAnchors) {
            CloudAnchorDialogManager manager = CloudAnchorDialogManager.getInstance();
            String root = this.getRootSource();
            // getAndSet skips the preload once the preloading flag is set, so the cached anchors
            // are cleared only when a new preload starts. Without main info the client IP is
            // empty.
            if (!manager.preloading.getAndSet(true)) {
                manager.cloudAnchors.clear();
                VCProto.MainInfoResponse response = SessionManager.getInstance().getMainInfo();
                String clientIp = response == null ? "" : response.clientIp;
                ConversationService.subscribe(ConversationService.getApi().getExtraAnchors(clientIp, "com.parau.pro.videochat", 31),
                        new CloudAnchorPreloadCallback(manager, root), new CloudAnchorPreloadErrorHandler(manager));
            }
        }

        // Both clocks start here: toConnectTime paces the offline handler below, and
        // connectStartTime feeds the cloud-anchor dialog on cancel.
        this.toConnectTime = SystemClock.elapsedRealtime();
        this.connectStartTime = SystemClock.elapsedRealtime();
        AnchorStatus callStatus = this.callState;
        AtomicBoolean started = this.isStarted;
        boolean alreadyStarted = started.get();
        ConcurrentHashMap params = this.extraParams;
        // isStarted is only read here. A set flag, a missing call or an offline host skips sending
        // and logs Failure.
        if (!alreadyStarted) {
            Call currentCall = this.call;
            if (currentCall != null) {
                if (callStatus != AnchorStatus.offline) {
                    currentCall.setCallStartTime(System.currentTimeMillis());
                    this.stage = "start_call";
                    AnalyticsEvents.logP2pCall("Success", started.get(), this.call, callStatus, this.getRootSource(), this.source, params);
                    this.lastUpdateTime = SystemClock.elapsedRealtime();
                    // The special flag follows the translate setting and the first-call flag
                    // follows isFreeFirstCall before the call is sent.
                    this.call.setSpecialCall(SessionManager.getInstance().isTranslateEnabled());
                    if (this.firstCallManager.isFreeFirstCall()) {
                        this.call.setFirstCall(true);
                    } else {
                        this.call.setFirstCall(false);
                    }

                    XMPPCallManager.shared().sendP2pCall(this.call);
                    if (!SessionManager.isSight()) {
                        LiveHelper.uploadAttribution(this.peerId, UIHelper.getRoot(this.getContext()), this.source);
                    }
                } else {
                    AnalyticsEvents.logP2pCall("Failure", started.get(), this.call, callStatus, this.getRootSource(), this.source, params);
                    this.callState = callStatus;
                    if (LiveHelper.isActivityAlive(this.getActivity())) {
                        // toConnectTime was set moments ago, so elapsed is near zero and the delay
                        // comes out near two seconds. With 300 ms elapsed, the busy handler runs
                        // 1700 ms later.
                        long elapsed = SystemClock.elapsedRealtime() - this.toConnectTime;
                        long delay = 0L;
                        // keep the connecting screen visible for at least two seconds
                        if (elapsed < TimeUnit.SECONDS.toMillis(2L)) {
                            delay = Math.max(0L, TimeUnit.SECONDS.toMillis(2L) - elapsed);
                        }

                        Runnable hostBusyRunnable = this.hostBusyRunnable;
                        if (hostBusyRunnable != null) {
                            // Removing first leaves only one pending busy handler if startCall
                            // runs again.
                            LiveHelper.getMainHandler().removeCallbacks(hostBusyRunnable);
                            LiveHelper.getMainHandler().postDelayed(hostBusyRunnable, delay);
                        }
                    }
                }
            } else {
                AnalyticsEvents.logP2pCall("Failure", started.get(), this.call, callStatus, this.getRootSource(), this.source, params);
            }
        } else {
            AnalyticsEvents.logP2pCall("Failure", started.get(), this.call, callStatus, this.getRootSource(), this.source, params);
        }

        Observable anchorStatusSource = ConversationService.getApi().getAnchorStatus(Collections.singletonList(this.peerId));
        // Picks the status of the entry whose anchor equals peerId, or null when the list is empty
        // or has no match.
        Function statusMapper = new Function() {
            @Override
            public final Object apply(Object result) throws Exception {
                List list = (List) result;
                LiveVideoChatFragment fragment = LiveVideoChatFragment.this;
                if (list != null && list.size() > 0) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        AnchorStatusItem item = (AnchorStatusItem) iterator.next();
                        if (TextUtils.equals(item.anchor, fragment.peerId)) {
                            return item.status;
                        }
                    }
                }
                return null;
            }
        };
        Observable mappedSource = anchorStatusSource.map(statusMapper);
        // RxJava 2 turns a null from map into an error, so an unmatched status reaches
        // IgnoringErrorConsumer and callState keeps its old value. The subscription ends at
        // DESTROY.
        ConversationService.subscribeWithLifecycle(mappedSource, RxLifecycle.bindUntilEvent(this.lifecycleSubject, FragmentEvent.DESTROY), new Consumer() {
            @Override
            public final void accept(Object result) throws Exception {
                LiveVideoChatFragment.this.callState = (AnchorStatus) result;
            }
        }, new IgnoringErrorConsumer());
    }

    /**
     * Switches from the connecting screen to the live call and lays out local and remote video.
     * After super, it builds and resumes the PaymentManager, starts the free-first-call countdown
     * and records the anchor as connected.
     */
    @Override
    public void onConnected() {
        cancelAnimators();
        if (LiveHelper.isActivityAlive(this.getActivity())) {
            this.applyVideoLayout(this.localVideoVisible);
            if (this.localVideoVisible) {
                LiveCameraManager.INSTANCE.attachRemoteView(this.binding.overlayContainer, true);
            } else {
                LiveCameraManager.INSTANCE.attachRemoteView(this.binding.rootLayout, false);
            }
        }

        super.onConnected();
        // The PaymentManager is built only while a context exists and the fragment is added;
        // otherwise chatPresenter stays null and SKU taps do nothing.
        if (this.getContext() != null && this.isAdded()) {
            StoryArguments.Builder argsBuilder = new StoryArguments.Builder();
            argsBuilder.source = "video_chat";
            argsBuilder.root = this.getRootSource();
            argsBuilder.storyId = this.storyId;
            argsBuilder.step = String.valueOf(this.step);
            argsBuilder.activityName = this.getContext().getClass().getSimpleName();
            StoryArguments arguments = new StoryArguments(argsBuilder);

            PaymentManager.Builder builder = new PaymentManager.Builder();
            builder.context = this.getContext();
            builder.listener = this;
            builder.fragmentManager = this.getChildFragmentManager();
            builder.extras = arguments;
            this.chatPresenter = new PaymentManager(builder);

            this.chatPresenter.onResume();
        }

        FirstCallHelper helper = this.firstCallManager;
        if (helper != null && helper.isFreeFirstCall()) {
            VCProto.FirstCallResponse response = this.firstCallManager.firstCallResponse;
            // The countdown takes milliseconds, so a 60-second free call starts at 60000.
            this.binding.countDownView.start(response.freeFirstCallDuration * 1000);
        }

        if (this.firstCallManager.isFreeFirstCall()) {
            // remember this anchor as already connected for the current account
            String anchorJid = this.peerId;
            VCProto.AccountInfo info = SessionManager.getInstance().getAccountInfo();
            String jid;
            if (info != null) {
                jid = info.jid;
            } else {
                jid = "";
            }
            // The anchor jid joins the saved set for this account, where a repeat adds nothing.
            // The set is written back under the account jid plus _had_connect_jids, and jid is
            // empty without account info.
            Set stringSet = ConfigPreferences.getInstance().getStringSet(EventParamsBuilder.concat(jid, "_had_connect_jids"), new HashSet<>());
            stringSet.add(anchorJid);
            ConfigPreferences.getInstance().edit().putStringSet(jid + "_had_connect_jids", stringSet).apply();
        }
    }

    @Override
    public final void onGuideTextInit() {
    }

    /**
     * With blur on, the local preview is only taken out of the target container if it is currently
     * a child of it; the target is the root layout when video is visible, the overlay otherwise.
     * With blur off, the parent's layout runs.
     */
    @Override
    public final void applyVideoLayout(boolean isVideoVisible) {
        if (this.binding.switchBox.isChecked() && LiveHelper.isActivityAlive(this.getActivity())) {
            ViewGroup container;
            if (isVideoVisible) {
                container = this.binding.rootLayout;
            } else {
                container = this.binding.overlayContainer;
            }

            LiveCameraManager manager = LiveCameraManager.INSTANCE;
            if (container != null) {
                View renderView = manager.localRenderer;
                if (renderView != null && renderView.getParent() == container) {
                    container.removeView(manager.localRenderer);
                }
            }
        } else {
            super.applyVideoLayout(isVideoVisible);
        }
    }

    /**
     * Returns an ad-entry callback whose onSelect looks up the prop by ad id and logs the click
     * even when none is found. A found prop is sent as an activity_entrance gift.
     */
    @Override
    public final ChatEntry getAdEntry() {
        return new AppCallback() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final int getType() {
                return 0;
            }

            @Override
            public final void onSelect(String adId) {
                VCProto.VPBProp prop = LiveHelper.findProp(adId);
                LiveVideoChatFragment fragment = LiveVideoChatFragment.this;
                AnalyticsEvents.logActivitySuspendClick(prop, "video", fragment.peerId);
                if (prop != null) {
                    LiveVideoChatFragment.sendGift(fragment, prop, "activity_entrance");
                }
            }
        };
    }

    /**
     * Prefers the first album image over the avatar URL; a null profile gives null.
     */
    @Override
    public final String getDisplayAvatar(UserProfile profile) {
        String pic;
        if (profile != null) {
            if (profile.getAlbums() != null && profile.getAlbums().size() > 0) {
                pic = profile.getAlbums().get(0);
            } else {
                pic = profile.getAvatarUrl();
            }
        } else {
            pic = null;
        }

        return pic;
    }

    /**
     * Handles a demanded-gift message and passes every other message type to super.
     */
    @Override
    public final void onEvent(BaseMessage message) {
        if (message.type == MessageType.ReceivedDemandGift) {
            this.pendingDemandGift = (MediaMessage) message;
            // The message name holds the requested gift id; sendGift compares against
            // requestedGiftId to send that gift through the animation.
            this.requestedGiftId = this.pendingDemandGift.name;
            VCProto.VPBProp gifts = LiveHelper.findProp(this.requestedGiftId);
            if (gifts != null) {
                TextView prop = this.binding.timeText;
                MainActivityEntry entryData = EntryHolder.main;
                activity.ChatEntry model;
                String demand;
                if (entryData != null && (model = entryData.getChatEntry()) != null && model.tip != null) {
                    demand = model.tip;
                } else {
                    demand = null;
                }

                // The main entry's tip is used only when it exists and the prop is selected;
                // otherwise the default demand text is shown.
                prop.setText(demand == null || !LiveHelper.isSelectedProp(gifts) ? App.instance.getString(R.string.gift_demand_desc) : demand);

                MediaMessage demandGift = this.pendingDemandGift;
                demandGift.path = gifts.title;
                demandGift.size = gifts.gemsPrice;
                this.binding.bottomContainer.setOnClickListener(new GemPropClickListener(this, gifts));
                AnalyticsEvents.logUserVideoChatGiftMessageShow(this.pendingDemandGift, this.peerId, true, "");
                String pic1 = PropUtils.getIconUrl(gifts);
                // If the bottom container still sits at originalX, it is animated in and
                // ImageSetCallback sets the icon. Otherwise the icon loads at once and
                // animateSlide runs with no callback.
                if (this.binding.bottomContainer.getX() == this.originalX) {
                    this.animateIfVisible(new ImageSetCallback(this, pic1));
                } else {
                    GlideUtils.loadNoAnimate(this.binding.coverImage, pic1);
                    this.animateSlide(null, false);
                }
            } else {
                AnalyticsEvents.logUserVideoChatGiftMessageShow(this.pendingDemandGift, this.peerId, false, "not_found");
            }
        } else {
            super.onEvent(message);
        }
    }

    /**
     * In call mode it shows the top bar, swallows clicks on it, hides the panel and messages, and
     * loads a blurred waiting background into the anchor-avatar target. It then posts a
     * DelayedAction with argument 1. In every mode it wires the gift icon, recharge button, config
     * and countdown listeners and reads the cloud-anchors flag.
     */
    @Override
    public void initViews() {
        this.bindBlurSwitch();
        if (this.isCallMode()) {
            this.binding.includedBar.getRoot().setVisibility(View.VISIBLE);
            this.binding.includedBar.getRoot().setOnClickListener(new NoOpClickListener());
            this.binding.includedPanel.getRoot().setVisibility(View.INVISIBLE);
            this.binding.messageList.setVisibility(View.GONE);
            if (this.getContext() != null) {
                Context ctx = this.getContext();
                AnchorAvatarLoadTarget target = new AnchorAvatarLoadTarget(this);
                Glide.with(ctx).asBitmap().load(R.drawable.bg_waiting)
                        .apply(GlideUtils.getNoAnimateOptions())
                        .transform(new BlurTransformation(4, 5))
                        .into(target);
            }

            this.binding.getRoot().post(new DelayedAction(this, 1));
        }

        this.binding.iconGift.setOnClickListener(this);
        this.binding.giftsView.setOnRechargeClickListener(this.rechargeClickListener);
        ConfigPreferences.getInstance().registerListener(this);
        this.binding.countDownView.setCountDownListener(this);
        if (this.getArguments() != null) {
            this.useCloudAnchors = this.getArguments().getBoolean("extra_cloud_anchors");
        }
    }

    /**
     * A VIP chat request needs a balance of at least maxItems plus pageSize. With 30 and 10 the
     * threshold is 40, so a balance of 35 sets vipInsufficientPending, shows the reminder and
     * returns without calling super. A zero balance or zero threshold also counts as short, and
     * disabling always goes to super.
     */
    @Override
    public final void respondVipChat(Boolean enabled) {
        if (enabled) {
            VideoChatPresenter presenter = this.presenter;
            int minCoins = presenter.maxItems + presenter.pageSize;
            long balance = AccountUtils.getInstance().getGemsBalance();
            if (!(balance > 0L && minCoins > 0 && balance >= minCoins)) {
                this.vipInsufficientPending = true;
                VideoChatPresenter presenter2 = this.presenter;
                this.checkCoinsOrShowDialog(presenter2.maxItems + presenter2.pageSize, "vip_chat_insufficient");
                return;
            }
        }
        super.respondVipChat(enabled);
    }

    @Override
    public final void onCallBlur(String sid, boolean enabled) {
    }

    /**
     * Handles the blur switch. It logs the new state, then shows a tip when blur turns on or
     * re-applies the saved beauty index when it turns off. It tells the peer while the call hasn't
     * ended and re-lays out local and remote video.
     */
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        String jid = this.peerId;
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("star_jid", jid);
        params.put("blur_status", String.valueOf(isChecked));
        AnalyticsEvents.logEvent("event_video_blur_status", params);

        if (isChecked) {
            LBEToast.createToast(this.getActivity(), R.string.blur_open_tips, Toast.LENGTH_SHORT).show();
        } else {
            this.presenter.applyBeauty(ConfigPreferences.getInstance().readInt("selected_beauty_index"));
        }

        this.bindBlurSwitch();
        Call currentCall = this.call;
        if (currentCall != null && !currentCall.isCallEnded()) {
            XMPPCallManager.shared().sendBlur(this.call.getSid(), isChecked);
        }

        if (LiveHelper.isActivityAlive(this.getActivity())) {
            this.applyVideoLayout(this.localVideoVisible);
            if (this.localVideoVisible) {
                LiveCameraManager.INSTANCE.attachRemoteView(this.binding.overlayContainer, true);
            } else {
                LiveCameraManager.INSTANCE.attachRemoteView(this.binding.rootLayout, false);
            }
        }
    }

    /**
     * Decides whether the call may start. A price of -1 only turns text input on. If the
     * first-call feature is enabled but no response has arrived yet, firstCallShown is set and
     * nothing starts. A short balance without a free first call finishes the screen after 200 ms
     * on a resume retry, opens the recharge dialog on the initial call, and otherwise does
     * nothing. Enough balance runs startCall once camera and microphone are granted.
     */
    @Override
    public final void onCallModeChanged(boolean isInit) {
        this.tvInputEnabled = this.price == -1;
        if (!this.tvInputEnabled) {
            if (FirstCallHelper.hasFirstCallEnabled()) {
                FirstCallHelper helper = this.firstCallManager;
                helper.firstCallShown = (helper.firstCallResponse == null);
                if (helper.firstCallShown) {
                    return;
                }
            }

            Objects.toString(this.firstCallManager.firstCallResponse);
            this.firstCallManager.isFreeFirstCall();
            if (!LiveHelper.isVipOrHasBalance(this.price) && !this.firstCallManager.isFreeFirstCall()) {
                if (this.startedFromResume) {
                    this.mainHandler.postDelayed(this.noCoinsRunnable, 200L);
                } else if (isInit) {
                    this.mainHandler.postDelayed(this.rechargeRunnable, 200L);
                }
            } else {
                Runnable callback = this::startCall;
                this.permissionCallback = callback;
                // The presenter's context must be an Activity for the permission request. Request
                // code 0 comes back in onRequestPermissionsResult, which runs permissionCallback.
                Context context = this.presenter.context;
                if (PermissionUtils.hasPermission(context, "android.permission.CAMERA")
                        && PermissionUtils.hasPermission(context, "android.permission.RECORD_AUDIO")) {
                    callback.run();
                } else {
                    ActivityCompat.requestPermissions((Activity) this.presenter.context,
                            new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 0);
                }
            }
        }
    }

    /**
     * A price of -1 starts the 5-second autoTimeoutRunnable and requests the anchor account until
     * DESTROY; any other price updates the per-minute price. It then reads peerId from
     * EXTRA_CONTACT and requests first-call data when that feature is on. It logs the connect page
     * in call mode and registers the dialog, hub and account listeners that onDestroy removes.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.price == -1) {
            View root = this.binding.getRoot();
            root.postDelayed(this.autoTimeoutRunnable, TimeUnit.SECONDS.toMillis(5L));
            if (!TextUtils.isEmpty(this.peerId)) {
                String jid = this.peerId;
                LiveHelper.requestAnchorAccount(RxLifecycle.bindUntilEvent(this.lifecycleSubject, FragmentEvent.DESTROY), jid, new AnchorInfoCallback(this));
            }
        } else {
            this.updatePricePerMin();
        }
        this.binding.includedPanel.iconView.setOnClickListener(this);
        this.peerId = this.getArguments().getString("EXTRA_CONTACT");

        if (FirstCallHelper.hasFirstCallEnabled() && !TextUtils.isEmpty(this.peerId)) {
            String lastPeer = this.peerId;
            LiveHelper.requestFirstCall(new FirstCallCallback(this), lastPeer);
        }

        if (this.isCallMode()) {
            String jid = this.peerId;
            String entrySource = this.getArguments() == null ? "star_video" : this.getArguments().getString("source");
            String root = this.getRootSource();
            EventParams params = EventParamsBuilder.create("star_jid", jid, "source", entrySource);
            params.put("root", root);
            AnalyticsEvents.logEvent("event_user_connect_page", params);
        }
        DialogManager.getInstance().listeners.add(this);

        ListenerHub.getInstance().addListener(this);

        this.vipChecked = AccountUtils.getInstance().isVip();

        SessionManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needResumeCall is consumed once, and startedFromResume makes a balance that is still
        // short end the screen.
        if (this.needResumeCall) {
            this.needResumeCall = false;
            this.startedFromResume = true;
            this.resumeCall();
        }
    }

    /**
     * Offers back to each of the three widget panels and calls hideView on every one; back is
     * consumed if any panel hid. A null binding leaves back unhandled.
     */
    @Override
    public final boolean onBackPressed() {
        LiveRoomBinding roomBinding = this.binding;
        if (roomBinding == null) {
            return false;
        }
        AbsWidgetView[] views = new AbsWidgetView[]{roomBinding.inputView, roomBinding.giftsView, roomBinding.rechargeView};
        boolean hidden = false;

        for (int i = 0; i < 3; ++i) {
            if (views[i].hideView(null, false)) {
                hidden = true;
            }
        }

        return hidden;
    }

    /**
     * Cancel ends the outgoing call, close opens the hang-up confirmation, and any other id only
     * reaches super, which runs for every click.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.call_cancel) {
            if (id == R.id.iv_close) {
                FragmentActivity currentActivity = getActivity();
                HangupReportRunnable callback = new HangupReportRunnable(this);

                // hangup window
                if (LiveHelper.isActivityAlive(currentActivity)) {
                    DualFrameBinding closeBinding = (DualFrameBinding) DataBindingUtil.inflate(LayoutInflater.from(currentActivity),
                            R.layout.dialog_video_chat_close, null, false);

                    AlertDialog dialog = new AlertDialog.Builder(currentActivity, R.style.BaseDialog)
                            .setView(closeBinding.getRoot()).create();
                    // The left frame dismisses and then runs HangupReportRunnable; the right frame
                    // only dismisses.
                    DialogDismissAndRunListener leftListener = new DialogDismissAndRunListener(dialog, callback);
                    closeBinding.leftFrame.setOnClickListener(leftListener);
                    DialogDismissListener rightListener = new DialogDismissListener(dialog);
                    closeBinding.rightFrame.setOnClickListener(rightListener);
                    dialog.setCanceledOnTouchOutside(true);

                    try {
                        dialog.show();
                        dialog.getWindow()
                                .setLayout(DeviceUtils.getScreenWidth() - DensityUtils.dpToPx(App.instance, 48.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } catch (WindowManager.BadTokenException e) {
                    }
                }
            }
        } else {
            this.cancelCall();
        }

        super.onClick(view);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the two-permission request from onCallModeChanged is expected; any other array size
        // finishes the screen.
        if (permissions.length != 2 || grantResults.length != 2) {
            this.finishActivity();
        } else if (grantResults[0] == 0 && grantResults[1] == 0) {
            Runnable callback = this.permissionCallback;
            if (callback != null) {
                callback.run();
            }
        } else if (PermissionUtils.handleDeniedPermissions((AppCompatActivity) this.getActivity(),
                PermissionUtils.filterGrantedPermissions(permissions, grantResults), new LiveFragmentListener(this))) {
            // After a denial, the screen finishes only when handleDeniedPermissions returns true.
            this.finishActivity();
        }
    }

    /** The user turned the permission dialog down: the call can't go on without camera and mic. */
    public final void onPermissionDenied() {
        this.finishActivity();
    }

    /**
     * Under hub state 258, an unpaid account with a running countdown moves the hub to 257 and
     * opens the countdown screen.
     */
    @Override
    public final void onChanged() {
        if (ListenerHub.getInstance().state == 258) {
            CountDownManager manager = CountDownManager.getInstance();
            FragmentActivity activity = this.getActivity();
            String root = this.getRootSource();
            if (!AccountUtils.isPaid() && manager.isRunning()) {
                ListenerHub.getInstance().setState(257);
                CountDownActivity.launch(activity, root, true);
            }
        }
    }

    /**
     * Sends a gift if the balance covers its gems price. The demanded gift goes through the send
     * animation and PropSendCallback; any other gift goes straight to the presenter with the call
     * sid and call source. Either way the gifts panel closes and the send is logged. A short
     * balance opens the coin store and logs the insufficient click instead.
     */
    public static void sendGift(LiveVideoChatFragment fragment, VCProto.VPBProp prop, String source) {
        if (LiveHelper.hasEnoughBalance(prop.gemsPrice)) {
            if (TextUtils.equals(prop.id, fragment.requestedGiftId)) {
                fragment.animateIfVisible(new PropSendCallback(fragment, prop, source));
            } else {
                VideoChatPresenter presenter = fragment.presenter;
                String callSid = fragment.getCallSid();
                Call currentCall = fragment.call;
                presenter.sendProp(prop, callSid, currentCall != null ? currentCall.getCallSource() : "", source);
            }
            fragment.binding.giftsView.hideView();
            AnalyticsEvents.logSendGift(prop, "event_send_gift", fragment.peerId);
        } else {
            fragment.showCoinStore("gift_recharge_insufficient");
            AnalyticsEvents.logSendGift(prop, "event_click_gift_insufficient", fragment.peerId);
        }
    }

    /**
     * Account updates refresh both coin displays and enable the presenter when translation is on
     * or more than three minutes are affordable. They also retry a pending VIP request and handle
     * the first switch to VIP.
     */
    @Override
    public final void onChange(VCProto.AccountInfo info) {
        boolean becameVip;
        // becameVip is true only while vipChecked is false and the account is VIP or lifetime VIP,
        // so the hub change to 257 happens once.
        if (!this.vipChecked) {
            if (!AccountUtils.isVip()) {
                VCProto.UserAccount userAccount = AccountUtils.getInstance().getUserAccount();
                becameVip = userAccount != null && userAccount.isLifetimeVip;
            } else {
                becameVip = true;
            }
        } else {
            becameVip = false;
        }
        if (becameVip) {
            this.vipChecked = true;
        }

        RechargeView rechargeView = this.binding.rechargeView;
        rechargeView.updateCoins(AccountUtils.getInstance().getGemsBalance(), true);

        GiftsView giftsView = this.binding.giftsView;
        giftsView.updateCoins(AccountUtils.getInstance().getGemsBalance(), true);

        int callPrice = this.presenter.maxItems;
        int affordableMinutes;
        // A maxItems of 0 means unlimited minutes; otherwise the balance is divided by it. For
        // example, 100 gems at 30 gives 3, which is not above 3, while 120 gives 4 and enables the
        // presenter.
        if (callPrice == 0) {
            affordableMinutes = Integer.MAX_VALUE;
        } else {
            long gemsBalance = AccountUtils.getInstance().getGemsBalance();
            affordableMinutes = gemsBalance == 0L ? 0 : (int) (gemsBalance / callPrice);
        }

        if (SessionManager.getInstance().isTranslateEnabled() || affordableMinutes > 3L) {
            this.presenter.enabled = true;
            this.firstCallManager.shouldShowFirstCall();
            // Without translation, the countdown is cancelled unless a free first call with
            // remaining uses is still available; with translation on it keeps running.
            if (!SessionManager.getInstance().isTranslateEnabled()) {
                FirstCallHelper helper = this.firstCallManager;
                VCProto.FirstCallResponse response;
                boolean freeCall = FirstCallHelper.hasFirstCallEnabled() && (response = helper.firstCallResponse) != null
                        && response.isFirstCall && response.freeFirstCallRemainingTimes > 0;
                if (!freeCall) {
                    this.binding.countDownView.cancel();
                }
            }
        }

        if (this.vipInsufficientPending) {
            // The flag is cleared first, so the retried respondVipChat can set it again if the
            // balance is still short.
            this.vipInsufficientPending = false;
            this.respondVipChat(Boolean.TRUE);
        }

        if (becameVip) {
            ListenerHub.getInstance().setState(257);
        }
    }

    /**
     * Logs the user-blocked event with the call duration in seconds, tags the exit reason as block
     * and hangs up.
     */
    @Override
    public final void onDismissed() {
        String jid = this.peerId;
        long duration = LiveHelper.elapsedSeconds(this.presenter.startTime);
        EventParams params = AnalyticsEvents.createBaseParams();
        params.putAll((java.util.Map<String, Object>) AnalyticsEvents.createUserParams());
        params.put("target_jid", jid);
        params.put("duration", duration);
        AnalyticsEvents.logEvent("event_video_chat_user_blocked", params);
        this.eventParams.put("error_reason", "block");
        this.hangUp();
    }

    @Override
    public final void onConfigurationChange(ConfigPreferences.ConfigChangeEvent<?> change) {
    }

    @Override
    public final void onUpdateIce(String from) {
        super.onUpdateIce(from);
        // The ICE answer starts the connecting progress; onConnected ends it at full.
        this.mainHandler.post(() -> {
            this.animator = ValueAnimator.ofFloat(0.0f, 0.8f);
            this.animator.setDuration(5000L);
            this.animator.addUpdateListener(a -> this.binding.includedPanel.matchProgress.setProgress((Float) a.getAnimatedValue()));
            this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.animator.start();
        });
    }

    @Override
    public final void onFirstFrameRendered() {
        super.onFirstFrameRendered();
    }

    /**
     * Before connection, a timeout or rejection with cloud anchors on may show the cloud-anchor
     * dialog, and the failure is logged. Timeouts and rejections also pass the host's avatar and
     * name to the notify manager. When the app can't draw overlays and hasn't asked yet, they open
     * the notify request screen with type 1003. super runs last.
     */
    @Override
    public final void onCallEnded(String result, CallEndReason reason) {
        boolean dialogShown;
        if (!this.callConnected) {
            if (TextUtils.equals(result, "local_timeout") && this.useCloudAnchors) {
                dialogShown = CloudAnchorDialogManager.getInstance().showCloudAnchorDialog(-1L, CloudAnchorDialogManager.concat("source_time_out_", this.source), this.peerId, this.getRootSource());
            } else if (TextUtils.equals(result, "rejected") && this.useCloudAnchors) {
                dialogShown = CloudAnchorDialogManager.getInstance().showCloudAnchorDialog(-1L, CloudAnchorDialogManager.concat("source_anchor_busy_", this.source), this.peerId, this.getRootSource());
            } else {
                dialogShown = false;
            }

            AnalyticsEvents.logUserConnectFailed(this.peerId, result, LiveHelper.elapsedSeconds(this.callStartTime),
                    this.getArguments() == null ? "star_video" : this.getArguments().getString("source"),
                    LiveHelper.elapsedSeconds(this.lastUpdateTime), this.callState, this.getRootSource());
        } else {
            dialogShown = false;
        }

        // The toast is skipped when the cloud-anchor dialog was shown; a rejection gets the longer
        // host-busy toast.
        if (LiveHelper.isActivityAlive(this.getActivity()) && !dialogShown) {
            if (TextUtils.equals(result, "rejected")) {
                this.showHostBusyToast();
            } else {
                LBEToast.createToast(this.getActivity(), R.string.video_call_end_tips, Toast.LENGTH_SHORT).show();
            }
        }

        if (TextUtils.equals(result, "local_timeout") || TextUtils.equals(result, "rejected")) {
            if (this.hostProfile != null) {
                SessionManager.getInstance().notifyManager.avatarUrl = this.hostProfile.getAvatarUrl();
                SessionManager.getInstance().notifyManager.userName = this.hostProfile.getName();
            }

            FragmentActivity activity = this.getActivity();
            if (UIHelper.isValidActivity(activity) && !Settings.canDrawOverlays(activity)
                    && !SessionManager.getInstance().notifyManager.requested) {
                Intent intent = new Intent(activity, NotifyRequestDialogActivity.class);
                intent.putExtra("type", 1003);
                activity.startActivity(intent);
            }
        }

        super.onCallEnded(result, reason);
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        this.liveMode.setValue(CallState.CALL);
        // firstCallManager is the presenter's helper and is used without null checks in
        // onConnected, onCallModeChanged, onChange and onDestroy, so this must run before them.
        this.firstCallManager = this.presenter.helper;
    }

    @Override
    public final void onVerifyResult(VCProto.IABVerifyResponse response, boolean success, BillingProductType productType,
            Purchase purchase) {
    }

    /**
     * Tags every subscription SKU with the SUBSCRIBE placement and replaces subscribeSkus; a
     * missing or empty list keeps the previous SKUs.
     */
    @Override
    public final void onSkusLoaded(Map<Integer, List<SkuItem>> skuMap) {
        List<SkuItem> list = skuMap.get(PurchaseSource.SUBSCRIBE.getValue());
        if (list != null && !list.isEmpty()) {
            for (SkuItem item : list) {
                item.setSkuPlacement(PurchaseSource.SUBSCRIBE);
            }
            ArrayList skus = this.subscribeSkus;
            skus.clear();
            skus.addAll(list);
        }
    }

    @Override
    public final void finishCall(int reason) {
        super.finishCall(reason);
        // A connected call saves type 1 and clears the flag. Otherwise it saves type 3, starting
        // now, unless this row was already saved (finishCall runs again after a hang-up).
        if (this.callConnected) {
            this.callConnected = false;
            this.getVideoHistory().setVideoType(1);
        } else if (this.getVideoHistory().getVideoEndTime() == 0L) {
            this.getVideoHistory().setVideoType(3);
            this.getVideoHistory().setVideoStartTime(System.currentTimeMillis());
        }
        if (this.call != null) {
            this.getVideoHistory().setCallStatus(this.call.getCallStatus());
        }
        LiveRoomBinding roomBinding = this.binding;
        if (roomBinding != null) {
            // Detaching the listener before cancel means any callback that cancel fires no longer
            // reaches this fragment.
            roomBinding.countDownView.setCountDownListener(null);
            this.binding.countDownView.cancel();
        }
        // The end time and save run on every path, so a later finishCall sees a non-zero end time
        // and keeps the saved type.
        this.getVideoHistory().setVideoEndTime(System.currentTimeMillis());
        HistorySaver.INSTANCE.saveHistory(this.getVideoHistory());
    }

    /**
     * Returns true only when the balance is short and the reminder dialog was shown. It returns
     * false both when the balance covers the cost and when the activity isn't alive. Zero coins or
     * a zero balance counts as short; for example, a balance of 0 against a 20-coin cost shows the
     * dialog.
     */
    public final boolean checkCoinsOrShowDialog(int coins, String storySource) {
        long balance = AccountUtils.getInstance().getGemsBalance();
        if (!(balance > 0L && coins > 0 && balance >= coins) && LiveHelper.isActivityAlive(this.getActivity())) {
            FragmentActivity activity = this.getActivity();
            Runnable openStore = new Runnable() {
                @Override
                public final void run() {
                    LiveVideoChatFragment.this.showCoinStoreFor(storySource);
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialog);
            FrameTextBinding6 reminderBinding = (FrameTextBinding6) DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.dialog_reminder_white, null, false);
            AlertDialog dialog = builder.setView(reminderBinding.getRoot()).create();
            DialogDismissAndRunListener confirmListener = new DialogDismissAndRunListener(dialog, openStore);
            // The right frame dismisses and opens the coin store with the given source; the left
            // only dismisses, and the dialog can't be cancelled any other way.
            reminderBinding.frameRight.setOnClickListener(confirmListener);
            DialogDismissListener cancelListener = new DialogDismissListener(dialog);
            reminderBinding.frameLeft.setOnClickListener(cancelListener);
            dialog.setCancelable(false);
            dialog.show();
            return true;
        }
        return false;
    }

    @Override
    public final String getDialogSource() {
        return this.peerId;
    }

    /**
     * Stops animators and pending runnables, releases the payment manager and the call, and
     * disposes the unlock requests. It unregisters every listener added in initViews and
     * onActivityCreated, logs the exit event if cancelCall hasn't, and clears the helper's
     * first-call response.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.cancelAnimators();
        LiveHelper.getMainHandler().removeCallbacks(this.hostBusyRunnable);
        ConfigPreferences.getInstance().unregisterListener(this);
        PaymentManager manager = this.chatPresenter;
        if (manager != null) {
            manager.release();
        }
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.removeCallbacks(this.noCoinsRunnable);
            this.mainHandler.removeCallbacks(this.rechargeRunnable);
        }
        DialogManager.getInstance().removeListener(this);
        this.releaseCall();
        LiveHelper.disposeAll(this.disposables);
        ListenerHub.getInstance().removeListener(this);
        SessionManager.getInstance().removeAccountListener(this);
        if (!this.isCallEnabled.getAndSet(true)) {
            AnalyticsEvents.logExitCall(this.source, this.getCallSid(), this.stage, this.connected, this.eventParams, this.getRootSource(), this.callState, this.extraParams);
        }
        this.firstCallManager.firstCallResponse = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final CoinCountDownPresent createPresenter() {
        // GemPurchaseCallback casts the presenter to CoinCountDownPresent, so this must keep
        // returning that type.
        return new CoinCountDownPresent(this.getActivity(), this);
    }

    @Override
    public final void bindListeners() {
        // Connects the gift, SKU, emoji-unlock and recharge-visibility listeners after super's
        // bindings.
        super.bindListeners();
        this.binding.giftsView.setOnItemClickListener(this.giftClickListener);
        this.binding.rechargeView.setOnItemClickListener(this.skuClickListener);
        this.binding.emojisView.setOnUnlockClickListener(this.unlockClickListener);
        this.binding.rechargeView.setOnVisionChangeListener(this.visionChangeListener);
    }

    @Override
    public final boolean isBlurEnabled() {
        return this.binding.switchBox.isChecked();
    }
}
