/*
 * Drives the screen of a one-to-one video call: it inflates the live room layout, builds a
 * presenter through the subclass's createPresenter, wires click and panel listeners, and moves the
 * local and remote renderers held by LiveCameraManager.INSTANCE between the full-screen rootLayout
 * and the small overlayContainer. Call events arrive as overrides: onConnected switches liveMode
 * to CONVERSATION and starts the coin timer and the reveal animation, while onCallEnded and hangUp
 * both end in finishCall, which logs the exit, cancels the ongoing-call notification, broadcasts
 * the end and detaches renderers. VIP chat signalling through onVipCall shows an ask or reject
 * dialog that is built once and kept in a field. Registrations made in onActivityCreated,
 * onCreateView and initPresenter are undone in onDestroy, and bindListeners reads the presenter,
 * so initPresenter has to run before it.
 */
package com.lorvavan.chat.module.live.fragment;

import app.callbacks.ChatEntry;
import entrytype.EntryType;
import home.dialog.EntryHolder;
import app.analytics.AnalyticsEvents;
import app.databinding.DialogButtonsBinding;
import app.databinding.DialogPrivateChatBinding;
import app.databinding.DialogPrivateChatRejectBinding;
import app.databinding.LiveRoomBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.MatchProgressBinding;
import v1.CallEndReason;
import app.chat.message.ChatManager;
import app.prefs.ConfigPreferences;
import app.codec.ConversationService;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import app.analytics.params.EventParamsBuilder;
import app.log.Logger2;
import app.chat.model.BaseMessage;
import app.analytics.params.EventParams;
import resource.ResourceListener;
import resource.ResourceManager;
import com.lorvavan.chat.ui.widgets.circulareveal.widget.RevealFrameLayout;
import rtc.RtcClient;
import app.session.MainInfoListener;
import app.session.SessionManager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.bumptech.glide.Glide;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.dialog.CallDialogChecker;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.display.TransparentActionsActivity;
import com.lorvavan.chat.module.home.VideoCallManager;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.CameraSwitchCallback;
import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.LiveLifecycleListener;
import com.lorvavan.chat.module.live.LiveStateCallback;
import com.lorvavan.chat.module.live.BitmapUploadTask;
import com.lorvavan.chat.module.live.ChatSpanUtils;
import com.lorvavan.chat.module.live.MatchLikeHandler;
import com.lorvavan.chat.module.live.NegativeClickListener;
import com.lorvavan.chat.module.live.PositiveClickListener;
import com.lorvavan.chat.module.live.WebrtcSnapshotFilter;
import com.lorvavan.chat.module.live.adapter.LiveMessageAdapter;
import com.lorvavan.chat.module.live.present.BeautyListObserver;
import com.lorvavan.chat.module.live.present.CameraFilterMapper;
import com.lorvavan.chat.module.live.present.ChatThreadConsumer;
import com.lorvavan.chat.module.live.present.CoinCountDownPresent;
import com.lorvavan.chat.module.live.present.ErrorConsumer;
import com.lorvavan.chat.module.live.present.MainInfoCallback;
import com.lorvavan.chat.module.live.present.VideoChatPresenter;
import com.lorvavan.chat.module.live.view.InputEventListener;
import com.lorvavan.chat.module.live.view.VideoChatInputView;
import com.lorvavan.chat.module.notify.NotifyActionType;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BackPressedListener;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.lorvavan.chat.ui.widgets.rangeseekbar.PixelUtil;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.KeyboardLayoutCallback;
import com.lorvavan.chat.utility.ResultCallback;
import com.lorvavan.chat.utility.RippleHideListener;
import com.lorvavan.chat.utility.TimeFormatter;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.ViewAnimations;
import com.parau.pro.videochat.R;

import java.util.Collections;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import org.webrtc.CameraVideoCapturer;

/**
 * Base for the concrete call fragments, which supply the presenter, dialog bubble type, dialog
 * source, display avatar, blur default, ad entry and a few view init hooks through the abstract
 * methods. The fragment registers itself as listener with LiveCameraManager, SessionManager and
 * VideoCallManager, so every registration below has a matching removal in finishCall or onDestroy
 * that must be kept in step with it.
 */
public abstract class AbstractVideoChatFragment extends BaseLiveCallFragment implements
        BackPressedListener, View.OnClickListener, WebrtcSnapshotFilter.FrameFilteredListener, InputEventListener,
        RtcClient.FirstFrameListener, CompoundButton.OnCheckedChangeListener, MainInfoListener, VideoCallManager.CallCondition {

    /**
     * Sentinel compared with the result of TimeFormatter.getAge in onUserProfile: an age of 0
     * hides both age views instead of showing "0".
     */
    public static final int NO_VALUE;

    static {
        NO_VALUE = 0;
    }

    /**
     * True means the local camera preview fills rootLayout and the remote video sits in
     * overlayContainer; false is the reverse. The video_widget click flips it, and toggleVideoView
     * writes the value it applied back here.
     */
    public boolean localVideoVisible = false;

    /**
     * Opened in onActivityCreated from "chat_sdk_prefs"; onConnected and onFrameFiltered read the
     * report monitor keys from it, so both rely on onActivityCreated having run first.
     */
    public SharedPreferences prefs;

    /**
     * Built on the first REQUEST status in onVipCall and then reused for later requests; it stays
     * null when the activity is gone or the bubble type matches no case, so the next REQUEST tries
     * to build it again.
     */
    public AlertDialog askDialog;
    /**
     * Built on the first REJECT status and reused afterwards, following the same null-and-retry
     * rule as askDialog.
     */
    public AlertDialog rejectDialog;

    /**
     * Assigned in initPresenter; since createPresenter returns a CoinCountDownPresent, the casts
     * in onConnected and onDestroy succeed for any presenter set here.
     */
    public VideoChatPresenter presenter;

    public LiveRoomBinding binding;
    public VideoChatInputView inputView;

    /**
     * Set in onConnected and never cleared in this class; finishCall uses it to pass the connected
     * flag to the exit event and to decide whether anchor rating actions may open.
     */
    public boolean connected;
    /**
     * Guards the VIP exchange-info message: onConnected sets it to whether VIP chat is enabled and
     * sends right away when true, and onMainInfoChanged sends only while it is still false.
     */
    public boolean vipInfoSent;
    public long callStartTime;
    /**
     * Created lazily by getVideoHistory; onConnected stamps its start time.
     */
    public VideoHistoryInfo videoHistoryInfo;

    /**
     * Holds the host activity when it implements LiveLifecycleListener; onDetach sets it back to
     * null, so every use checks it first.
     */
    public LiveLifecycleListener callback;

    /**
     * Off-screen X position of bottomContainer computed in onConnected; animateSlide moves the
     * container between this and originalX.
     */
    public int hiddenX;
    /**
     * On-screen X of bottomContainer captured in onConnected; animateIfVisible compares the
     * current X with it exactly to decide whether the container is showing.
     */
    public int originalX;
    /**
     * Loaded from ConfigPreferences in onCreateView; hideGiftGuide flips and persists it so the
     * guide text appears only until its first dismissal across calls.
     */
    public boolean guideShown;
    /**
     * Kept as a single instance so onDestroyView can remove exactly the runnable that onCreateView
     * posted; a fresh method reference would not match.
     */
    private final Runnable hideGiftGuideRunnable = this::hideGiftGuide;
    /**
     * Starts as the default ripple color from onCreateView and is replaced by a non-zero color
     * derived from the avatar in onUserProfile; onConnected applies it to rippleView.
     */
    public Integer rippleColor;
    /**
     * Set once the call connects; onStop shows the continue-chat notification and finishCall
     * clears the video chat listener only when it is true.
     */
    public boolean callConnected = false;
    public String storyId;
    public String requestedGiftId;
    public int step;
    /**
     * Created in onCreateView and attached to messageList; onEvent appends to its items list
     * directly.
     */
    public LiveMessageAdapter messageAdapter;
    /**
     * onDestroy strips its update listeners and clears the reference, so anything stored here is
     * released with the fragment.
     */
    public ValueAnimator animator;
    public String sessionTag;
    public boolean tvInputEnabled;
    public boolean actionsEnabled;

    public final Logger2 logger = new Logger2("LBE_D");

    /**
     * Wall-clock milliseconds of the last monitor report in onFrameFiltered; starting at 0 makes
     * the first interval check pass as soon as the connecting phase has begun.
     */
    public long lastReportTime = 0L;

    // hot chat
    public int price = -1;
    /**
     * Per-minute price shown in the VIP chat dialog and copied into presenter.pageSize by
     * initPresenter.
     */
    public int transPrice = 100;

    /**
     * Drops the gift at the head of the presenter's queue and plays the next one. With a queue
     * holding a and b, a is removed, b remains and playNextProp(true) decides the result; with
     * only a, the queue empties, the emoji container hides, the icon is cleared and false is
     * returned. Both the presenter and binding must be set.
     */
    public static boolean advanceQueue(AbstractVideoChatFragment fragment) {
        fragment.presenter.giftQueue.poll();

        if (fragment.presenter.giftQueue.isEmpty()) {
            fragment.binding.emojiContainer.setVisibility(View.GONE);
            fragment.binding.iconMore.setImageDrawable(null);
            return false;
        }

        return fragment.presenter.playNextProp(true);
    }

    /**
     * Answers VideoCallManager's condition check with true unconditionally.
     */
    @Override
    public final boolean isReady() {
        return true;
    }

    /**
     * Sends the accept or reject answer for the current call; getCallSid yields an empty sid when
     * there is no call.
     */
    public void respondVipChat(Boolean isAccept) {
        XMPPCallManager.shared().responseVipChat(getCallSid(), isAccept);
    }

    @Override
    public void onEvent(BaseMessage event) {
        messageAdapter.items.add(event);
        messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
        binding.messageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public final void onVipCallInfo(String sid, boolean isTargetSupport) {
        String peer = peerId;
        String src = source;
        boolean isSupport = LiveHelper.isVipChatEnabled();

        EventParams params = EventParamsBuilder.create(//
                "source", src, //
                "target_jid", peer //
        );
        params.put("is_target_support", String.valueOf(isTargetSupport));
        params.put("is_support", String.valueOf(isSupport));
        AnalyticsEvents.logEvent("event_vip_chat_support_check", params);
    }

    @Override
    public final void onVipCall(String sid, final Call.VipCallStatus status) {
        if (!LiveHelper.isVipChatEnabled()) return;
        if (status == null) return;
        // A status counts as this call's only when the current call has a non-empty sid equal to
        // the one received; an empty sid never matches, even against another empty sid.
        final boolean isMine = call != null //
                && !TextUtils.isEmpty(call.getSid())  //
                && TextUtils.equals(call.getSid(), sid);
        if (!isMine) return;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case REQUEST: {
                        // An incoming request closes any open reject dialog first so the two
                        // dialogs never show together.
                        LiveHelper.dismissDialogs(null, rejectDialog);
                        if (askDialog == null) {
                            FragmentActivity activity = getActivity();
                            ChatSpanUtils.BubbleType type = getDialogType();
                            String src = source;
                            getDialogSource();
                            String peer = peerId;
                            BooleanResultCallback resultCallback = new BooleanResultCallback(AbstractVideoChatFragment.this);
                            int chatPrice = transPrice;
                            AlertDialog dialog = null;
                            // Labelled block so the default switch case can leave with dialog
                            // still null; a null result is stored in askDialog and nothing is
                            // shown.
                            buildDialog:
                            {
                                // No dialog is built for a missing or finishing activity, since
                                // AlertDialog needs a live window.
                                if (activity != null && LiveHelper.isActivityAlive(activity)) {
                                    DialogPrivateChatBinding chatBinding = DataBindingUtil.inflate(
                                            LayoutInflater.from(activity), R.layout.dialog_private_chat, null, false);
                                    SpannableStringBuilder title = ChatSpanUtils.buildHighlightedQuoteText(R.string.vip_chat_title);
                                    // The price placeholder is filled from transPrice, e.g. 100,
                                    // and buildMentionSpan receives the same priceText so it can
                                    // pick that substring out of the message.
                                    String priceText = activity.getString(R.string.video_chat_price,
                                            Integer.valueOf(chatPrice));
                                    // Defaults to the invite event for the sending cases; the two
                                    // receiving cases overwrite it with the accept event.
                                    String positiveEvent = "event_vip_chat_invite_dialog_click_ok";
                                    String negativeEvent;
                                    String positiveText;
                                    String negativeText;
                                    CharSequence content;
                                    String description;
                                    // USER_SEND and ANCHOR_SEND label the buttons invite and
                                    // cancel, while USER_RECEIVE and ANCHOR_RECEIVE use accept and
                                    // reject and log reject and accept events; user and anchor
                                    // cases differ only in the price and description strings.
                                    switch (type) {
                                        case USER_SEND:
                                            positiveText = activity.getString(R.string.invite);
                                            negativeText = activity.getString(R.string.cancel);
                                            content = ChatSpanUtils.buildMentionSpan(activity,
                                                    activity.getString(R.string.tv_hot_chat_user_price, priceText),
                                                    priceText);
                                            description = activity.getString(R.string.tv_hot_chat_user_send);
                                            negativeEvent = "event_vip_chat_invite_dialog_click_cancel";
                                            break;
                                        case ANCHOR_SEND:
                                            positiveText = activity.getString(R.string.invite);
                                            negativeText = activity.getString(R.string.cancel);
                                            content = ChatSpanUtils.buildMentionSpan(activity,
                                                    activity.getString(R.string.tv_hot_chat_anchor_price, priceText),
                                                    priceText);
                                            description = activity.getString(R.string.tv_hot_chat_anchor_send);
                                            negativeEvent = "event_vip_chat_invite_dialog_click_cancel";
                                            break;
                                        case USER_RECEIVE:
                                            negativeEvent = "event_vip_chat_ask_dialog_click_reject";
                                            positiveText = activity.getString(R.string.accept);
                                            negativeText = activity.getString(R.string.reject);
                                            content = ChatSpanUtils.buildMentionSpan(activity,
                                                    activity.getString(R.string.tv_hot_chat_user_price, priceText),
                                                    priceText);
                                            description = activity.getString(R.string.tv_hot_chat_user_receive);
                                            positiveEvent = "event_vip_chat_ask_dialog_click_accept";
                                            break;
                                        case ANCHOR_RECEIVE:
                                            negativeEvent = "event_vip_chat_ask_dialog_click_reject";
                                            positiveText = activity.getString(R.string.accept);
                                            negativeText = activity.getString(R.string.reject);
                                            content = ChatSpanUtils.buildMentionSpan(activity,
                                                    activity.getString(R.string.tv_hot_chat_anchor_price, priceText),
                                                    priceText);
                                            description = activity.getString(R.string.tv_hot_chat_anchor_receive);
                                            positiveEvent = "event_vip_chat_ask_dialog_click_accept";
                                            break;
                                        default:
                                            dialog = null;
                                            break buildDialog;
                                    }
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialog)
                                            .setView(chatBinding.getRoot());
                                    // Back presses and outside touches do not close the dialog;
                                    // each button listener is handed the dialog instance.
                                    builder.setCancelable(false);
                                    dialog = builder.create();
                                    ChatSpanUtils.fitDialogToScreen(dialog);
                                    chatBinding.setTitle(title);
                                    chatBinding.setContent(content);
                                    chatBinding.setDescription(description);
                                    ActionButtonsBinding buttons = chatBinding.buttons;
                                    // The cancel button on the left carries the negative label and
                                    // the confirm button on the right the positive one.
                                    buttons.setLeftLabel(negativeText);
                                    buttons.setRightLabel(positiveText);
                                    buttons.confirmButton.setOnClickListener(new PositiveClickListener(positiveEvent,
                                            peer, src, resultCallback, dialog));
                                    buttons.cancelButton.setOnClickListener(new NegativeClickListener(negativeEvent,
                                            peer, src, resultCallback, dialog));
                                }
                            }
                            askDialog = dialog;
                        }
                        // Shown and logged on every REQUEST, including when an existing dialog is
                        // reused.
                        if (askDialog != null) {
                            askDialog.show();
                            AnalyticsEvents.logTargetEvent( //
                                    "event_vip_chat_ask_dialog_show", //
                                    peerId, source //
                            );
                        }
                        break;
                    }
                    case ACCEPT: {
                        // Acceptance closes both dialogs but keeps them in their fields for reuse
                        // by a later request or rejection.
                        LiveHelper.dismissDialogs(null, rejectDialog, askDialog);
                        break;
                    }
                    case REJECT: {
                        // A rejection closes the ask dialog before the reject dialog appears.
                        LiveHelper.dismissDialogs(null, askDialog);
                        if (rejectDialog == null) {
                            FragmentActivity activity = getActivity();
                            String src = source;
                            getDialogSource();
                            String peer = peerId;
                            AlertDialog dialog;
                            if (activity == null || !LiveHelper.isActivityAlive(activity)) {
                                dialog = null;
                            } else {
                                DialogPrivateChatRejectBinding rejectBinding = DataBindingUtil.inflate(
                                        LayoutInflater.from(activity), R.layout.dialog_private_chat_reject, null, false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BaseDialog)
                                        .setView(rejectBinding.getRoot());
                                builder.setCancelable(false);
                                dialog = builder.create();
                                ChatSpanUtils.fitDialogToScreen(dialog);
                                SpannableStringBuilder content = ChatSpanUtils.buildHighlightedQuoteText(R.string.vip_chat_content_rejected);
                                rejectBinding.contentText.setText(content);
                                // The single confirm button gets a MatchLikeHandler holding the
                                // peer, source and the dialog.
                                rejectBinding.confirmButton.setOnClickListener(new MatchLikeHandler(peer, src, dialog));
                            }
                            rejectDialog = dialog;
                        }
                        // Like the ask dialog, it is shown and its event logged on every REJECT
                        // while the field holds a dialog.
                        if (rejectDialog != null) {
                            rejectDialog.show();
                            AnalyticsEvents.logTargetEvent( //
                                    "event_vip_chat_rejected_dialog_show", //
                                    peerId, source //
                            );
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        LiveHelper.getMainHandler().removeCallbacks(runnable);
        // A zero delay still queues the work behind whatever the main thread is currently doing.
        LiveHelper.getMainHandler().postDelayed(runnable, 0L);
    }

    public final void updatePricePerMin() {
        VideoChatPresenter presenter = this.presenter;
        int pricePerMin = presenter.maxItems;
        if (presenter == null || pricePerMin <= 0) {
            binding.includedPanel.infoRow.setVisibility(View.GONE);
            return;
        }

        String text = App.instance.getString(R.string.video_per_min, Integer.valueOf(pricePerMin));
        SpannableString spannableText = new SpannableString(text);

        // Only the first "@" gets the icon; without one the plain text is shown.
        int startIndex = text.indexOf("@");
        if (startIndex >= 0) {
            Resources resources = App.instance.getResources();
            Drawable drawable = resources.getDrawable(R.drawable.ic_coins_16_);
            // An ImageSpan draws nothing unless the drawable has bounds, so they are set to its
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            spannableText.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        binding.includedPanel.infoRow.setVisibility(View.VISIBLE);
        binding.includedPanel.cityText.setText(spannableText);
    }

    @Override
    public void onUserProfile(UserProfile userProfile) {
        if (userProfile != null) {
            if (!(this instanceof VideoCallFragment)) {
                loadUserInfo(userProfile.getJId());
            }
        }

        if (userProfile != null) {
            binding.timerText.setText(userProfile.getName());
        } else {
            binding.timerText.setText("");
        }

        if (userProfile != null) {
            binding.includedPanel.timeText.setText(userProfile.getName());
        } else {
            binding.includedPanel.timeText.setText("");
        }

        if (userProfile != null) binding.badgeText.setText(ConversationService.getCountryName(userProfile.getCountryCode()));

        // Age needs the server time from main info, so both age views keep their previous state
        // when main info is not loaded yet.
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (userProfile != null && mainInfo != null) {

            int age = TimeFormatter.getAge(mainInfo.serverTime, userProfile.getBirthday());

            TextView ageText = binding.countText;
            if (age == NO_VALUE) {
                ageText.setVisibility(View.GONE);
            } else {
                ageText.setVisibility(View.VISIBLE);
                ageText.setText(String.valueOf(age));
            }

            TextView nameAgeText = binding.includedPanel.nameText;
            if (age == NO_VALUE) {
                nameAgeText.setVisibility(View.GONE);
            } else {
                nameAgeText.setVisibility(View.VISIBLE);
                nameAgeText.setText(String.valueOf(age));
            }
        }

        RoundedImageView avatarImageView = binding.avatarImage;
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getAvatarUrl())) {
            // The ripple dot image shows while the avatar loads; with no URL the avatar view is
            // left unchanged.
            Glide.with(avatarImageView)
                    .load(userProfile.getAvatarUrl())
                    .placeholder(R.drawable.live_ripple_dot)
                    .into(avatarImageView);
        }
        // The panel avatar is loaded even for a null profile; the subclass's getDisplayAvatar
        // decides what a null profile maps to.
        GlideUtils.loadRoundedCorners(binding.includedPanel.avatarImage, getDisplayAvatar(userProfile), 100);

        FragmentActivity activity = getActivity();
        String avatarUrl = userProfile == null ? null : userProfile.getAvatarUrl();
        // A color of null or 0 keeps the current rippleColor, so a missing avatar URL, which
        // reports 0 right away, leaves the default from onCreateView in place.
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(Object value) {
                Integer color = (Integer) value;
                if (color != null && color.intValue() != 0) {
                    rippleColor = color;
                }
            }
        };
        if (TextUtils.isEmpty(avatarUrl)) {
            resultCallback.onResult(0);
        } else {
            // The avatar bitmap is loaded through GlideUtils and the result reaches resultCallback
            // through a BitmapUploadTask.
            GlideUtils.loadBitmap(activity, avatarUrl, new BitmapUploadTask(resultCallback));
        }
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getCountryCode())) {
            binding.includedPanel.distanceText.setText(ConversationService.getCountryName(userProfile.getCountryCode()));
        }
    }

    @Override
    public final void onMainInfoChanged(VCProto.MainInfoResponse response) {
        if (!vipInfoSent) {
            if (LiveHelper.isVipChatEnabled()) {
                vipInfoSent = true;
                XMPPCallManager.shared().sendVipChatExchangeInfo(getCallSid(), true);
            }
        }
    }

    @Override
    public final void onCallReady() {
        if (callback != null) callback.onReset();
    }

    @Override
    public void onConnected() {
        callConnected = true;
        connected = true;

        // state
        stage = "call_connected";
        liveMode.setValue(CallState.CONVERSATION);

        toggleVideoView(localVideoVisible);
        ViewAnimations.setVisibleAnimated(binding.statusText, true);
        binding.statusText.setVisibility(View.VISIBLE);

        if (callback != null) callback.onStarted();

        // The history entry is created here if needed; its start time is wall-clock milliseconds,
        // whereas the coin timer below uses elapsedRealtime, which does not jump when the device
        // clock changes.
        getVideoHistory().setVideoStartTime(System.currentTimeMillis());

        CoinCountDownPresent coinCountDownPresent = (CoinCountDownPresent) presenter;
        coinCountDownPresent.startTime = SystemClock.elapsedRealtime();
        coinCountDownPresent.updateTimer();
        coinCountDownPresent.checkCoinsAndCountDown();

        binding.rippleView.setRippleColor(rippleColor);
        binding.rippleView.initView();

        // The bottom container is parked one width off-screen toward the leading edge. With width
        // 300 and X 20, hiddenX is -280 in left-to-right layouts and 320 in right-to-left ones;
        // animateSlide later moves it back.
        int offset = binding.bottomContainer.getWidth();
        originalX = (int) binding.bottomContainer.getX();
        hiddenX = DeviceUtils.isRtlLayout() ? originalX + offset : originalX - offset;
        binding.bottomContainer.setX(hiddenX);

        FragmentActivity activity = getActivity();
        LiveRoomBinding binding = this.binding;
        // The animations run only while the activity is alive; the steps after this block run
        // either way.
        if (LiveHelper.isActivityAlive(activity)) {

            int[] location = new int[2];
            binding.avatarImage.getLocationInWindow(location);

            // rippleView animator
            int translateFromY = UIHelper.getScreenHeight(0.4f)
                    - (int) (App.instance.getResources()
                    .getDimensionPixelSize(R.dimen.avatar_ripple_height) / 2 + 0.5);

            // revelView animators
            int revelToX = (int) (location[0] + binding.avatarImage.getWidth() / 2 + 0.5);
            int revelToY = UIHelper.getScreenHeight(0.4f);

            MatchProgressBinding includedPanel = binding.includedPanel;

            // alphaDummyAnimator for listener
            ObjectAnimator alphaDummyAnimator = ViewAnimations.createAlphaAnimator(//
                    includedPanel.getRoot(), 600, //
                    new AccelerateDecelerateInterpolator(), //
                    1.0f, 0.8f, 0.0f);

            // revealAnimator
            float startRadius = UIHelper.getScreenHeight();
            float endRadius = DeviceUtils.applyPixelDimension(App.instance, 60.0f);
            View revealableView = includedPanel.rootLayout;

            // The reveal relies on rootLayout's parent being a RevealFrameLayout, so a layout
            // change that drops that parent makes onConnected throw here.
            if (!(revealableView.getParent() instanceof RevealFrameLayout)) {
                throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
            }
            // The platform's ViewAnimationUtils runs the reveal inside the RevealFrameLayout.
            // The circle shrinks from a screen-height radius down to 60 converted through
            // DeviceUtils.applyPixelDimension.
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(
                    revealableView, revelToX, revelToY, startRadius, endRadius);

            // rippleTranslateAnimator
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            ObjectAnimator rippleTranslateAnimator = ObjectAnimator.ofFloat(//
                    binding.rippleView, View.TRANSLATION_Y, //
                    binding.rippleView.getTranslationY(), translateFromY);
            rippleTranslateAnimator.setDuration(600);
            rippleTranslateAnimator.setInterpolator(interpolator);

            // animator
            revealAnimator.addListener(new RippleHideListener(binding));
            // The reveal, the panel fade and the ripple move all start together and each last 600
            // ms.
            revealAnimator.setDuration(600);
            ViewAnimations.playAllTogether(revealAnimator, alphaDummyAnimator, rippleTranslateAnimator).start();
        }
        // The ringtone stops once the call is connected, even when the animations were skipped.
        LiveHelper.stopRingtone();

        // When report monitoring is "on", the monitor IQ query is subscribed with an empty
        // consumer, an error consumer that drops failures and a completion action that does
        // nothing.
        if ("on".equals(prefs.getString("report_monitor_status", "off"))) {
            IgnoringErrorConsumer errorHandler = new IgnoringErrorConsumer();
            ReportMonitorTask reportMonitorTask = new ReportMonitorTask();
            ConversationService.subscribeWithComplete(ConversationService.getConnection().getQueryReportMonitorIQ().toObservable(),
                    Functions.emptyConsumer(), errorHandler, reportMonitorTask);
        }

        // vip check
        vipInfoSent = LiveHelper.isVipChatEnabled();
        if (vipInfoSent) {
            XMPPCallManager.shared().sendVipChatExchangeInfo(getCallSid(), true);
        }

        // ad entry
        final EntryType entryType = EntryType.ENTRY_TYPE_CHAT;
        // The chat ad entry shows only when the holder exists and the entry is present and
        // available; it is added to the fragment's root layout with the subclass's ad entry.
        final boolean entryAvailable = //
                EntryHolder.main != null //
                        && EntryHolder.main.getEntry(entryType) != null //
                        && EntryHolder.main.getEntry(entryType).isAvailable();
        if (entryAvailable) {
            ViewGroup rootLayout = (ViewGroup) binding.getRoot();
            if (rootLayout != null) {
                EntryHolder.main.getEntry(entryType).show(//
                        rootLayout, null, getAdEntry());
            }
        }

        // free call countdown
        if (SessionManager.getInstance().isTranslateEnabled()) {
            VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
            binding.countDownView.start(( //
                    mainInfo == null //
                            ? 60 //
                            : mainInfo.userFreeCallTime //
            ) * 1000);
        }
    }

    @Override
    public void onCallEnded(String groupCallType, CallEndReason reason) {
        if (callback != null) callback.onStopped();
        int rtcTerminateReason;
        switch (reason) {
            case PEER_BUSY:
                rtcTerminateReason = 1;
                break;
            case PEER_OFFLINE:
                rtcTerminateReason = 2;
                break;
            case NO_ANSWER:
                rtcTerminateReason = 3;
                break;
            default:
                rtcTerminateReason = 0;
                break;
        }
        finishCall(rtcTerminateReason);
    }

    public abstract void onBlurViewsInit();

    public abstract void onGiftIconInit();

    /**
     * Places the local renderer: true puts it in the full-size rootLayout, false in
     * overlayContainer. toggleVideoView calls this after removing the renderer from its old
     * parent, since a view can have only one parent.
     */
    public void applyVideoLayout(boolean isCamera) {
        // layout
        if (isCamera) {
            LiveCameraManager.INSTANCE.attachLocalView(binding.rootLayout, false);
        } else {
            LiveCameraManager.INSTANCE.attachLocalView(binding.overlayContainer, true);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter.targetJid = peerId;

        LiveCameraManager instance = LiveCameraManager.INSTANCE;
        synchronized (instance.captureListeners) {
            instance.captureListeners.add(this);
        }

        instance.firstFrameCallbacks.add(this);

        callStartTime = SystemClock.elapsedRealtime();

        prefs = App.instance.getSharedPreferences("chat_sdk_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false);

        UIHelper.fixStatusBarByInsets(binding.spacer);

        Bundle args = getArguments();
        // Without arguments storyId, step and price keep their earlier values, and price stays -1.
        if (args != null) {
            storyId = args.getString("story_id");
            step = args.getInt("step");
            price = args.getInt("price");
        }

        binding.invalidateAll();

        onBlurViewsInit();
        binding.coinText.setVisibility(View.VISIBLE);
        onBlurViewsInit();
        binding.switchBox.setVisibility(View.VISIBLE);
        onAnimationViewInit();
        binding.animationView.setVisibility(View.VISIBLE);
        onGiftIconInit();
        binding.iconGift.setVisibility(View.VISIBLE);

        binding.inputView.setEmojisView(binding.emojisView);
        binding.inputView.setTvInput(binding.statusText);
        binding.inputView.setTvTrans(binding.titleText);
        binding.inputView.setIvTranslate(binding.iconSend);

        guideShown = ConfigPreferences.getInstance().getBoolean("video_gift_guide_has_show");

        binding.priceText.setVisibility(guideShown ? View.GONE : View.VISIBLE);
        onGuideTextInit();
        binding.priceText.setText(R.string.guide_send_gift);
        // The guide text shows while guideShown is false and becomes hidden at once when the guide
        // was already dismissed in an earlier call.
        if (!guideShown) {
            // The gift guide shows only until it is first dismissed; a delayed action is posted
            // for 4000 ms and removed when the view goes (onDestroyView).
            LiveHelper.getMainHandler().postDelayed(hideGiftGuideRunnable, 4000L);
        }
        // The guide text is nudged 4 dp toward the trailing side, the sign flipping for
        // right-to-left layouts.
        int translationIndent = PixelUtil.dpToPx(App.instance, 4.0f);
        binding.priceText.setTranslationX(DeviceUtils.isRtlLayout() ? -translationIndent : translationIndent);

        // init messageList
        binding.messageList.setLayoutManager(UIHelper.getStackEndSpeedyLinearLayoutManager(getActivity()));
        // Six dp of spacing is applied both horizontally and vertically between messages.
        int space = DeviceUtils.dpToPxFor(getActivity(), 6);
        binding.messageList.addItemDecoration(new GridSpacingDecoration(space, space));
        binding.messageList.setAdapter(messageAdapter = new LiveMessageAdapter());

        // init source
        source = LiveHelper.getSourceOrDefault(getArguments());

        // state
        liveMode.setValue((CallState) getArguments().getSerializable("EXTRA_CONVER_STATE"));
        isRestoring = liveMode.getValue() == CallState.CALL;
        isDetached = liveMode.getValue() == CallState.RING;

        // reset Ripple color
        rippleColor = getResources().getColor(R.color.ripple_color_default);

        initViews();
        initPresenter();
        bindListeners();

        VideoChatPresenter presenter = this.presenter;
        // Maps the "selected_beauty_index" key through CameraFilterMapper and feeds the result to
        // a BeautyListObserver, dropping errors; the disposable goes into presenter.subscribers so
        // onDestroy disposes it.
        presenter.subscribers.add(// beauty rx
                ConversationService.subscribeDisposable(//
                        new ObservableMap<>(Observable.just("selected_beauty_index"), //
                                new CameraFilterMapper() //
                        ), new BeautyListObserver(presenter), new IgnoringErrorConsumer() //
                ) //
        );

        // Main info is fetched asynchronously and delivered to the presenter through
        // MainInfoCallback.
        SessionManager.getInstance().getMainInfoAsync(new MainInfoCallback(presenter));

        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (!isHidden()) toggleVideoView(localVideoVisible);

        this.presenter.applyBeauty(ConfigPreferences.getInstance().getInt("selected_beauty_index"));

        NotifyHelper.getInstance();
        int notificationId = NotifyActionType.VIDEO_CHAT_CONTINUE.toString().hashCode();
        // Notification failures are printed and swallowed so a notification problem never breaks
        // the start path.
        try {
            NotificationManager manager = NotifyHelper.getNotificationManager();
            if (manager != null) {
                manager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (callConnected && user != null) {
            NotifyHelper.getInstance();
            String name = user.getName();
            String caller = peerId;
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(caller)) {
                HashMap map = new HashMap<>();
                map.put("notify_title", name);
                map.put("notify_caller", caller);
                map.put("notify_context",
                        App.instance.getResources().getString(R.string.notification_video_chat_desc));
                map.put("notify_action", NotifyActionType.VIDEO_CHAT_CONTINUE.toString());
                NotifyHelper.showChatNotification(map,
                        BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher),
                        false);
            }
        }

        LiveHelper.stopRingtone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_emoji:
                binding.inputView.clickEmoji();
                break;

            case R.id.tv_input:
                binding.inputView.clickInput();
                break;

            case R.id.iv_report:
                // Opens the report dialog only when showIfBlocked returns false for the peer.
                if (CallDialogChecker.showIfBlocked(peerId)) return;
                ReportDialog.newInstance(peerId, "star_video").show(
                        getFragmentManager(), "ReportFragment");
                break;

            case R.id.iv_camera_switch: {
                VideoChatPresenter presenter = this.presenter;
                // getAndSet(true) lets only one switch request proceed while loading is true; a
                // second tap during that time is ignored.
                if (presenter.loading.getAndSet(true)) break;
                LiveCameraManager instance = LiveCameraManager.INSTANCE;
                BeautyListObserver switchCallback = new BeautyListObserver(presenter);
                CameraVideoCapturer capturer = LiveCameraManager.activeCapturer;
                // Without an active capturer, or while a switch is running, the failure goes
                // straight to the BeautyListObserver instead of calling switchCamera.
                if (capturer == null) {
                    switchCallback.onFailure(new Exception("No camera is open so far, so cannot switch the camera"));
                    break;
                }
                if (instance.switchingCamera) {
                    switchCallback.onFailure(new Exception("Camera is switching."));
                    break;
                }
                // switchingCamera is set before switchCamera so a second request fails fast with
                // "Camera is switching."
                instance.switchingCamera = true;
                capturer.switchCamera(new CameraSwitchCallback(instance, switchCallback));
                break;
            }

            case R.id.video_widget: {
                localVideoVisible = !localVideoVisible;
                toggleVideoView(localVideoVisible);
                break;
            }

            case R.id.iv_gift_lottie: {
                // Opening the gift panel also dismisses the gift guide for good.
                hideGiftGuide();
                binding.giftsView.showView();

                EventParams params = AnalyticsEvents.createBaseParams();
                VCProto.UserInfo info = SessionManager.getInstance().getUserInfo();
                // is_user is "false" only when user info exists with role 1; missing user info
                // counts as a user.
                params.put("is_user", String.valueOf(!(info != null && info.role == 1)));
                AnalyticsEvents.logEvent("event_video_chat_click_gift_menu", params);
                break;
            }

            case R.id.sb_blur:
            case R.id.tv_blur: {
                // Flipping the switch fires onCheckedChanged, since bindBlurSwitch registered this
                // fragment as its listener.
                binding.switchBox.setChecked(!binding.switchBox.isChecked());
                break;
            }

            default:
                break;
        }
    }

    /**
     * Runs at most once per fragment, guarded by guideShown, and persists the flag so later calls
     * start with the guide hidden. The guide text slides down 20 dp while fading to transparent.
     */
    public final void hideGiftGuide() {
        if (!guideShown) {
            guideShown = true;
            // set has show
            ConfigPreferences.getInstance().saveBoolean("video_gift_guide_has_show", true);

            binding.priceText.animate()
                    .translationY(PixelUtil.dpToPx(getContext(), 20.0f))
                    .alpha(0.0f)
                    .start();
        }
    }

    /**
     * Puts the local preview full-size when isLocalPreview is true and the remote video full-size
     * otherwise, with the other one in the overlay. rootLayout's tag records the applied mode, so
     * a repeat call with the same mode returns early as long as rootLayout still has a child.
     */
    public final void toggleVideoView(boolean isLocalPreview) {
        FragmentActivity activity = getActivity();
        if (!LiveHelper.isActivityAlive(activity)) return;
        Object tag = binding.rootLayout.getTag();
        // A missing tag counts as false, but the early return below also needs a tag, so the first
        // call always lays the renderers out.
        boolean previewed = tag != null && (Boolean) tag;
        if (tag != null && (isLocalPreview == previewed) && binding.rootLayout.getChildCount() > 0)
            return;
        localVideoVisible = isLocalPreview;
        binding.rootLayout.setTag(Boolean.valueOf(isLocalPreview));

        LiveCameraManager instance = LiveCameraManager.INSTANCE;

        View view = instance.localRenderer;
        // Both renderers are detached from whatever parent they have before being reattached,
        // because adding a view that still has a parent throws.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) instance.localRenderer.getParent()).removeView(instance.localRenderer);
        }

        view = instance.remoteRenderer;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) instance.remoteRenderer.getParent()).removeView(instance.remoteRenderer);
        }

        applyVideoLayout(isLocalPreview);

        // layout
        if (isLocalPreview) {
            instance.attachRemoteView(binding.overlayContainer, true);
        } else {
            instance.attachRemoteView(binding.rootLayout, false);
        }
    }

    public abstract void onAnimationViewInit();

    public abstract void onGuideTextInit();

    public final void hangUp() {
        // Setting the flag before finishCall makes its getAndSet(true) return true, so a local
        // hang-up does not log the exit event there. A terminate message is sent only when a call
        // exists, and finishCall gets reason code 0.
        isCallEnabled.set(true);
        if (call != null) {
            XMPPCallManager.shared().sendRtcTerminate(call.getSid());
        }
        releaseCall();
        finishCall(0);
    }

    public abstract ChatSpanUtils.BubbleType getDialogType();

    /**
     * Returns the screen to NORMAL and undoes the call UI: exit analytics, notification, end
     * broadcast, renderers, anchor rating actions, and for restoring or detached calls the capture
     * listener and the activity itself. The reason code is passed in by onCallEnded or hangUp.
     */
    public void finishCall(int rtcTerminateReason) {
        liveMode.setValue(CallState.NORMAL);

        // event
        stage = "call_end";
        // getAndSet(true) returns the previous value, so only the first caller that finds the flag
        // false logs the exit event; later calls skip it.
        if (!isCallEnabled.getAndSet(true)) {
            AnalyticsEvents.logExitCall(source, getCallSid(), stage, connected, eventParams, getRootSource(), callState, extraParams);
        }

        if (callConnected) {
            SessionManager.getInstance().setVideoChatListener(null);
        }

        NotifyHelper.getInstance();
        int notificationId = NotifyActionType.VIDEO_CHAT_CONTINUE.toString().hashCode();
        try {
            NotificationManager manager = NotifyHelper.getNotificationManager();
            if (manager != null) {
                manager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // notify that the video chat has ended
        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(new Intent("com.parau.pro.videochat.endVideo"));

        // finishCall can run after the view is gone, hence the null check; later steps still use
        // binding.rootLayout.
        if (binding != null) {
            binding.giftContainer.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.GONE);
        }

        // remove renderer
        LiveCameraManager instance = LiveCameraManager.INSTANCE;
        if (instance.remoteRenderer != null && instance.remoteRenderer.getParent() != null) {
            ((ViewGroup) instance.remoteRenderer.getParent()).removeView(instance.remoteRenderer);
        }

        // rating actions for anchors
        if (connected && SessionManager.isAnchorJid(peerId) && getActivity() != null) {
            Bundle args = new Bundle();
            if (actionsEnabled) {
                args.putString("target_jid", peerId);
                args.putString("source", source);
                args.putString("root", getRootSource());
                Context context = getActivity();
                Intent intent = new Intent(context, TransparentActionsActivity.class);
                intent.putExtra("Actions", 2);
                intent.putExtra("extra", args);
                context.startActivity(intent);
            }
        }

        // remove Renderer
        if (isRestoring || isDetached) {
            synchronized (instance.captureListeners) {
                instance.captureListeners.remove(this);
            }

            ViewGroup parent = binding.rootLayout;
            if (parent != null) {
                View captureView = instance.localRenderer;
                if (captureView != null) {
                    if (captureView.getParent() == parent) parent.removeView(instance.localRenderer);
                }
            }

            View captureView = instance.localRenderer;
            if (captureView != null) {
                if (captureView.getParent() == null) {
                    // release the view later if onDestroy hasn't been called
                    Handler mainHandler = instance.mainHandler;
                    // Any pending message 1002 is removed before a new one is queued 1500 ms
                    // later, so at most one is waiting.
                    if (mainHandler.hasMessages(1002)) {
                        mainHandler.removeMessages(1002);
                    }
                    mainHandler.sendMessageDelayed(mainHandler.obtainMessage(1002), 1500);
                }
            }

            if (LiveHelper.isActivityAlive(getActivity())) finishActivity();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LiveLifecycleListener) {
            callback = (LiveLifecycleListener) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onFirstFrameRendered() {
        StopRippleRunnable stopRippleRunnable = new StopRippleRunnable(this);
        LiveHelper.getMainHandler().removeCallbacks(stopRippleRunnable);
        LiveHelper.getMainHandler().postDelayed(stopRippleRunnable, 0L);
    }

    @Override
    public final void onRtcConnected(String groupCallType) {
    }

    /**
     * Registers this fragment and its presenter with the views, SessionManager and
     * VideoCallManager; onDestroy removes the SessionManager and VideoCallManager registrations.
     * The presenter has to be set before this runs.
     */
    public void bindListeners() {
        binding.animationView.setOnClickListener(this);
        binding.iconCamera.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);
        binding.iconClose.setOnClickListener(this);
        binding.iconMic.setOnClickListener(this);

        binding.inputView.setInputTextEventsListener(this.presenter);
        binding.emojisView.setOnVisionChangeListener(blurVisionListener);
        binding.inputView.setOnVisionChangeListener(inputVisionListener);
        binding.overlayContainer.setOnClickListener(this);
        binding.emojisView.setOnItemClickListener(this.presenter.emojiClickListener);
        binding.emojisView.setFragmentManager(getChildFragmentManager());
        binding.giftsView.setFragmentManager(getChildFragmentManager());
        binding.giftsView.setOnVisionChangeListener(giftVisionListener);
        binding.giftsView.isVideoView(true);

        SessionManager.getInstance().addMainInfoListener(this);

        VideoCallManager.getInstance().addCondition(this);
    }

    public void initViews() {
        bindBlurSwitch();
    }

    /**
     * Detaching the listener while setting the initial state keeps the subclass's blur default
     * from firing onCheckedChanged; the listener is attached again afterwards.
     */
    public final void bindBlurSwitch() {
        binding.coinText.setOnClickListener(this);
        binding.switchBox.setOnCheckedChangeListener(null);
        binding.switchBox.setCheckedImmediately(isBlurEnabled());
        binding.switchBox.setOnCheckedChangeListener(this);
    }

    public final void loadUserInfo(String jId) {
        // Does nothing without a presenter or with an empty jid. The thread is created lazily on
        // an IO thread via Single.defer, and the result goes to a ChatThreadConsumer on the main
        // thread, with errors sent to ErrorConsumer.
        if (presenter == null || TextUtils.isEmpty(jId)) return;
        VideoChatPresenter presenter = this.presenter;
        ConversationService.threadHandler();
        Single.defer(() -> ConversationService.threadHandler().createThread("", Collections.singletonList(ConversationService.threadHandler().loadUserFromJid(jId))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(new ChatThreadConsumer(presenter), new ErrorConsumer()));
    }

    public void initPresenter() {
        // Creates the presenter and registers its resource listener under the ResourceManager
        // class lock and as account listener; onDestroy removes both. pageSize always takes
        // transPrice, and maxItems takes price unless price is -1, so a price of 0 from arguments
        // sets maxItems to 0.
        VideoChatPresenter presenter = createPresenter();
        this.presenter = presenter;

        ResourceManager.getInstance();
        ResourceListener resourceListener = presenter.resourceListener;
        if (resourceListener != null) {
            synchronized (ResourceManager.class) {
                ResourceManager.listeners.add(resourceListener);
            }
        }

        SessionManager.getInstance().addAccountListener(presenter);

        VideoChatPresenter current = this.presenter;
        int price = this.price;
        current.pageSize = this.transPrice;
        if (price != -1) {
            current.maxItems = price;
        }
    }

    public abstract CoinCountDownPresent createPresenter();

    @Override
    public void onDestroyView() {
        LiveHelper.getMainHandler().removeCallbacks(hideGiftGuideRunnable); // the view is detached by now: its own removeCallbacks can't reach the queue
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (binding != null) {
            binding.inputView.destroy();
            binding.giftsView.destroy();
        }

        VideoChatPresenter presenter = this.presenter;
        if (presenter != null) {
            VideoChatPresenter countDownPresent = (CoinCountDownPresent) presenter;
            countDownPresent.giftQueue.clear();
            countDownPresent.emojiQueue.clear();
            countDownPresent.propCache.clear();
            LiveHelper.disposeAll(countDownPresent.subscribers);
            Handler handler = countDownPresent.handler;
            handler.removeMessages(1);
            SessionManager.getInstance().removeAccountListener(countDownPresent);
            ResourceManager.getInstance();
            ResourceManager.removeListener(countDownPresent.resourceListener);
            ChatManager.getInstance().getPageManager().listeners.remove(countDownPresent);
            // The chat manager's current thread is cleared along with the presenter's page
            // listener.
            ChatManager.getInstance().currentThread = null;
            handler.removeMessages(2);
        }

        // stop and release
        LiveCameraManager instance = LiveCameraManager.INSTANCE;
        View captureView = instance.localRenderer;
        // The local capture is released only when a local renderer exists, after detaching it from
        // any parent.
        if (captureView != null) {
            if (captureView.getParent() != null) {
                ((ViewGroup) instance.localRenderer.getParent()).removeView(instance.localRenderer);
            }
            instance.releaseCapture();
        }

        instance.firstFrameCallbacks.remove(this);
        synchronized (instance.captureListeners) {
            instance.captureListeners.remove(this);
        }

        SessionManager.getInstance().removeMainInfoListener(this);

        UIHelper.fixInputMethodManagerLeak(getActivity());

        VideoCallManager.getInstance().conditions.remove(this);

        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            this.animator = null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    public abstract String getDialogSource();

    public abstract String getDisplayAvatar(UserProfile userProfile);

    public abstract boolean isBlurEnabled();

    @Override
    public final void onFrameFiltered() {

        // report model start ----
        if (liveMode.getValue() != CallState.CONVERSATION) return;

        if (!("on".equals(prefs.getString("report_monitor_status", "off"))
                || "on".equals(ConfigPreferences.getInstance().getString("main_monitor_status")))) return;

        int firstFrame;
        int report;

        if ("on".equals(ConfigPreferences.getInstance().getString("main_monitor_status"))) {
            firstFrame = ConfigPreferences.getInstance().getInt("main_monitor_firstframe");
            report = ConfigPreferences.getInstance().getInt("main_monitor_interval");
        } else {
            try {
                firstFrame = Integer.valueOf(prefs.getString("report_monitor_interval", "10"));
            } catch (Exception e) {
                e.printStackTrace();
                firstFrame = 10;
            }
            try {
                report = Integer.valueOf(prefs.getString("report_monitor_interval", "30"));
            } catch (Exception e) {
                e.printStackTrace();
                report = 30;
            }
        }


        // The repeat branch is checked before the first-report branch can set isConnecting, so a
        // single frame never reports twice.
        if (isConnecting) {

            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - lastReportTime) > report * 1000) {
                if (user != null) {
                    String clientIp;
                    try {
                        // A null main info throws here and falls back to an empty client IP.
                        clientIp = SessionManager.getInstance().getMainInfo().clientIp;
                    } catch (Exception e) {
                        e.printStackTrace();
                        clientIp = "";
                    }
                    LiveCameraManager.INSTANCE.setMonitorCallback(user.getEntityID(), clientIp, null);
                    lastReportTime = System.currentTimeMillis();
                }
            }
        }

        if (!isConnecting) {

            long currentTimeMillis = System.currentTimeMillis();
            // The first report waits until at least firstFrame seconds have passed since
            // establishedTime and needs a known user; isConnecting is set before reporting, so a
            // failing report still moves on to the repeat phase.
            if ((currentTimeMillis - establishedTime) >= firstFrame * 1000) {
                if (user != null) {
                    String clientIp = "";

                    isConnecting = true;
                    try {
                        clientIp = SessionManager.getInstance().getMainInfo().clientIp;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        LiveCameraManager.INSTANCE.setMonitorCallback(user.getEntityID(), clientIp, null);
                        lastReportTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // report model end ----
    }

    public final String getCallSid() {
        // An empty string stands for no current call, so callers that send signalling can pass it
        // without a null check.
        return call == null ? "" : call.getSid();
    }

    public abstract ChatEntry getAdEntry();

    public final VideoHistoryInfo getVideoHistory() {
        // Built once per fragment: video type 2 when restoring, 1 otherwise, and user id 0 when
        // the peer user is unknown.
        if (videoHistoryInfo == null) {
            User peerUser = user;
            videoHistoryInfo = VideoHistoryInfo.Builder.newBuilder()
                    .withJId(peerId)
                    .withUserId(peerUser == null ? 0L : peerUser.getId().longValue())
                    .withVideoType(isRestoring ? 2 : 1)
                    .build();
        }
        return videoHistoryInfo;
    }

    public final void animateIfVisible(final ResultCallback<Void> resultCallback) {
        // Slides the container out only when it sits exactly at originalX; otherwise the callback
        // runs right away with null.
        if (binding.bottomContainer.getX() == originalX) {
            animateSlide(resultCallback, true);
        } else {
            resultCallback.onResult(null);
        }
    }

    public final void animateSlide(final ResultCallback callback, boolean hide) {
        // Animates an int X value over 500 ms: hide goes from originalX to hiddenX and show goes
        // back. Each frame goes to a SlideAlphaUpdateListener and the end goes to an
        // AnimationEndCallback that wraps the caller's callback.
        ValueAnimator animator = ValueAnimator.ofInt(//
                hide ? originalX : hiddenX, //
                hide ? hiddenX : originalX //
        );

        animator.addUpdateListener(new SlideAlphaUpdateListener(this));

        animator.addListener(new AnimationEndCallback(callback));

        animator.setDuration(500L);
        animator.start();
    }

    /** No-op completion action for the report monitor query. */
    public static final class ReportMonitorTask implements Action {
        public ReportMonitorTask() {
        }

        @Override
        public final void run() throws Exception {
        }
    }

    /**
     * Reacts to the emoji panel. Opening it fades the input view now, hides it after 300 ms and
     * hides the control views; closing it restores them unless cache is true, and the panel counts
     * as shown while either visibility or cache is true.
     */
    public final LiveStateCallback blurVisionListener = new LiveStateCallback() {
        @Override
        public final void onStateChanged(int height, boolean visibility, boolean cache) {
            LiveRoomBinding binding = AbstractVideoChatFragment.this.binding;
            if (visibility) {
                binding.getRoot().postDelayed(() -> binding.inputView.setVisibility(View.GONE), 300L);
                ViewAnimations.fadeTo(binding.inputView, 0.0f).start();
                ViewAnimations.toggleViews(false, binding.contentLayout, ViewAnimations.getControlViews(binding, false));
            } else if (!cache) {
                ViewAnimations.fadeTo(binding.inputView, 1.0f).start();
                ViewAnimations.toggleViews(true, binding.contentLayout, ViewAnimations.getControlViews(binding, true));
            }
            ViewAnimations.setPanelShown(binding, visibility || cache);
        }
    };

    /**
     * Lifts the input view above the keyboard. If its root layout has not been measured yet, the
     * layout is deferred to a pre-draw callback; otherwise the offset is minus the keyboard height
     * minus 4 dp, e.g. 800 px and 12 px give -812. Closing moves the input back to 0 and restores
     * the controls.
     */
    public final LiveStateCallback inputVisionListener = new LiveStateCallback() {
        @Override
        public final void onStateChanged(int height, boolean visibility, boolean cache) {
            LiveRoomBinding binding = AbstractVideoChatFragment.this.binding;
            if (visibility) {
                if (binding.inputView.binding.rootLayout.getHeight() == 0) {
                    // wait for the input layout to be measured first
                    UIHelper.onViewPreDrawCallback(binding.inputView.binding.rootLayout,
                            new KeyboardLayoutCallback(height, binding, visibility));
                } else {
                    int offset = -UIHelper.ensureKeyboardHeight("") - DeviceUtils.dpToPxFor(App.instance, 4);
                    ViewAnimations.toggleViews(false, binding.contentLayout, ViewAnimations.getControlViews(binding, false));
                    ViewAnimations.translateTo(offset, binding.inputView);
                    ViewAnimations.setPanelShown(binding, visibility);
                }
            } else {
                ViewAnimations.toggleViews(true, binding.contentLayout, ViewAnimations.getControlViews(binding, true));
                ViewAnimations.translateTo(0, binding.inputView);
                ViewAnimations.setPanelShown(binding, visibility);
            }
        }
    };

    /**
     * Same pattern as the emoji panel for the gift panel, but opening it also hides the gift guide
     * text, and the input view is faded rather than hidden.
     */
    public final LiveStateCallback giftVisionListener = new LiveStateCallback() {
        @Override
        public final void onStateChanged(int height, boolean visibility, boolean cache) {
            LiveRoomBinding binding = AbstractVideoChatFragment.this.binding;
            if (visibility) {
                ViewAnimations.toggleViews(false, binding.contentLayout, ViewAnimations.getControlViews(binding, false),
                        binding.priceText);
                ViewAnimations.fadeTo(binding.inputView, 0.0f).start();
            } else if (!cache) {
                ViewAnimations.toggleViews(true, binding.contentLayout, ViewAnimations.getControlViews(binding, true));
                ViewAnimations.fadeTo(binding.inputView, 1.0f).start();
            }
            ViewAnimations.setPanelShown(binding, visibility || cache);
        }
    };

    /** The emoji animation view, inflated into the gift container on the first emoji. */
    public app.databinding.FrameImageBinding emojiAnimBinding;
}
