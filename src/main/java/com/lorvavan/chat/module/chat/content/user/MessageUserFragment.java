/*
 * Runs the one-to-one chat screen with targetJid. It wires up the message list, footer, sticker
 * panel, recorder and header, and it sends text, voice, sticker, gift, image and video items
 * through ConversationService while adjusting the cached account balance. New items go through
 * sendMessage, and failed ones are resent from onItemDismissed; updateMessage refunds sends that
 * end as SendFailed. panelState and keyboardState carry input state between the input callbacks
 * and the observers registered in initChatViews. unitPrice must be set, as dismissPanel does,
 * before initChatViews or a send reads it, and onDestroy undoes the registrations made with shared
 * singletons.
 */
package com.lorvavan.chat.module.chat.content.user;

import androidx.databinding.DataBindingUtil;

import androidx.core.app.NotificationManagerCompat;

import androidx.lifecycle.MutableLiveData;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.click2.ClickActionHandler;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import app.session.AccountUtils;
import app.session.SessionManager;

import com.drakeet.multitype.MultiTypeAdapter;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ClickableCardBinding2;
import app.databinding.MessageChatBinding3;
import app.databinding.TextBinding2;

import app.chat.message.ChatManager;
import app.chat.send.MessageMapper;
import app.chat.message.MessageSourceFactory;
import app.chat.message.MessageUtils;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.module.dialog.NotEnoughCoinsDialogs;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.chat.model.UnlockMessageModel;
import com.lorvavan.chat.module.display.DisplayPictureActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.mine.VideoActivity;
import com.lorvavan.chat.module.notify.NotifyRequestDialogActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.KeyboardHeightListener;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

import app.prefs.ConfigPreferences;

import errors.DefaultErrorConsumer;

import app.chat.thread.ConversationItem;

import home.dialog.EntryHolder;

import home.dialog.MainActivityEntry;

import entrytype.EntryType;

import app.message.FreeMessageGuard;

import insets.InsetsHelper;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.chat.model.BaseMessage;
import app.chat.model.MessageType;
import app.chat.model.SendStatus;

import app.chat.message2.MediaMessage;
import app.chat.message2.FileMessage;
import app.chat.message2.ImageMessage;
import app.chat.message2.LinkMessage;
import app.chat.message2.RelationMessage;
import app.chat.message2.StickerMessage;
import app.chat.message2.TextBaseMessage;
import app.chat.message2.UserProfileMessage;
import app.chat.message2.VideoMessage;
import app.chat.message2.VoiceMessage;
import app.chat.message2.CallMessage;

import prop.PropAvailability;

import audio.AudioRecorder;
import recording.RecordingSendListener;
import recording.RecordingStartListener;

import app.codec.ConversationService;

import catalog.GiftSendCallback;
import catalog.PropItem;
import catalog.HeaderItem;
import catalog.ListItem;
import catalog.Material;
import catalog.EmptyItem;
import catalog.FooterItem;
import catalog.TitleItem;
import catalog.ItemClickListener;

import sensitive.SensitiveInfo;

import app.chat.answer.MessageChoiceData;

import app.chat.answer.AnswerCallback;
import app.chat.answer.AnswerClickListener;
import app.chat.answer.AnswerPanelHider;

import com.lorvavan.chat.module.chat.content.FooterTouchListener;

import voicerecord.VoiceRecordCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageUserFragment
        extends AbsMessageFragment<MessageChatBinding3>
        implements KeyboardHeightListener.KeyboardListener, GiftSendCallback, ItemClickListener, ConfigPreferences.ConfigObserver {

    /**
     * Resting value of the input states. panelState and keyboardState start at 0, and
     * isMultiSelect and onKeyboardChanged set panelState back to a literal 0.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Prices for the current target. dismissPanel installs defaults (message 1, video -1, VIP 100)
     * before requesting the anchor account. initChatViews, onRecordFinish and most resend cases
     * dereference it, while getPrice returns -1 if it is still null.
     */
    public VCProto.UnitPrice unitPrice;
    /**
     * Each initChatViews call creates a new one. While it is null, onCancelStateChanged and
     * onRecordFinish do nothing, onRecordCancel only hides the overlay, and isMultiSelect returns
     * true.
     */
    public InputListener inputListener;
    /**
     * Hider of the story-line answer panel now on screen. The post callback in
     * showStoryLineQuestion sets it, and the next showStoryLineQuestion call or onDestroy
     * dismisses it with animation.
     */
    public AnswerPanelHider storyLineTask;
    /**
     * At most one bottom-padding animation runs at a time: animateBottomPadding and onDestroy
     * strip its listeners and cancel it before clearing the reference.
     */
    public ValueAnimator paddingAnimator;
    /**
     * Pending timer for the top translate tip. It is disposed before that tip is faded in or out,
     * and again in onDestroy.
     */
    public Disposable translateDisposable;
    /**
     * Same role for the bottom tip shown after a too-short recording; hideTipLayout,
     * onRecordFinish and onDestroy dispose it.
     */
    public Disposable recordDisposable;
    /**
     * The 5-second polling subscription from startPolling. Each start replaces it, and it is
     * disposed when the fragment is hidden or destroyed.
     */
    public Disposable pollingTask = null;
    /**
     * Set by the first onAfterSend call. Nothing in this class clears it, so within one fragment
     * instance the SMS sync request is made once.
     */
    public boolean smsSyncRunning = false;
    /**
     * Subscription of the message-count query in subscribeMessages; onAfterSend disposes it and
     * sets it to null.
     */
    public Disposable smsTask = null;
    /**
     * Cleared when the user closes the free-message banner. While it is false,
     * updateFreeMessageBanner returns early for a qualifying account, so the banner stays hidden.
     */
    public boolean freeMessageEnabled = true;
    /**
     * Input panel state, observed by MessageUserInputStateObserver. This class sets 0 when the
     * panel is closed and 1 when showKeyboard asks for text input. getPanelState unboxes it, so it
     * must never hold null.
     */
    public final MutableLiveData<Integer> panelState = new MutableLiveData<>(0);
    /**
     * Keyboard state, observed by MessageUserPanelHeightObserver. This class sets 0 for closed, 1
     * when showKeyboard requests the keyboard, 2 when onKeyboardChanged reports it open, and 3
     * from resetInput.
     */
    public final MutableLiveData<Integer> keyboardState = new MutableLiveData<>(0);
    /**
     * Remembers the last IME visibility and height seen by the insets listener in initChatViews.
     */
    public final InsetsHelper insetsHelper = new InsetsHelper();
    /**
     * Registered with ListenerHub in onActivityCreated and removed in onDestroy.
     */
    public final BillingCheckCallback billingListener = new BillingCheckCallback(this);
    /**
     * Closes the hosting activity when a delete-conversation broadcast names this chat's jid.
     * initChatViews registers it with LocalBroadcastManager and onDestroy unregisters it.
     */
    public final BroadcastReceiver deleteConversationReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action != null && action.equals("com.parau.pro.videochat.ACTION_DELETE_CONVERSATION")) {
                String jid = intent.getStringExtra("jid");
                // A missing or empty jid ends handling here, so such a broadcast never closes the
                // screen.
                if (TextUtils.isEmpty(jid)) {
                    return;
                }
                MessageUserFragment fragment = MessageUserFragment.this;
                // TextUtils.equals accepts null on either side. The activity is finished only if
                // UIHelper.isValidActivity accepts it.
                if (TextUtils.equals(fragment.targetJid, jid)) {
                    Activity activity = fragment.getActivity();
                    if (UIHelper.isValidActivity(activity)) {
                        activity.finish();
                    }
                }
            }
        }
    };

    /**
     * Static helper that takes the fragment explicitly. It turns off the list's dispatcher flag,
     * jumps to the last adapter item (size minus one), and moves the footer to the given state
     * with its animate flag set. binding and messageAdapter must be non-null.
     */
    public static void updateScrollState(MessageUserFragment host, int state) {
        host.binding.messageList.setAllowDispatcher(false);
        host.binding.messageList.scrollToPosition(host.messageAdapter.getItems().size() - 1);
        host.binding.footer.setState(state, true);
    }

    /**
     * Cancels the bottom tip's pending timer, then fades the tip out; it does nothing once the
     * binding is gone.
     */
    public static void hideTipLayout(MessageUserFragment host) {
        if (host.binding != null) {
            Disposable disposable = host.recordDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            fadeOutLayout(host.binding.shadowBottom);
        }
    }

    // Deducts either one free message or the given gems from the cached account.
    public static void consumeMessageQuota(int consume, boolean useFree) {
        // VIP accounts return here, so neither the balance nor the use counter changes. Example:
        // consume 5 with useFree false and a cached gemsBalance of 20 leaves 15. With useFree
        // true, freeMsgsBalance drops by one and free_message_use_count rises by one. Only the
        // cached account and preferences change; updateMessage refunds if the send fails.
        if (AccountUtils.isVip()) {
            return;
        }
        if (useFree) {
            VCProto.AccountInfo info = AccountUtils.getAccountInfo();
            if (info != null) {
                VCProto.UserAccount userAccount = info.userAccount;
                if (userAccount != null) {
                    userAccount.freeMsgsBalance--;
                    SessionManager.getInstance().updateAccountInfo(info);
                }
            }
            // The use counter rises even when no account info is cached.
            ConfigPreferences.getInstance().saveInt(
                    ConfigPreferences.getInstance().readInt("free_message_use_count") + 1, "free_message_use_count");
        } else {
            long gems = consume;
            VCProto.AccountInfo info = AccountUtils.getAccountInfo();
            if (info != null) {
                VCProto.UserAccount userAccount = info.userAccount;
                if (userAccount != null) {
                    userAccount.gemsBalance -= gems;
                    SessionManager.getInstance().updateAccountInfo(info);
                }
            }
        }
    }

    /**
     * Hides a tip: over 250 ms it fades to alpha 0 and slides 10 dp down, and
     * HideAfterAnimationListener is attached to the animation.
     */
    public static void fadeOutLayout(ShadowLayout layout) {
        layout.animate()
                .alpha(0.0F)
                .translationY(DeviceUtils.dpToPx(10))
                .setDuration(250L)
                .setListener(new HideAfterAnimationListener(layout))
                .start();
    }

    /**
     * Shows a tip: over 140 ms it returns to alpha 1 and translationY 0.
     * VisibilityAnimatorListener is given the caller's listener, which here is DelayedHideListener
     * or AnimationEndDelayListener.
     */
    public static void fadeInLayout(ShadowLayout layout, AnimatorListenerAdapter listener) {
        layout.animate()
                .alpha(1.0F)
                .translationY(0.0F)
                .setDuration(140L)
                .setListener(new VisibilityAnimatorListener(layout, listener))
                .start();
    }

    /**
     * Before a send, users who are not paid request the reward-SMS call for targetJid. The request
     * is bound to destroyObservable, and its result and error go to RewardSmsConsumer and
     * ErrorLogger.
     */
    @Override
    public final void onBeforeSend() {
        if (!AccountUtils.isPaid()) {
            ConversationService.subscribe(ApiProvider.requestRewardSMSUser(targetJid), destroyObservable(),
                    new RewardSmsConsumer(), new ErrorLogger());
        }
    }

    @Override
    public final void findStoryInfo(List<BaseMessage> messages) {
        super.findStoryInfo(messages);
    }

    /**
     * Animates the root layout's bottom padding from its current value to desiredBottom over 250
     * ms with deceleration, after startDelay ms. PaddingAnimatorUpdater is given the captured
     * start, top and end paddings. Example: bottom 0, desiredBottom 600 and delay 100 wait 100 ms,
     * then grow to 600.
     */
    public final void animateBottomPadding(int desiredBottom, int startDelay) {
        ValueAnimator animator = paddingAnimator;
        if (animator != null) {
            // Listeners are removed before cancel, because cancelling fires the cancel and end
            // callbacks on any listeners still attached.
            animator.removeAllUpdateListeners();
            paddingAnimator.removeAllListeners();
            paddingAnimator.cancel();
        }
        paddingAnimator = null;
        int paddingTop = binding.rootLayout.getPaddingTop();
        int paddingStart = binding.rootLayout.getPaddingStart();
        int paddingEnd = binding.rootLayout.getPaddingEnd();
        int paddingBottom = binding.rootLayout.getPaddingBottom();
        // The target is stored as the root layout's tag, so it can be read while the animation is
        // still running.
        binding.rootLayout.setTag(Integer.valueOf(desiredBottom));
        (paddingAnimator = ValueAnimator.ofInt(paddingBottom, desiredBottom)).setDuration(250L);
        paddingAnimator.setStartDelay(startDelay);
        paddingAnimator.addUpdateListener(new PaddingAnimatorUpdater(this, paddingStart, paddingTop, paddingEnd));
        paddingAnimator.setInterpolator(new DecelerateInterpolator());
        paddingAnimator.start();
        MultiTypeAdapter adapter = messageAdapter;
        // The list scrolls smoothly to its last item only when it holds more than one item.
        if (adapter != null && adapter.getItems() != null && adapter.getItemCount() > 1) {
            binding.messageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Sets up the views first. Unless the chat is with the user's own jid, it shows the chat entry
     * over the root layout with a ChatGiftCallback when that entry is available. It then starts
     * the chat stream, checks for stored messages, shows the reminder tip, offers a story-line
     * question for the contact and refreshes the free-message banner.
     */
    @Override
    public final void showLoading() {
        initChatViews();
        if (!TextUtils.equals(targetJid, myJid)) {
            EntryType type = EntryType.ENTRY_TYPE_CHAT;
            MainActivityEntry provider = EntryHolder.main;
            if (provider != null && provider.getEntry(type) != null && EntryHolder.main.getEntry(type).isAvailable()) {
                if ((binding == null ? null : binding.rootLayout) != null) {
                    EntryHolder.main.getEntry(type).show(binding == null ? null : binding.rootLayout, null, new ChatGiftCallback(this));
                }
            }
        }
        startChatStream();
        subscribeMessages();
        showWarningTip(App.instance.getResources().getString(R.string.msg_reminder_tips));
        ConversationItem conversationItem = chatThreadHolder;
        showStoryLineQuestion(conversationItem != null ? conversationItem.contact : null);
        updateFreeMessageBanner();
    }

    public final void subscribeMessages() {
        io.reactivex.ObservableOnSubscribe<Boolean> source = emitter -> {
            // Runs on the io scheduler. It emits true only when the thread exists and the database
            // holds at least one message for its ID, then completes. chatThreadHolder must be
            // non-null here.
            co.weldania.core.dao.Thread thread = chatThreadHolder.getThread();
            emitter.onNext(thread != null && DaoCore.daoSession.getMessageDao().queryBuilder()
                    .where(co.weldania.core.dao.MessageDao.Properties.ThreadId.eq(thread.getId())).count() > 0);
            emitter.onComplete();
        };
        // Kept in smsTask so onAfterSend can dispose it. The result reaches onAfterSend on the
        // main thread, and only when messages exist.
        smsTask = Observable.create(source)
                .compose(destroyObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasMessages -> {
                    if (hasMessages) {
                        onAfterSend();
                    }
                }, new DefaultErrorConsumer());
    }

    /**
     * Same view setup and stored-message check as showLoading, without the chat entry, chat
     * stream, reminder tip, story-line question or banner refresh.
     */
    @Override
    public final void hideLoading() {
        initChatViews();
        subscribeMessages();
    }

    /**
     * Shows the newest message again after a panel change moved the list.
     */
    public final void scrollback() {
        if (binding != null && messageAdapter != null && messageAdapter.getItemCount() > 0) {
            binding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Unboxes panelState's value; it starts at 0, so it is null only if null is set.
     */
    public final int getPanelState() {
        return panelState.getValue().intValue();
    }

    /**
     * When input is set up and a panel is open, it closes the panel and returns false; otherwise
     * it returns true and leaves the state unchanged.
     */
    @Override
    public final boolean isMultiSelect() {
        if (inputListener != null && getPanelState() != 0) {
            panelState.setValue(0);
            return false;
        }
        return true;
    }

    @Override
    public final void clearSelection() {
        UIHelper.fixStatusBar(binding.spacer);
    }

    /**
     * Returns at once without a binding; otherwise it cancels the top tip's timer and fades the
     * tip out.
     */
    public final void hideTranslateTip() {
        if (binding == null) {
            return;
        }
        Disposable disposable = translateDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        fadeOutLayout(binding.shadowTop);
    }

    /**
     * Wires up the views and registers listeners; showLoading and hideLoading both call it. It
     * dereferences binding and unitPrice, and also chatThreadHolder when the target is not the
     * user's own jid. onDestroy undoes the ConfigPreferences, page-manager and local-broadcast
     * registrations made here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initChatViews() {
        setupRecyclerView(binding.messageList);
        // Each call creates a new InputListener and hands the same instance to both the list and
        // the footer.
        binding.messageList.setTouchEventListener(inputListener = new InputListener());
        statusBarHeight = UIHelper.getStatusBarHeight(getContext());
        binding.footer.setTargetJid(targetJid);
        binding.footer.setRoot(getPageName());
        binding.footer.bindUserUi();
        binding.footer.setAnchorInfo(unitPrice);
        binding.footer.setInputStateController(inputListener);
        binding.emojisView.setOnStickerClickListener(this);
        binding.emojisView.setEmojisPrice(unitPrice.msgChatPrice);
        binding.emojisView.setAnchorJid(targetJid);
        binding.emojisView.setRoot(getPageName());
        ChatManager.getInstance().getPageManager().listeners.add(this);
        // The chat with the user's own jid gets the official name as its title, and no report
        // action or polling.
        if (TextUtils.equals(targetJid, myJid)) {
            binding.header.setTargetName(getString(R.string.official));
        } else {
            ConversationItem conversationItem = chatThreadHolder;
            // conversationItem must be non-null here. A null userProfile leaves the name, avatar
            // and footer name unset.
            UserProfile userProfile = conversationItem.userProfile;
            if (userProfile != null) {
                binding.header.setTargetName(userProfile.getName());
                binding.header.setIcon(conversationItem.userProfile.getAvatarUrl());
                binding.footer.setUserName(conversationItem.userProfile.getName());
            }
            binding.header.showReport();
            startPolling();
        }
        binding.header.setSource(sourceTag);
        binding.header.setTargetJid(targetJid);
        binding.recorder.setTouchDispatcher(binding.footer);
        binding.recorder.setListener(new VoiceRecordCallback() {
            // Cancelling deletes the partial recording file, found relative to the app's files
            // directory, and stops the recorder. It then hides the hint overlay whether or not
            // input was set up.
            @Override
            public final void onRecordCancel() {
                MessageUserFragment fragment = MessageUserFragment.this;
                if (fragment.inputListener != null) {
                    AudioRecorder recorder = ChatManager.getInstance().getStoreCache();
                    File file = new File(App.instance.getFilesDir(), recorder.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    recorder.stopRecording();
                }
                fragment.binding.contentFrame.setVisibility(View.GONE);
            }

            // willCancel true swaps the overlay to the cancel hint; false restores the send hint
            // through showSendTip.
            @Override
            public final void onCancelStateChanged(boolean willCancel) {
                InputListener listener = MessageUserFragment.this.inputListener;
                if (listener != null) {
                    if (willCancel) {
                        MessageUserFragment fragment = MessageUserFragment.this;
                        if (fragment.binding != null) {
                            fragment.binding.hintText.setText(R.string.recorder_cancel_tip);
                            fragment.binding.contentFrame.setVisibility(View.VISIBLE);
                        }
                    } else {
                        listener.showSendTip();
                    }
                }
            }

            // Stops the recorder, measures the length by wall clock from startTimeMs and sends the
            // item as a voice message if it is long enough. Example: 2500 ms gives code 0, and the
            // item carries the path, duration 2500 and the message price. 800 ms gives code -1,
            // and the bottom tip fades in instead.
            @Override
            public final void onRecordFinish(TitleItem item) {
                InputListener listener = MessageUserFragment.this.inputListener;
                if (listener != null) {
                    MessageUserFragment fragment = MessageUserFragment.this;
                    if (fragment.binding != null) {
                        AudioRecorder recorder = ChatManager.getInstance().getStoreCache();
                        recorder.stopRecording();
                        long duration = System.currentTimeMillis() - recorder.startTimeMs;
                        AudioRecorder.RecordInfo result;
                        // Recordings of one second or less are discarded.
                        if (duration > 1000L) {
                            result = new AudioRecorder.RecordInfo(0, duration, recorder.filePath, true);
                        } else {
                            result = new AudioRecorder.RecordInfo(-1, 0L, "", false);
                        }
                        if (result.flag) {
                            item.title = result.path;
                            item.timestamp = result.duration;
                            // selected is set only while free messages remain, so
                            // consumeMessageQuota in sendMessage then spends a free message
                            // instead of gems.
                            item.count = fragment.unitPrice.msgChatPrice;
                            if (AccountUtils.getFreeMsgsBalance() > 0) {
                                item.selected = true;
                            }
                            fragment.sendMessage(item);
                        } else if (result.code == -1 && fragment.binding != null) {
                            Disposable disposable = fragment.recordDisposable;
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            // The old timer is disposed first; DelayedHideListener is given the
                            // fragment.
                            fadeInLayout(fragment.binding.shadowBottom, new DelayedHideListener(fragment));
                        }
                        // The overlay is hidden in both outcomes.
                        fragment.binding.contentFrame.setVisibility(View.GONE);
                    }
                }
            }
        });
        binding.recorder.attachToView(binding.footer);
        ConfigPreferences.getInstance().registerListener(this);
        // The filter uses the same action string that the receiver checks.
        IntentFilter deleteFilter = new IntentFilter("com.parau.pro.videochat.ACTION_DELETE_CONVERSATION");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(deleteConversationReceiver, deleteFilter);
        ViewGroup rootView = (ViewGroup) binding.getRoot();
        UnlockMessageConsumer consumer = new UnlockMessageConsumer(this);
        // Returns the insets unconsumed, so child views still receive them.
        androidx.core.view.OnApplyWindowInsetsListener insetsListener = (view, insets) -> {
            // Reports the keyboard height only when its visibility or height changed.
            boolean open = insets.isVisible(WindowInsetsCompat.Type.ime());
            int height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            if (insetsHelper.update(open, height)) {
                // This UnlockMessageConsumer receives the IME height and visibility through
                // onPositionChanged; onSendResult builds a separate one for unlocked messages.
                consumer.onPositionChanged(height, open);
            }
            return insets;
        };
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        panelState.observe(this, new MessageUserInputStateObserver(this));
        keyboardState.observe(this, new MessageUserPanelHeightObserver(this));
    }

    /**
     * Opens UnlockMessageDialog with the model as its "unlock_message_model" argument.
     * UnlockCallback runs the given task when the dialog reports the unlock; onItemClicked
     * supplies that task as PictureUnlockTask or VideoUnlockTask.
     */
    public final void showUnlockDialog(UnlockMessageModel model, Runnable runnable) {
        UnlockMessageDialog dialog = new UnlockMessageDialog();
        Bundle args = new Bundle();
        args.putParcelable("unlock_message_model", model);
        dialog.setArguments(args);
        dialog.listener = new UnlockCallback(runnable);
        dialog.show(getChildFragmentManager(), "UnlockMessageFragment");
    }

    /**
     * Ignores messages from other threads. For this thread, the base class handles the message
     * first. Then a video invite is logged, a story-line question is offered, and for text a
     * warning tip follows from the sensitive-content flags.
     */
    @Override
    public final void onMessageReceived(co.weldania.core.dao.Thread thread, BaseMessage message) {
        if (isSameThread(thread)) {
            super.onMessageReceived(thread, message);
            if (message instanceof LinkMessage) {
                String targetJid = this.targetJid;
                String anchorJid = this.anchorJid;
                EventParams<String, Object> params = AnalyticsEvents.createBaseParams();
                params.put("star_jid", targetJid);
                params.put("targetJid", anchorJid);
                AnalyticsEvents.logEvent("event_user_receive_video_invite_show", params);
            }
            // Called for every message of this thread, so a new message dismisses any open
            // question panel even when it carries no question.
            showStoryLineQuestion(message);
            if (message instanceof TextBaseMessage) {
                TextBaseMessage textBaseMessage = (TextBaseMessage) message;
                SensitiveInfo sensitiveInfo = textBaseMessage.translationResult;
                if (sensitiveInfo != null
                        && (sensitiveInfo.hasFlag(1) || sensitiveInfo.hasFlag(2) || sensitiveInfo.hasFlag(3))) {
                    // Flag 3 takes precedence and shows the receiver tip. Otherwise flag 2 shows
                    // the offline tip, and flag 1 alone returns without a tip. Example: flags 1
                    // and 2 together show the offline tip.
                    String tip;
                    if (textBaseMessage.translationResult.hasFlag(3)) {
                        tip = App.instance.getResources().getString(R.string.porn_sen_receiver_tip);
                    } else {
                        if (!textBaseMessage.translationResult.hasFlag(2)) {
                            return;
                        }
                        tip = App.instance.getResources().getString(R.string.offline_sen_tip);
                    }
                    showWarningTip(tip);
                }
            }
        }
    }

    /**
     * Sends the prop as a gift and returns true when the cached gems cover its price. Otherwise it
     * logs a recharge view and, in a live VideoChatActivity, opens the dismissable coin store,
     * returning false. A null prop returns false at once. A negative timestamp keeps the item's
     * own timestamp and selects the plain entry name.
     */
    public final boolean tryUnlockGift(VCProto.VPBProp prop, long timestamp) {
        if (prop == null) {
            return false;
        }
        PropItem item = new PropItem();
        item.prop = prop;
        item.count = prop.gemsPrice;
        item.selected = true;
        if (timestamp >= 0L) {
            item.timestamp = timestamp;
        }
        getContext();
        getPageName();
        if (AccountUtils.hasEnoughGems(item.count)) {
            // A non-empty title makes sendMessage pass it on to the gift's SendObserver.
            item.title = "gift_button";
            sendMessage(item);
            return true;
        }
        String entry = "star_ask_for_gifts";
        AnalyticsEvents.logChatroomShowRecharge(prop.id, "star_ask_for_gifts");
        FragmentActivity activity = getActivity();
        if (!UIHelper.isActivityAlive(activity)) {
            return false;
        }
        if (activity instanceof VideoChatActivity) {
            // Callers that pass a timestamp are logged in the store under the unlock entry name.
            CoinStoreFragment
                    .newInstanceDismissable(timestamp >= 0L ? "star_ask_for_gifts_unlock" : entry, getPageName(), false)
                    .show(((VideoChatActivity) activity).getSupportFragmentManager(),
                            CoinStoreFragment.class.getSimpleName());
        }
        return false;
    }

    /**
     * Both the panel click and the enough-coins callback go straight to sendMessage.
     */
    @Override
    public final void onItemClick(ListItem item) {
        sendMessage(item);
    }

    @Override
    public final void onCoinEnoughSendGift(ListItem item) {
        sendMessage(item);
    }

    /**
     * Sends a new item by its getType code: 0 text, 1 voice, 2 sticker, 3 gift, 4 image, 6 video.
     * The item's class must match the code, or the cast fails. Any other code sends nothing but
     * still counts toward the notification prompt below. The balance is charged right after
     * subscribing, not in the send observer, and updateMessage handles refunds.
     */
    public final void sendMessage(ListItem entityItem) {
        ConversationItem conversationItem = chatThreadHolder;
        switch (entityItem.getType()) {
            case 0: {
                EmptyItem textItem = (EmptyItem) entityItem;
                co.weldania.core.dao.Thread thread = conversationItem.getThread();
                // Passes null where onItemDismissed passes the failed message's entity ID.
                Observable observable = ConversationService.threadHandler().sendMessageWithText(textItem.title, thread, null, 0, null);
                observable.map(new MessageMapper()).subscribe(new AbsMessageFragment.SendObserver(textItem));
                consumeMessageQuota(textItem.count, textItem.selected);
                break;
            }
            case 1: {
                TitleItem voiceItem = (TitleItem) entityItem;
                Observable observable = ConversationService.threadHandler().sendMessageWithRecord(
                        voiceItem.title, voiceItem.timestamp, conversationItem.getThread(), null, null);
                observable.map(new MessageMapper()).subscribe(new AbsMessageFragment.SendObserver(voiceItem));
                consumeMessageQuota(voiceItem.count, voiceItem.selected);
                break;
            }
            case 2: {
                Material stickerItem = (Material) entityItem;
                VCProto.Material material = stickerItem.material;
                Observable observable = ConversationService.threadHandler().sendMessageWithSticker(
                        material.thumbUrl, material.id, material.name, conversationItem.getThread(), null, 0);
                observable.map(new MessageMapper()).subscribe(new AbsMessageFragment.SendObserver(stickerItem));
                consumeMessageQuota(stickerItem.count, stickerItem.selected);
                break;
            }
            case 3: {
                PropItem giftItem = (PropItem) entityItem;
                // An empty title uses the plain SendObserver. tryUnlockGift sets the title
                // "gift_button", which is passed to the observer instead.
                if (TextUtils.isEmpty(giftItem.title)) {
                    MessageSourceFactory.sendGiftMessage(conversationItem, giftItem.prop, giftItem.selected,
                            giftItem.timestamp, "message", null, 0).subscribe(new AbsMessageFragment.SendObserver());
                } else {
                    MessageSourceFactory.sendGiftMessage(conversationItem, giftItem.prop, giftItem.selected,
                            giftItem.timestamp, "message", null, 0).subscribe(new AbsMessageFragment.SendObserver(giftItem.title));
                }
                // Gifts deduct the full gems price directly instead of going through
                // consumeMessageQuota, so neither VIP status nor selected affects the charge.
                long gems = giftItem.prop.gemsPrice;
                VCProto.AccountInfo info = AccountUtils.getAccountInfo();
                if (info != null) {
                    VCProto.UserAccount userAccount = info.userAccount;
                    if (userAccount != null) {
                        userAccount.gemsBalance -= gems;
                        SessionManager.getInstance().updateAccountInfo(info);
                    }
                }
                // Props that PropAvailability marks as SVGA play as an animation; others only show
                // their text as a toast.
                if (PropAvailability.isSvga(giftItem.prop)) {
                    showGiftProp(giftItem.prop);
                } else if (!PropAvailability.isSvga(giftItem.prop)) {
                    UIHelper.showToast(PropAvailability.getText(giftItem.prop));
                }
                break;
            }
            case 4: {
                HeaderItem imageItem = (HeaderItem) entityItem;
                // resolveLocalPaths(null) is expected to return at least two paths. The first two are
                // used as the send's path pair.
                String[] paths = ChatManager.getInstance().getRequestCache().resolveLocalPaths(null);
                Observable observable = ConversationService.threadHandler().sendMessageWithImage(
                        paths[0], paths[1], conversationItem.getThread(), null, false, 0, null);
                // Image and video sends subscribe on the io scheduler and observe on the main
                // thread; the other cases add no schedulers here.
                observable.map(new MessageMapper())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AbsMessageFragment.SendObserver(imageItem));
                consumeMessageQuota(imageItem.count, imageItem.selected);
                break;
            }
            case 6: {
                FooterItem videoItem = (FooterItem) entityItem;
                // Passes null paths, where the resend path passes the video's resource and
                // thumbnail paths.
                Observable observable = ConversationService.threadHandler().sendMessageWithVideo(
                        null, null, conversationItem.getThread(), null, false, 0, null);
                observable.map(new MessageMapper())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AbsMessageFragment.SendObserver(videoItem));
                consumeMessageQuota(videoItem.count, videoItem.selected);
                break;
            }
        }

        FragmentActivity activity = getActivity();
        if (UIHelper.isValidActivity(activity)) {
            // The counter rises on every send from a live activity. Once it reaches 10, the dialog
            // opens on each send while notifications are off and the request is not dismissed.
            SessionManager.getInstance().notifyManager.requestCount++;
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()
                    && !SessionManager.getInstance().notifyManager.sendMessageDialogShown
                    && SessionManager.getInstance().notifyManager.requestCount >= 10) {
                Intent intent = new Intent(activity, NotifyRequestDialogActivity.class);
                intent.putExtra("type", 1001);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Shows one tip view inside emptyFrame and hides it after 5 seconds, reusing the existing
     * child when there is exactly one. A new call within those 5 seconds replaces the text and
     * restarts the timer. It needs a binding and a live activity.
     */
    public final void showWarningTip(String tip) {
        if (binding != null && UIHelper.isActivityAlive(getActivity())) {
            MessageAnimationHost host = new MessageAnimationHost();
            FrameLayout layout = binding.emptyFrame;
            Activity activity = UIHelper.getActivityFromView(layout);
            if (UIHelper.isActivityAlive(activity)) {
                layout.setVisibility(View.VISIBLE);
                // If there is more than one child, the frame is cleared, so at most one tip view
                // remains.
                if (layout.getChildCount() > 1) {
                    layout.removeAllViews();
                }
                TextBinding2 warningTipBinding;
                if (layout.getChildCount() == 1) {
                    // bind throws if the child was not inflated from a data-binding layout; the
                    // frame is then emptied and a fresh tip is inflated.
                    try {
                        warningTipBinding = (TextBinding2) DataBindingUtil.bind(layout.getChildAt(0));
                    } catch (Exception e) {
                        layout.removeAllViews();
                        warningTipBinding = null;
                    }
                } else {
                    warningTipBinding = null;
                }
                if (warningTipBinding == null) {
                    warningTipBinding = (TextBinding2) DataBindingUtil.inflate(
                            LayoutInflater.from(layout.getContext()),
                            R.layout.warning_tip,
                            layout,
                            true);
                    // The detach listener is added only on inflation, so a reused view keeps its
                    // single listener.
                    warningTipBinding.getRoot().addOnAttachStateChangeListener(new HideOnDetachListener(layout, warningTipBinding));
                }
                View tipView = warningTipBinding.getRoot();
                // Running animation listeners and any pending hide from an earlier call are
                // cleared, so the old timer cannot hide the new text early.
                tipView.animate().setUpdateListener(null);
                tipView.animate().setListener(null);
                tipView.animate().cancel();
                if (tipView.getTag() instanceof Runnable) {
                    tipView.removeCallbacks((Runnable) tipView.getTag());
                }
                warningTipBinding.textView.setText(tip);
                // The task is stored in the view's tag so the next call can remove it.
                HideViewAnimationRunnable task = new HideViewAnimationRunnable(host, activity, warningTipBinding, layout);
                tipView.setTag(task);
                tipView.animate()
                        .translationY(0.0F)
                        .setDuration(200L)
                        .start();
                tipView.postDelayed(task, 5000L);
            }
        }
    }

    /**
     * Any previous question panel is dismissed on every call, even when the new message does not
     * qualify. A panel is shown only for an unanswered message with state 1, MessageChoiceData
     * detail and at least one answer.
     */
    public final void showStoryLineQuestion(BaseMessage message) {
        // Nothing is dismissed when the binding or the message is null, because those checks
        // return first.
        if (binding == null) {
            return;
        }
        if (message == null) {
            return;
        }
        AnswerPanelHider panel = storyLineTask;
        if (panel != null) {
            panel.dismissAnimated();
            storyLineTask = null;
        }
        // 10 dp in pixels. ListPaddingUpdater holds it, and the post callback later applies it as
        // the list's start and end padding.
        int minimumContentTopMargin = DeviceUtils.dpToPx(10);
        FragmentActivity activity = getActivity();
        ConstraintLayout rootLayout = binding.rootLayout;
        String anchor = this.targetJid;
        ListPaddingUpdater innerPlaceholder = new ListPaddingUpdater(this, minimumContentTopMargin);
        if (UIHelper.isValidActivity(activity)
                && message instanceof AnswerCallback
                && message.state == 1L
                && message.detail instanceof MessageChoiceData) {
            AnswerCallback callback = (AnswerCallback) message;
            // The panel appears only when canAnswer() returns false.
            if (!callback.canAnswer()) {
                List<String> optionList = ((MessageChoiceData) message.detail).getAnswers();
                if (optionList != null && !optionList.isEmpty()) {
                    MessageChoiceData extra = (MessageChoiceData) message.detail;
                    ClickableCardBinding2 questionBinding = (ClickableCardBinding2) DataBindingUtil.inflate(
                            LayoutInflater.from(activity), R.layout.dialog_story_line_question, rootLayout, true);
                    questionBinding.getRoot().bringToFront();
                    // The first card's top margin grows by the status-bar inset.
                    int statusBarInset = UIHelper.getInsetStatusBarHeight(App.instance);
                    View cardOne = questionBinding.cardOne;
                    ViewGroup.MarginLayoutParams paramOne = (ConstraintLayout.LayoutParams) cardOne.getLayoutParams();
                    paramOne.topMargin += statusBarInset;
                    cardOne.setLayoutParams(paramOne);
                    String one;
                    String two;
                    // With one answer, the second text is null and its view is hidden. Example:
                    // answers ["Yes"] give one "Yes" and two null; ["Yes", "No", "Maybe"] use only
                    // the first two.
                    if (optionList.size() < 2) {
                        one = optionList.get(0);
                        two = null;
                    } else {
                        one = optionList.get(0);
                        two = optionList.get(1);
                    }
                    questionBinding.textOne.setText(one);
                    TextView textTwo = questionBinding.textTwo;
                    textTwo.setText(two);
                    if (TextUtils.isEmpty(two)) {
                        textTwo.setVisibility(View.GONE);
                    }
                    // The hider gets the binding, the root and the padding updater, and
                    // storyLineTask holds it later. The click listener gets the same hider
                    // together with both answers.
                    AnswerPanelHider panelPlaceholderHider = new AnswerPanelHider(questionBinding, rootLayout, innerPlaceholder);
                    questionBinding.setClickListener(new AnswerClickListener(one, two, panelPlaceholderHider, callback,
                            anchor, extra, innerPlaceholder));
                    View cardTwo = questionBinding.cardTwo;
                    // The second card slides to translationY 0 over 400 ms.
                    cardTwo.animate()
                            .translationY(0.0F)
                            .setDuration(400L)
                            .start();
                    // Posting moves the panel registration and the read of the second card's
                    // height to a later message than the inflation.
                    cardTwo.post(() -> {
                        // The shown panel becomes the pending story-line task, and the list keeps
                        // its last items above the answer card until applyPadding resets it.
                        innerPlaceholder.fragment.storyLineTask = panelPlaceholderHider;
                        if (innerPlaceholder.fragment.binding != null) {
                            RecyclerView list = innerPlaceholder.fragment.binding.messageList;
                            list.setPadding(innerPlaceholder.padding, list.getPaddingTop(),
                                    innerPlaceholder.padding, questionBinding.cardTwo.getHeight());
                        }
                    });
                }
            }
        }
    }

    /**
     * If the user has no message subscription or VIP and both the session's free count and the
     * account's free balance are nonzero, it shows the banner, with the session's getFreeMsgs
     * value as the count. If the user qualifies but closed the banner, nothing changes. If the
     * user does not qualify, it hides the banner and zeroes the list's top and bottom padding.
     */
    public final void updateFreeMessageBanner() {
        int balance = AccountUtils.getFreeMsgsBalance();
        if (!AccountUtils.isMsgSubscribed()
                && !AccountUtils.isVip()
                && SessionManager.getInstance().getFreeMsgs() != 0
                && balance != 0) {
            if (!freeMessageEnabled) {
                return;
            }
            binding.stickerFrame.getRoot().setVisibility(View.VISIBLE);
            binding.stickerFrame.subtext.setText(App.instance.getString(
                    R.string.consume_free_message_remain_message,
                    Integer.valueOf(SessionManager.getInstance().getFreeMsgs())));
            binding.stickerFrame.cardViewLeftIcon.setOnClickListener(new ClickActionHandler(this, 5));
            // The coin store opens with the no-paid-user source and targetJid.
            binding.stickerFrame.rightText.setOnClickListener(v -> FreeMessageGuard.showFreeMessageCoinStore(getContext(),
                    "source_no_paid_user_not_enough_message", targetJid, false));
            Resources resources = getResources();
            Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, 2131232228, getContext().getTheme());
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to a 20 dp
                // square first; a null drawable is passed through as is.
                int size = DensityUtils.dipToPx(20.0F);
                drawable.setBounds(0, 0, size, size);
            }
            binding.stickerFrame.cardViewLeftIcon.setCompoundDrawables(drawable, null, null, null);
            // Closing hides the banner and sets freeMessageEnabled to false; nothing in this class
            // sets it back.
            binding.stickerFrame.cardViewRightArrow.setOnClickListener(v -> {
                freeMessageEnabled = false;
                binding.stickerFrame.getRoot().setVisibility(View.GONE);
            });
        } else {
            binding.stickerFrame.getRoot().setVisibility(View.GONE);
            int startPadding = binding.messageList.getPaddingStart();
            binding.messageList.setPadding(startPadding, 0, binding.messageList.getPaddingEnd(), 0);
        }
    }

    /**
     * Restarts polling. The old subscription is disposed first. With a non-empty targetJid and a
     * binding, ticks then run on the computation scheduler at 0, 5, 10 seconds and so on, each
     * mapped through MessageUserTask. Emitted values are ignored, and an error ends polling until
     * the next start.
     */
    @SuppressLint("CheckResult")
    public final void startPolling() {
        Disposable task = pollingTask;
        if (task != null) {
            task.dispose();
        }
        if (!TextUtils.isEmpty(targetJid) && binding != null) {
            Observable intervalObservable = Observable.interval(0L, 5L, TimeUnit.SECONDS, Schedulers.computation()).compose(destroyObservable());
            Observable mappedObservable = intervalObservable.flatMap(new MessageUserTask(this, 0));
            pollingTask = mappedObservable.subscribe(
                    Functions.emptyConsumer(),
                    new DefaultErrorConsumer(),
                    Functions.EMPTY_ACTION);
        }
    }

    /**
     * Becoming visible restarts polling and becoming hidden stops it. Unlike initChatViews, this
     * also starts polling in the chat with the user's own jid.
     */
    @Override
    public final void notifyVisibilityChanged(boolean isVisible) {
        super.notifyVisibilityChanged(isVisible);
        binding.footer.onVisibilityChanged(isVisible);
        if (isVisible) {
            startPolling();
        } else {
            Disposable task = pollingTask;
            if (task != null) {
                task.dispose();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_message_content;
    }

    /**
     * Stores the height when the keyboard opens and sets keyboardState to 2 (open) or 0 (closed).
     * A close reported while panelState is 1 sets panelState back to 0; other panel states are
     * kept.
     */
    @Override
    public final void onKeyboardChanged(int height, boolean isOpen) {
        if (binding == null) {
            return;
        }
        if (isOpen) {
            UIHelper.saveKeyboardHeight(height);
        }
        keyboardState.setValue(isOpen ? 2 : 0);
        if (!isOpen && getPanelState() == 1) {
            panelState.setValue(0);
        }
    }

    /**
     * Acts only on sends that ended as SendFailed. Gifts (FileMessage) get their gems price back.
     * For users without a subscription or VIP, other messages get back one free message, and one
     * off the use counter, when success is true; otherwise they get back one gem, whatever the
     * message price was.
     */
    @Override
    public final void updateMessage(BaseMessage message, boolean success) {
        if (message.sendStatus == SendStatus.SendFailed) {
            if (message instanceof FileMessage) {
                long gems = ((FileMessage) message).size;
                VCProto.AccountInfo info = AccountUtils.getAccountInfo();
                if (info != null) {
                    VCProto.UserAccount userAccount = info.userAccount;
                    if (userAccount != null) {
                        userAccount.gemsBalance += gems;
                        SessionManager.getInstance().updateAccountInfo(info);
                    }
                }
            } else if (!AccountUtils.isMsgSubscribed() && !AccountUtils.isVip()) {
                if (success) {
                    VCProto.AccountInfo info = AccountUtils.getAccountInfo();
                    if (info != null) {
                        VCProto.UserAccount userAccount = info.userAccount;
                        if (userAccount != null) {
                            userAccount.freeMsgsBalance++;
                            SessionManager.getInstance().updateAccountInfo(info);
                        }
                    }
                    ConfigPreferences.getInstance().saveInt(
                            ConfigPreferences.getInstance().readInt("free_message_use_count") - 1, "free_message_use_count");
                } else {
                    long gems = 1;
                    VCProto.AccountInfo info = AccountUtils.getAccountInfo();
                    if (info != null) {
                        VCProto.UserAccount userAccount = info.userAccount;
                        if (userAccount != null) {
                            userAccount.gemsBalance += gems;
                            SessionManager.getInstance().updateAccountInfo(info);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the message class. The instanceof checks run in order, so the first matching
     * branch handles the click.
     */
    @Override
    public final void onItemClicked(BaseMessage message, View itemView) {
        if (message instanceof ImageMessage) {
            ImageMessage model = (ImageMessage) message;
            // Sent and received pictures use different view IDs for the view passed to the picture
            // screen.
            View pictureView = model.type == MessageType.SentPicture
                    ? itemView.findViewById(R.id.sned_pic)
                    : itemView.findViewById(R.id.receiver_picture);
            // Pay-locked pictures go through the unlock dialog, and PictureUnlockTask opens the
            // picture afterwards; other pictures open directly.
            if (model.getMessage().isNeedPay()) {
                showUnlockDialog(new UnlockMessageModel(model.width, model.getMessageId(), this.targetJid, 0,
                                "private_img", model.url),
                        new PictureUnlockTask(this, message, pictureView, model, itemView));
            } else {
                DisplayPictureActivity.launch(getContext(), pictureView, model.url);
            }
        } else if (message instanceof RelationMessage) {
            startVideoChat(chatType);
        } else if (message instanceof FileMessage) {
            VCProto.VPBProp prop = LiveHelper.findProp(((FileMessage) message).name);
            if (prop != null) {
                showGiftProp(prop);
            }
        } else if (message instanceof LinkMessage) {
            String targetJid = this.targetJid;
            String anchorJid = this.anchorJid;
            EventParams<String, Object> params = AnalyticsEvents.createBaseParams();
            params.put("star_jid", targetJid);
            params.put("targetJid", anchorJid);
            AnalyticsEvents.logEvent("event_user_receive_video_invite_click_videochat", params);
            startVideoChat("invite_video_chat");
        } else if (message instanceof VideoMessage) {
            VideoMessage videoMessage = (VideoMessage) message;
            // A true loaded flag means locked here: the unlock dialog runs first, and
            // VideoUnlockTask clears the flag before playing. False plays the video straight away.
            if (videoMessage.isLoaded) {
                showUnlockDialog(new UnlockMessageModel(videoMessage.duration, videoMessage.getMessageId(), this.targetJid,
                                0, "private_video", videoMessage.url),
                        new VideoUnlockTask(this, videoMessage, itemView));
            } else {
                AnchorVideoInfo info = MessageUtils.getVideoInfo(videoMessage);
                VideoActivity.start(getContext(), info, this.targetJid, "message");
            }
        } else {
            long entityId = -1L;
            if (message instanceof MediaMessage) {
                MediaMessage demandGiftMessage = (MediaMessage) message;
                // Requests already marked completed are ignored.
                if (demandGiftMessage.completed) {
                    return;
                }
                AnalyticsEvents.logUserClickSendGiftMessage(demandGiftMessage, this.targetJid, "chatroom");
                Iterator iterator = LiveHelper.getAllProps().iterator();
                VCProto.VPBProp prop;
                // Linear search of all props for an id equal to the message name. No match leaves
                // prop null, which tryUnlockGift rejects. Example: name "p7" stops at the prop
                // whose id is "p7".
                do {
                    if (!iterator.hasNext()) {
                        prop = null;
                        break;
                    }
                    prop = (VCProto.VPBProp) iterator.next();
                } while (!TextUtils.equals(demandGiftMessage.name, prop.id));
                // -1 means no timestamp. On success the message is marked completed, saved with
                // "message-reply" set to true, and the whole list is redrawn.
                if (tryUnlockGift(prop, -1L)) {
                    demandGiftMessage.completed = true;
                    Message entity = message.getMessage();
                    entity.setValueForKey(Boolean.TRUE, "message-reply");
                    DaoCore.updateEntity(entity);
                    RecyclerView.Adapter adapter = messageAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            }
            // entityId stays -1 when the message has no entity.
            if (message instanceof VoiceMessage) {
                AnalyticsEvents.logEventWithDefaults("event_groupmsg_view");
                VoiceMessage groupMessage = (VoiceMessage) message;
                Message entity = message.getMessage();
                if (entity != null) {
                    entityId = entity.getId();
                }
                View pictureView = itemView.findViewById(R.id.receiver_picture);
                // Unplayed messages open SendGiftForUnlockDialog, with the path as the gift
                // product ID and UnlockGroupMessageRunnable as the unlock action; played ones show
                // the picture.
                if (!groupMessage.isPlayed) {
                    String giftId = groupMessage.path;
                    UnlockGroupMessageRunnable callback = new UnlockGroupMessageRunnable(this, groupMessage, entityId);
                    SendGiftForUnlockDialog dialog = new SendGiftForUnlockDialog();
                    dialog.unlockAction = callback;
                    dialog.productId = giftId;
                    dialog.show(getChildFragmentManager(), "UnlockGiftPicDialog");
                    AnalyticsEvents.logEventWithDefaults("event_groupmsg_unlock_show");
                } else {
                    DisplayPictureActivity.launch(getContext(), pictureView, groupMessage.url);
                }
            }
        }
    }

    /**
     * Resends a failed sent message by its type: text, voice, picture, short video, sticker or
     * gift. Each resend passes the failed message's entity ID. A price of 0, or a
     * message subscription, skips the balance checks. Otherwise a free message is used when the
     * balance is above zero.
     */
    @Override
    public final void onItemDismissed(BaseMessage message) {
        // Each case builds a fresh item only to carry the price and the free-message choice into
        // consumeMessageQuota, which runs right after the send is subscribed. Message types not
        // listed are ignored.
        MessageType type = message.type;
        ConversationItem conversationItem = chatThreadHolder;
        switch (type) {
            case SentText: {
                EmptyItem textItem = new EmptyItem();
                textItem.count = unitPrice.msgChatPrice;
                // Text hands the whole check to checkJoinAllowed. textItem.selected, read below,
                // changes only if that method changes it.
                if (FreeMessageGuard.checkJoinAllowed(textItem, getContext(), getPageName())) {
                    co.weldania.core.dao.Thread thread = conversationItem.getThread();
                    TextBaseMessage textMessage = (TextBaseMessage) message;
                    Observable observable = ConversationService.threadHandler().sendMessageWithText(textMessage.text, thread,
                            textMessage.getMessage().getEntityID(), 0, textMessage.translationResult);
                    observable.map(new MessageMapper()).subscribe(new AbsMessageFragment.SendObserver(0));
                    consumeMessageQuota(unitPrice.msgChatPrice, textItem.selected);
                }
                break;
            }
            case SentVoice: {
                boolean allowed = true;
                TitleItem voiceItem = new TitleItem();
                voiceItem.count = unitPrice.msgChatPrice;
                Context context = getContext();
                String source = getPageName();
                // Checks run only for a nonzero price and a user without a subscription or VIP. A
                // shown limit dialog blocks the resend. Otherwise, remaining free messages make it
                // a free resend, and with none left the permission check decides. Example: price 2
                // and a free balance of 3 resend for free.
                if (voiceItem.count != 0) {
                    if (!AccountUtils.isMsgSubscribed() && !AccountUtils.isVip()) {
                        if (FreeMessageGuard.showFreeMessageLimitDialog(context, source)) {
                            allowed = false;
                        } else if (AccountUtils.getFreeMsgsBalance() > 0) {
                            voiceItem.selected = true;
                        } else {
                            allowed = FreeMessageGuard.checkPermissionOrShowDialog(context, voiceItem.count, source);
                        }
                    }
                }
                if (allowed) {
                    CallMessage voiceMessage = (CallMessage) message;
                    Observable observable = ConversationService.threadHandler().sendMessageWithRecord(voiceMessage.resourcesPath,
                            voiceMessage.duration, conversationItem.getThread(), null, voiceMessage.getMessage().getEntityID());
                    observable.map(new MessageMapper()).subscribe(new AbsMessageFragment.SendObserver(0));
                    consumeMessageQuota(unitPrice.msgChatPrice, voiceItem.selected);
                }
                break;
            }
            case SentPicture: {
                HeaderItem imageItem = new HeaderItem();
                imageItem.count = unitPrice.msgChatPrice;
                Context context = getContext();
                String targetJid = this.targetJid;
                boolean allowed;
                if (imageItem.count != 0) {
                    if (!AccountUtils.isMsgSubscribed() && !AccountUtils.isVip()) {
                        // Pictures add a first gate: users without paid access are sent to the
                        // coin store and the resend is blocked. The limit dialog here is given
                        // targetJid, where the other cases pass the page name.
                        if (!FreeMessageGuard.hasPaidAccess()) {
                            FreeMessageGuard.showFreeMessageCoinStore(context, "no_paid_user_click_image_message", targetJid, true);
                            allowed = false;
                        } else if (!FreeMessageGuard.showFreeMessageLimitDialog(context, targetJid)) {
                            if (AccountUtils.getFreeMsgsBalance() > 0) {
                                imageItem.selected = true;
                                allowed = true;
                            } else {
                                allowed = FreeMessageGuard.checkPermissionOrShowDialog(context, imageItem.count, targetJid);
                            }
                        } else {
                            allowed = false;
                        }
                    } else {
                        allowed = true;
                    }
                } else {
                    allowed = true;
                }
                if (allowed) {
                    ImageMessage imageMessage = (ImageMessage) message;
                    // Only the first two resolved paths are used, as in sendMessage.
                    String[] paths = ChatManager.getInstance().getRequestCache().resolveLocalPaths(imageMessage.resourcesPath);
                    Observable observable = ConversationService.threadHandler().sendMessageWithImage(paths[0], paths[1],
                            conversationItem.getThread(), null, imageMessage.isLoaded, imageMessage.width,
                            imageMessage.getMessage().getEntityID());
                    observable.map(new MessageMapper()).subscribe(new AbsMessageFragment.SendObserver(0));
                    consumeMessageQuota(unitPrice.msgChatPrice, imageItem.selected);
                }
                break;
            }
            case SentShortVideo: {
                boolean allowed = true;
                FooterItem videoItem = new FooterItem();
                videoItem.count = unitPrice.msgChatPrice;
                Context context = getContext();
                String source = getPageName();
                if (videoItem.count != 0) {
                    if (!AccountUtils.isMsgSubscribed() && !AccountUtils.isVip()) {
                        if (FreeMessageGuard.showFreeMessageLimitDialog(context, source)) {
                            allowed = false;
                        } else if (AccountUtils.getFreeMsgsBalance() > 0) {
                            videoItem.selected = true;
                        } else {
                            allowed = FreeMessageGuard.checkPermissionOrShowDialog(context, videoItem.count, source);
                        }
                    }
                }
                if (allowed) {
                    VideoMessage videoMessage = (VideoMessage) message;
                    Observable observable = ConversationService.threadHandler().sendMessageWithVideo(videoMessage.resourcesPath,
                            videoMessage.thumbnailResourcesPath, conversationItem.getThread(), null, videoMessage.isLoaded,
                            videoMessage.duration, videoMessage.getMessage().getEntityID());
                    observable.map(new MessageMapper()).subscribe(new AbsMessageFragment.SendObserver(0));
                    consumeMessageQuota(unitPrice.msgChatPrice, videoItem.selected);
                }
                break;
            }
            case SentSticker: {
                boolean allowed = true;
                int msgChatPrice = unitPrice.msgChatPrice;
                Context context = getContext();
                String source = getPageName();
                boolean useFree;
                // Same decision as for voice and video, kept in a local useFree flag instead of an
                // item.
                if (msgChatPrice != 0) {
                    if (!AccountUtils.isMsgSubscribed() && !AccountUtils.isVip()) {
                        if (FreeMessageGuard.showFreeMessageLimitDialog(context, source)) {
                            useFree = false;
                            allowed = false;
                        } else if (AccountUtils.getFreeMsgsBalance() > 0) {
                            useFree = true;
                        } else {
                            allowed = FreeMessageGuard.checkPermissionOrShowDialog(context, msgChatPrice, source);
                            useFree = false;
                        }
                    } else {
                        useFree = false;
                    }
                } else {
                    useFree = false;
                }
                if (allowed) {
                    StickerMessage stickerMessage = (StickerMessage) message;
                    Observable observable = ConversationService.threadHandler().sendMessageWithSticker(stickerMessage.stickerId,
                            stickerMessage.packId, stickerMessage.url, conversationItem.getThread(),
                            stickerMessage.getMessage().getEntityID(), 0);
                    observable.map(new MessageMapper()).subscribe(new AbsMessageFragment.SendObserver(0));
                    consumeMessageQuota(unitPrice.msgChatPrice, useFree);
                }
                break;
            }
            case SentGift: {
                boolean allowed = true;
                FileMessage giftMessage = (FileMessage) message;
                int gems = giftMessage.size;
                Context context = getContext();
                String targetJid = this.targetJid;
                // Gifts only need enough gems for their size. A shortfall opens the coins dialog
                // with a free hint and blocks the resend.
                if (!AccountUtils.hasEnoughGems(gems)) {
                    NotEnoughCoinsDialogs.showCoinsDialogWithFreeHint(context, gems, targetJid);
                    allowed = false;
                }
                if (allowed) {
                    Observable observable = ConversationService.threadHandler().sendMessageWithGift(giftMessage.lastModified,
                            giftMessage.isCached, giftMessage.completed, giftMessage.name, giftMessage.size,
                            conversationItem.getThread(), giftMessage.getMessage().getEntityID(), giftMessage.md5,
                            giftMessage.url, 0);
                    observable.map(new MessageMapper()).doOnLifecycle(Functions.emptyConsumer(), Functions.EMPTY_ACTION).subscribe(new AbsMessageFragment.SendObserver(0));
                    // The gift's gems are deducted directly, as in sendMessage, and its prop
                    // animation is shown when the prop is found.
                    long spent = giftMessage.size;
                    VCProto.AccountInfo info = AccountUtils.getAccountInfo();
                    if (info != null) {
                        VCProto.UserAccount userAccount = info.userAccount;
                        if (userAccount != null) {
                            userAccount.gemsBalance -= spent;
                            SessionManager.getInstance().updateAccountInfo(info);
                        }
                    }
                    VCProto.VPBProp prop = LiveHelper.findProp(giftMessage.name);
                    if (prop != null) {
                        showGiftProp(prop);
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs when the gift-for-unlock send finishes. On success, the unlocked message is updated off
     * the main thread and passed to UnlockMessageConsumer; any exception in the callable goes to
     * DefaultErrorConsumer. In both outcomes the result, gift name and target are logged.
     */
    @Override
    @SuppressLint("CheckResult")
    public final void onSendResult(boolean success, FileMessage giftMessage) {
        String giftName = giftMessage.name;
        String result;
        if (success) {
            // The gift's for-msg-id names the picture it unlocks: that message is marked replied,
            // which reads back as unlocked, and handed to the consumer as a list item.
            Single<BaseMessage> single = Single.fromCallable(() -> {
                Message entity = DaoCore.fetchEntityWithProperty(Message.class,
                        co.weldania.core.dao.MessageDao.Properties.Id, giftMessage.lastModified);
                entity.setValueForKey(Boolean.TRUE, "message-reply");
                DaoCore.updateEntity(entity);
                return MessageUtils.convertMessage(entity);
            });
            Single<BaseMessage> scheduled = single.compose(this.<BaseMessage>destroyObservable())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            UnlockMessageConsumer consumer = new UnlockMessageConsumer(this);
            scheduled.subscribe(consumer, new DefaultErrorConsumer());
            result = "success";
        } else {
            result = "failed";
        }
        String targetJid = this.targetJid;
        EventParams<String, Object> params = new EventParams<>();
        params.put("result", result);
        params.put("gift", giftName);
        params.put("star_jid", targetJid);
        // Logged with a new EventParams instead of createBaseParams.
        AnalyticsEvents.getEventTracker().notifyEventWithParams("event_groupmsg_unlock_result", params);
    }

    /**
     * Registers the billing listener once the activity exists; onDestroy removes it.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListenerHub.getInstance().addListener(billingListener);
    }

    /**
     * Posting through the banner view runs updateFreeMessageBanner on the main thread after the
     * current message, whatever thread onChange arrives on.
     */
    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (binding != null) {
            binding.stickerFrame.getRoot().post(this::updateFreeMessageBanner);
        }
    }

    /**
     * Reacts only to the translate switch. Turning it on cancels the top tip's timer and fades the
     * tip in with AnimationEndDelayListener; turning it off hides the tip.
     */
    @Override
    public final void onConfigurationChange(ConfigPreferences.ConfigChangeEvent<?> configChangeEvent) {
        if (configChangeEvent.matchesKey("is_open_translate")) {
            if (ConfigPreferences.getInstance().readBoolean("is_open_translate")) {
                if (binding != null) {
                    Disposable disposable = translateDisposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    fadeInLayout(binding.shadowTop, new AnimationEndDelayListener(this));
                }
            } else {
                hideTranslateTip();
            }
        }
    }

    /**
     * Teardown after the base class. The list drops its touch listener, the shared ChatManager
     * caches release this fragment or clear their references to it, and the singleton listeners
     * are removed. Pending tasks are disposed, the receiver is unregistered, an open story-line
     * panel is dismissed and the padding animator is cancelled.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.messageList.setTouchEventListener(null);
        }
        ChatManager.getInstance().getDataCache().release();
        // The recorder cache comes from the ChatManager singleton, so its references to this
        // fragment are cleared.
        ChatManager.getInstance().getStoreCache().listener = null;
        ChatManager.getInstance().getStoreCache().fragmentHost = null;
        ChatManager.getInstance().getPageManager().listeners.remove(this);
        ListenerHub.getInstance().removeListener(billingListener);
        ConfigPreferences.getInstance().unregisterListener(this);
        if (translateDisposable != null) {
            translateDisposable.dispose();
        }
        if (recordDisposable != null) {
            recordDisposable.dispose();
        }
        if (pollingTask != null) {
            pollingTask.dispose();
        }
        // LocalBroadcastManager keeps one instance per application, so unregistering through
        // App.instance reaches the same manager that registration used through getContext().
        LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(deleteConversationReceiver);
        if (storyLineTask != null) {
            storyLineTask.dismissAnimated();
            storyLineTask = null;
        }
        ValueAnimator animator = paddingAnimator;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            paddingAnimator.removeAllListeners();
            paddingAnimator.cancel();
        }
        paddingAnimator = null;
    }

    /**
     * Video chat price from unitPrice, or -1 while unitPrice is null; the dismissPanel default is
     * also -1.
     */
    @Override
    public final int getPrice() {
        VCProto.UnitPrice price = unitPrice;
        return price != null ? price.videoChatPrice : -1;
    }

    @Override
    public final void initArguments() {
        super.initArguments();
    }

    /**
     * Installs default prices (message 1, video -1, VIP 100) for the target, requests the anchor
     * account with AnchorPriceCallback bound to destroyObservable, then fetches the thread info.
     */
    @Override
    public final void dismissPanel() {
        String targetJid = this.targetJid;
        VCProto.UnitPrice price = new VCProto.UnitPrice();
        price.msgChatPrice = 1;
        price.videoChatPrice = -1;
        price.vipChatPrice = 100;
        price.jid = targetJid;
        unitPrice = price;
        LiveHelper.requestAnchorAccount(destroyObservable(), this.targetJid, new AnchorPriceCallback(this));
        fetchThreadInfo();
    }

    /**
     * Sets keyboardState to 3, then hides the keyboard and clears focus from the footer's focus
     * view, if there is one.
     */
    @Override
    public final void resetInput() {
        if (binding == null) {
            return;
        }
        keyboardState.setValue(3);
        View focusView = binding.footer.getFocusView();
        if (focusView != null) {
            UIHelper.hideSystemKeyBoard(focusView.getContext(), focusView);
            focusView.clearFocus();
        }
    }

    /**
     * After a send attempt, checks whether the nearest earlier chat message was received. If it
     * was, the preference count_achieved_level rises by one, up to 10, and the level-achieved
     * event is logged with the new level. This needs more than one list item and the message
     * present in the list.
     */
    @Override
    public final void onAfterSendAttempt(BaseMessage message) {
        MultiTypeAdapter adapter = messageAdapter;
        if (adapter != null && message != null) {
            List<Object> items = adapter.getItems();
            if (items != null && items.size() > 1) {
                int index = messageAdapter.positionOf(message);
                if (index == -1) {
                    return;
                }
                boolean received = false;
                BaseMessage previous = null;
                // Walk back to the nearest chat message and check whether it was received.
                for (int position = index - 1; position > 0; position--) {
                    // The walk stops at position 1, so position 0 is never examined. Items that
                    // are not a BaseMessage are skipped.
                    Object item = items.get(position);
                    if (item instanceof BaseMessage) {
                        BaseMessage anotherMessage = (BaseMessage) item;
                        // Received types set the flag; sent types leave it false. In both, the
                        // break leads to setting previous, which ends the walk. Any other type
                        // continues to the next earlier item.
                        switch (anotherMessage.type) {
                            case ReceivedText:
                            case ReceivedVoice:
                            case ReceivedVideoCall:
                            case ReceivedPicture:
                            case ReceivedShortVideo:
                            case ReceivedSticker:
                            case ReceivedGift:
                            case ReceivedFriendShip:
                            case ReceivedInviteVideoChat:
                            case ReceivedDemandGift:
                            case ReceivedPicAskforGift:
                                received = true;
                                break;
                            case SentText:
                            case SentVoice:
                            case SentVideoCall:
                            case SentPicture:
                            case SentShortVideo:
                            case SentSticker:
                            case SentGift:
                            case SentFriendShip:
                            case SentInviteVideoChat:
                            case SendDemandGift:
                                break;
                            default:
                                continue;
                        }
                        previous = anotherMessage;
                    }
                    if (previous != null) {
                        break;
                    }
                }
                if (!received) {
                    return;
                }
                // Example: in [profile, ReceivedText, SentText] with the sent message at index 2,
                // the walk finds ReceivedText at 1, and a stored count of 3 becomes 4 with "4"
                // logged. At 10, no further events are logged.
                int count = ConfigPreferences.getInstance().readInt("count_achieved_level");
                if (count >= 10) {
                    return;
                }
                int level = count + 1;
                ConfigPreferences.getInstance().saveInt(level, "count_achieved_level");
                String levelText = String.valueOf(level);
                HashMap<String, Object> map = new HashMap<>(1);
                map.put("LEVEL", levelText);
                AnalyticsEvents.logEvent("fb_mobile_level_achieved", map);
            }
        }
    }

    /**
     * Redraws the first row when it is a UserProfileMessage; a null account is ignored.
     */
    @Override
    public final void onAccountInfoUpdate(VCProto.AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        MultiTypeAdapter adapter = messageAdapter;
        if (adapter != null) {
            List<Object> items = adapter.getItems();
            if (items != null && items.size() > 0 && messageAdapter.getItems().get(0) instanceof UserProfileMessage) {
                UserProfileMessage profileMessage = (UserProfileMessage) messageAdapter.getItems().get(0);
                messageAdapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public final ImageView getAvatarView() {
        return binding.scrollIcon;
    }

    /**
     * Runs once per fragment instance because of smsSyncRunning. It disposes the pending
     * message-count check and requests the SMS sync for targetJid, ignoring the result.
     */
    @Override
    @SuppressLint("CheckResult")
    public final void onAfterSend() {
        if (smsSyncRunning) {
            return;
        }
        smsSyncRunning = true;
        Disposable task = smsTask;
        if (task != null) {
            task.dispose();
            smsTask = null;
        }
        ApiProvider.requestSMSSync(targetJid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), new DefaultErrorConsumer());
    }

    /**
     * Input callbacks handed to the message list and the footer; they reach the fragment's binding
     * and state through the outer instance.
     */
    public final class InputListener implements RecordingStartListener, FooterTouchListener, RecordingSendListener {
        public final MessageUserFragment fragment = MessageUserFragment.this;

        /**
         * Shows the send hint overlay; does nothing once the binding is gone.
         */
        public final void showSendTip() {
            MessageUserFragment fragment = MessageUserFragment.this;
            if (fragment.binding == null) {
                return;
            }
            fragment.binding.hintText.setText(R.string.recorder_send_tip);
            fragment.binding.contentFrame.setVisibility(View.VISIBLE);
        }

        /**
         * Sets panelState to 1 for text input and keyboardState to 1 for a requested keyboard,
         * then focuses the footer and shows the system keyboard on its focus view.
         */
        public final void showKeyboard() {
            MessageUserFragment fragment = MessageUserFragment.this;
            if (fragment.binding != null) {
                fragment.panelState.setValue(1);
                fragment.keyboardState.setValue(1);
                fragment.binding.footer.requestViewFocus();
                UIHelper.showSystemKeyBoard(fragment.getContext(), fragment.binding.footer.getFocusView());
            }
        }
    }
}
