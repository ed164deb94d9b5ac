/*
 * Base chat-screen fragment that keeps a RecyclerView of chat items (messages, time dividers, a
 * profile header) in a ChatMessageAdapter and keeps the messages' prevTime and nextTime tied to
 * their neighbours. initView runs onStartChat, which reads intent extras and session data into the
 * shared jid, balance and VIP fields; setupRecyclerView creates the adapter that appendMessage,
 * onMessageDeleted and the history paths then edit. Live messages enter through onMessageReceived
 * and appendMessage, older pages through startChatStream and PrependMessagesTask, which use
 * addTimeDividers. SendObserver follows one outgoing send, updating its row and logging analytics.
 * ChatManager's global enabled flag is set false in onResume and true in onPause.
 */
package com.lorvavan.chat.module.chat.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import catalog.ListItem;
import ui.base.BaseBindingFragment;
import app.callbacks2.MultiTaskCallback;
import chat.message.binder.ChatMessageAdapter;
import chatcore.CallManager;
import chatcore.CallRecordTask;
import chatcore.ChatLoadTask;
import app.chat.message.ChatManager;
import app.chat.message.MessageCallback;
import app.chat.message.MessageSourceFactory;
import app.chat.message.MessageUtils;
import app.chat.message.ThreadReadTask;
import app.message.ChatItemActionListener;
import app.message.PropImageLoader;
import app.chat.HistoryLoadScrollListener;
import app.chat.MessageListActions;
import app.chat.message2.CallMessage;
import app.chat.message2.EmptyMessage;
import app.chat.message2.FileMessage;
import app.chat.message2.GiftMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.ImageMessage;
import app.chat.message2.PlaceholderMessage;
import app.chat.message2.RelationMessage;
import app.chat.message2.StickerMessage;
import app.chat.message2.SystemMessage;
import app.chat.message2.TextBaseMessage;
import app.chat.message2.TextMessage;
import app.chat.message2.UserProfileMessage;
import app.chat.message2.VideoMessage;
import app.chat.model.BaseMessage;
import app.chat.model.MessageType;
import app.chat.model.SendStatus;
import app.chat.answer.MessageChoiceData;
import app.config3.AppConstants;
import app.config3.StoragePermissions;
import app.chat.thread.ConversationItem;
import callback.dispatch.CallbackDispatcher;
import app.chat.answer.ChoiceData;
import app.ixvenix.InputCallbackAdapter;
import chat.menu.CopyMenuItem;
import chat.menu.DeleteMenuItem;
import chat.menu.DownloadMenuItem;
import chat.menu.MessageMenu;
import app.analytics.params.EventParams;
import permission.PermissionHelper;
import prop.PropUtils;
import io.reactivex.Observer;
import app.codec.ConversationService;
import app.session.AccountInfoListener;
import app.session.AccountUtils;
import app.session.SessionManager;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import sensitive.SensitiveInfo;
import resource.ResourceManager;
import translate.TranslatableMessage;
import translate.TranslateManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.module.dialog.ReportDialog;
import com.lorvavan.chat.module.display.DisplayPictureActivity;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.CloudAnchorDialogManager;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.mine.VideoActivity;
import com.lorvavan.chat.module.notify.NotifyHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.PermissionUtils;
import com.lorvavan.chat.utility.TimeFormatter;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class AbsMessageFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
        implements
        MessageListActions, HistoryLoadScrollListener.LoadMoreCallback, ChatItemActionListener, MessageCallback, AccountInfoListener {

    /**
     * Same value as the literal request code startVideoChat passes when asking for storage
     * permissions, which onRequestPermissionsResult handles.
     */
    public static final int REQUEST_CODE_VIDEO_CALL = 0;

    /**
     * Last subscription from onResume or startChatStream; a new one overwrites this reference, but
     * each is also added to loadDisposables, so onDestroy still disposes the earlier ones.
     */
    public Disposable disposable;
    /**
     * Collects load subscriptions. Once it is disposed in onDestroy, a CompositeDisposable
     * disposes anything added afterwards at once, so a load started later is cancelled straight
     * away.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();
    public EmptyMessage footerItem;
    /**
     * messageList, messageAdapter and scrollListener are null until setupRecyclerView runs; most
     * list methods here use them without a null check.
     */
    public RecyclerView messageList;
    public ChatMessageAdapter messageAdapter;
    public HistoryLoadScrollListener scrollListener;
    /**
     * Filled by initArguments: myJid is the current session jid, targetJid the TARGET_JID intent
     * extra, and anchorJid the jid from the session's user info.
     */
    public String myJid;
    public String anchorJid;
    public String targetJid;
    public int statusBarHeight;
    /**
     * Set by startVideoChat just before it tries to open a call; onResume checks it on later
     * resumes to reload the call records.
     */
    public boolean isVideoCallPending;
    /**
     * Analytics values filled in onStartChat from the session: "yes" or "no" and the gems balance.
     * They stay at "no" and 0 when account data is missing.
     */
    public String vipStatus = "no";
    public long coinBalance = 0L;
    /**
     * Makes onResume skip the call-record reload on the first resume after creation.
     */
    public boolean isFirstResume = true;
    /**
     * Built without a looper argument, so it posts to the looper of the thread that created the
     * fragment; startChatStream posts PrependMessagesTask through it.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the open conversation: its jid for account lookups, its thread for reads and loads,
     * and its userProfile for the header and the translation language.
     */
    public final ConversationItem chatThreadHolder = new ConversationItem();
    /**
     * SOURCE intent extra; it becomes null after initArguments when the extra is absent.
     */
    public String sourceTag = "";
    /**
     * Switched to "story" by findStoryInfo and passed as the call source by onItemClicked.
     */
    public String chatType = "chatroom";
    /**
     * -1 and an empty id mean no story step was found; startVideoChat sends both to LiveActivity
     * as "step" and "story_id".
     */
    public int storyIndex = -1;
    public String storyId = "";

    // Reacts when the user leaves via the home key or the recent apps screen
    public final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only ACTION_CLOSE_SYSTEM_DIALOGS is handled, and its "reason" extra decides. The
            // home key and recent apps both reset the input; any other reason, or none, is
            // ignored.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                boolean isHomeKey = "homekey".equals(reason);
                MessageListActions actions = AbsMessageFragment.this;
                if (isHomeKey) {
                    actions.resetInput();
                } else if ("recentapps".equals(reason)) {
                    actions.resetInput();
                }
            }
        }
    };

    /**
     * Returns the last adapter item only when the list holds at least two items, so a one-item
     * list gives null; any exception thrown while reading the adapter also gives null.
     * SendObserver uses the result to detect a story reply.
     */
    public static BaseMessage getLastMessage(AbsMessageFragment fragment) {
        try {
            // Example: items [divider, A] return A, while [divider] alone returns null.
            if (fragment.messageAdapter != null && fragment.messageAdapter.getItems() != null && fragment.messageAdapter.getItems().size() > 1) {
                return fragment.messageAdapter.itemAt(fragment.messageAdapter.getItems().size() - 1);
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Logs a gift send result. The source is "star_ask_for_gifts" when the gift's completed flag
     * is set, otherwise the caller's sendTag; a gift sent with completed false therefore logs the
     * tag it was sent with.
     */
    public static void reportGiftEvent(AbsMessageFragment fragment, String result, String reason,
                                       FileMessage fileMessage, String sendTag) {
        String source = fileMessage.completed ? "star_ask_for_gifts" : sendTag;
        AnalyticsEvents.logChatroomSendMessageDetailed("gift", fragment.vipStatus, "", fileMessage.path, fileMessage.name, result,
                reason, fragment.coinBalance, fragment.anchorJid, fragment.targetJid, fileMessage.size, 0, source);
    }

    /**
     * Maps a sent message type to an analytics label; types not listed, such as received messages,
     * log nothing. Each case casts to the class that type implies. The second-to-last numeric
     * argument carries per-type data: image width, short-video duration, or the invite count for
     * video invites.
     */
    public static void reportMessageEvent(AbsMessageFragment fragment, String result, String reason,
                                          BaseMessage message, boolean isResend) {
        switch (message.type) {
            case SentText:
                AnalyticsEvents.logChatroomSendMessage("text", fragment.vipStatus, "", "", "", result, reason,
                        fragment.coinBalance, fragment.anchorJid, fragment.targetJid, 0, 0);
                break;
            case SentVoice:
                AnalyticsEvents.logChatroomSendMessage("voice", fragment.vipStatus, "", "", "", result, reason,
                        fragment.coinBalance, fragment.anchorJid, fragment.targetJid, 0, 0);
                break;
            case SentPicture: {
                ImageMessage imageMessage = (ImageMessage) message;
                AnalyticsEvents.logChatroomSendMessage("image", fragment.vipStatus, "", "", "", result, reason,
                        fragment.coinBalance, fragment.anchorJid, fragment.targetJid, imageMessage.width, 0);
                break;
            }
            case SentShortVideo: {
                VideoMessage videoMessage = (VideoMessage) message;
                AnalyticsEvents.logChatroomSendMessage("short_video", fragment.vipStatus, "", "", "", result, reason,
                        fragment.coinBalance, fragment.anchorJid, fragment.targetJid, videoMessage.duration, 0);
                break;
            }
            case SentSticker: {
                StickerMessage stickerMessage = (StickerMessage) message;
                AnalyticsEvents.logChatroomSendMessage("emoji", fragment.vipStatus, stickerMessage.stickerId, "", "", result,
                        reason, fragment.coinBalance, fragment.anchorJid, fragment.targetJid, 0, 0);
                break;
            }
            case SentGift: {
                FileMessage fileMessage = (FileMessage) message;
                // Resend wins over completed: a resent gift logs "resend", a first send with
                // completed set logs "star_ask_for_gifts", and any other first send logs
                // "gift_button".
                String source = isResend ? "resend" : fileMessage.completed ? "star_ask_for_gifts" : "gift_button";
                AnalyticsEvents.logChatroomSendMessageDetailed("gift", fragment.vipStatus, "", fileMessage.path, fileMessage.name,
                        result, reason, fragment.coinBalance, fragment.anchorJid, fragment.targetJid,
                        fileMessage.size, 0, source);
                break;
            }
            case SentInviteVideoChat: {
                AccountUtils accountUtils = AccountUtils.getInstance();
                VCProto.AnchorAccount anchorAccount;
                // Falls back to an invite count of 0 when there is no account info or no anchor
                // account.
                if (accountUtils.getAccountInfo() != null) {
                    anchorAccount = accountUtils.getAccountInfo().anchorAccount;
                } else {
                    anchorAccount = null;
                }
                AnalyticsEvents.logChatroomSendMessage("invite_video_chat", fragment.vipStatus, "", "", "", result, reason,
                        fragment.coinBalance, fragment.anchorJid, fragment.targetJid, 0,
                        anchorAccount != null ? anchorAccount.inviteVideoCounts : 0);
                break;
            }
            case SendDemandGift: {
                MediaMessage requestMessage = (MediaMessage) message;
                AnalyticsEvents.logChatroomSendMessage("star_ask_for_gifts", fragment.vipStatus, "", requestMessage.path,
                        requestMessage.name, result, reason, fragment.coinBalance, fragment.anchorJid,
                        fragment.targetJid, requestMessage.size, 0);
                break;
            }
            default:
                break;
        }
    }

    public void onBeforeSend() {
    }

    /**
     * Scans from the end of the list backwards. The first message with state 1 whose detail is a
     * MessageChoiceData switches chatType to "story" and stores its step and name; state-1
     * messages with other details are skipped. With no match, or an empty list, the fields keep
     * their values.
     */
    public void findStoryInfo(List<BaseMessage> messages) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            BaseMessage baseMessage = messages.get(i);
            if (baseMessage.state == 1L) {
                ChoiceData extra = baseMessage.detail;
                if (extra instanceof MessageChoiceData) {
                    chatType = "story";
                    // The try guards reading step and identifyName; if it fails, the earlier
                    // values stay but the scan still stops.
                    try {
                        storyIndex = ((MessageChoiceData) extra).step;
                        storyId = ((MessageChoiceData) extra).identifyName;
                    } catch (Exception ignore) {
                    }
                    break;
                }
            }
        }
    }

    /**
     * Clears any earlier loading state first, then stops if the fragment is detached or its
     * activity is not valid. With showLoading true it shows loading and asks the account service
     * about chatThreadHolder.jid unless the user is chatting with itself or the jid is empty;
     * AccountInfoConsumer takes the reply and errors are ignored. With false it only hides
     * loading.
     */
    public final void requestHistory(boolean showLoading) {
        dismissLoading();
        if (!isAdded()) {
            return;
        }
        if (!UIHelper.isValidActivity(getActivity())) {
            return;
        }

        if (showLoading) {
            showLoading();
            // TextUtils.equals is null-safe: two null jids count as equal, which also skips the
            // request.
            if (!TextUtils.equals(myJid, targetJid)) {
                if (chatThreadHolder != null && !TextUtils.isEmpty(chatThreadHolder.jid)) {
                    String jid = chatThreadHolder.jid;
                    ConversationService.request(ApiProvider.requestAccountService(RequestParams.create()
                                    .put("targetJid", new String[]{jid})
                                    .put("action", Integer.valueOf(AppConstants.ACCOUNT_QUERY_ACTION))),
                            new AccountInfoConsumer(this),
                            throwable -> {
                            });
                }
            }
        } else {
            hideLoading();
        }
    }

    /**
     * Only handles messages whose thread entity ID matches the open conversation. Gift
     * FileMessages get their prop details first; the message is then appended and its thread
     * marked read in the background.
     */
    @Override
    public void onMessageReceived(co.weldania.core.dao.Thread thread, BaseMessage baseMessage) {
        if (isSameThread(thread)) {
            if (baseMessage instanceof FileMessage) {
                // fillPropDetails returns the message that is used from here on.
                FileMessage fileMessage = LiveHelper.fillPropDetails((FileMessage) baseMessage);
                baseMessage = fileMessage;
                // The gift image shows, with its resource preloaded if not ready, only while
                // enabled is false, which onResume sets and onPause undoes.
                if (!ChatManager.getInstance().enabled) {
                    VCProto.VPBProp vpbProp = LiveHelper.findProp(fileMessage.name);
                    showGiftProp(vpbProp);
                    if (!PropUtils.isResourceReady(vpbProp)) {
                        ResourceManager.getInstance().preload(PropUtils.getPropUrl(vpbProp));
                    }
                }
            }
            if (baseMessage instanceof TranslatableMessage) { // translated (when translation is on) as it comes in
                TranslateManager.getInstance().translate((TranslatableMessage) baseMessage);
            }
            appendMessage(baseMessage);
            // mark the thread as read
            ThreadReadTask task = new ThreadReadTask(baseMessage.getMessage().getThread());
            ConversationService.post(Observable.create(task));
        }
    }

    @Override
    public final void onMessageUpdated(BaseMessage message) {
        // Refreshes just the changed row; a message that is not found, by position -1 or by
        // absence from the list, is ignored.
        int rawPos = messageAdapter.positionOf(message);
        if (messageAdapter.getItems().contains(message) && rawPos != -1) {
            ChatMessageAdapter adapter = messageAdapter;
            adapter.notifyItemChanged(adapter.positionOf(message));
        }
    }

    /**
     * Called from initView. Reads arguments, closes any open panel, clears notifications,
     * registers homeKeyReceiver (unregistered in onDestroy) and loads the analytics balance and
     * VIP values.
     */
    public final void onStartChat() {
        // The view is set up before the arguments are read. targetJid and myJid are not set yet
        // while clearSelection fixes the status bar.
        clearSelection();
        initArguments();
        dismissPanel();
        // Notifications are cleared here and again on every resume.
        NotifyHelper.cancelAll();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (getContext() != null) {
            // Context.RECEIVER_EXPORTED exists from Android 13, so older versions use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(
                        homeKeyReceiver,
                        filter, Context.RECEIVER_EXPORTED);
            } else {
                getContext().registerReceiver(homeKeyReceiver, filter);
            }
        }

        // All three session objects must exist; otherwise vipStatus and coinBalance keep their
        // defaults.
        if (SessionManager.getInstance().getUserInfo() != null
                && SessionManager.getInstance().getAccountInfo() != null
                && SessionManager.getInstance().getAccountInfo().userAccount != null) {
            coinBalance = AccountUtils.getGemsBalance();
            vipStatus = SessionManager.getInstance().getAccountInfo().userAccount.isVip ? "yes" : "no";
        }
    }

    @Override
    public final void initView() {
        onStartChat();
    }

    /**
     * Needs setupRecyclerView to have run, since messageAdapter and messageList are used without a
     * null check at the start and the end. Adds a time divider when the list is empty or, once it
     * has at least three items, when the new message is more than 60,000 ms from the last item;
     * then links times and appends. Example: with [profile, divider, A at 10:00], a message at
     * 10:05 is 300,000 ms away, so a divider goes in first.
     */
    public final void appendMessage(BaseMessage baseMessage) {
        long timestamp = baseMessage.getMessage().getDate().getMillis();
        if (messageAdapter.itemCount() == 0) {
            ChatMessageAdapter adapter = messageAdapter;
            BaseMessage divider = new TextMessage(TimeFormatter.formatRelative(timestamp, TimeFormatter.dateTimeFormatter));
            divider.type = MessageType.Divider;
            adapter.getItems().add(divider);
            adapter.notifyDataSetChanged();
        } else {
            int lastPos = messageAdapter.itemCount() - 1;
            // lastPos - 1 > 0 means itemCount is at least 3. With one or two items, such as
            // [divider, A], no gap check is made and no divider is added.
            if ((lastPos - 1) > 0) {
                BaseMessage lastItem = messageAdapter.itemAt(lastPos);
                if (lastItem.getMessage() != null && lastItem.getMessage().getDate() != null
                        && Math.abs(lastItem.getMessage().getDate().getMillis() - timestamp) > 1 * 60 * 1000) {
                    ChatMessageAdapter adapter2 = messageAdapter;
                    BaseMessage divider = new TextMessage(TimeFormatter.formatRelative(timestamp, TimeFormatter.dateTimeFormatter));
                    divider.type = MessageType.Divider;
                    adapter2.getItems().add(divider);
                    adapter2.notifyDataSetChanged();
                }
            }
        }

        if (messageAdapter != null && messageAdapter.getItems() != null && !messageAdapter.getItems().isEmpty()) {
            // If a divider was just added it is the last item here, so the new message is linked
            // against that divider rather than the previous message.
            Object localAnchorBase = messageAdapter.getItems().get(messageAdapter.getItems().size() - 1);
            BaseMessage lastMessage = null;
            if (localAnchorBase instanceof BaseMessage) {
                lastMessage = (BaseMessage) localAnchorBase;
            }
            if (lastMessage != null) {
                long leftEdgeTime = MessageUtils.timeOf(baseMessage);
                boolean isSameDay = MessageUtils.isOwn(baseMessage) == MessageUtils.isOwn(lastMessage);
                // The times are linked only when isOwn matches for both messages. Otherwise the
                // previous item's nextTime is cleared, and the new message keeps whatever prevTime
                // it already had.
                if (isSameDay) {
                    lastMessage.nextTime = leftEdgeTime;
                    baseMessage.prevTime = MessageUtils.timeOf(lastMessage);
                } else {
                    lastMessage.nextTime = 0L;
                }
            } else {
                // Reached only when the last entry is not a BaseMessage.
                baseMessage.prevTime = 0L;
            }
            // The appended message is the newest in the list, so it has no follower yet.
            baseMessage.nextTime = 0L;
            messageAdapter.notifyDataSetChanged();
        }
        ChatMessageAdapter adapter = messageAdapter;
        adapter.getItems().add(baseMessage);
        adapter.notifyDataSetChanged();

        // Keeps the new message in view.
        messageList.scrollToPosition(messageAdapter.getItems().size() - 1);
    }

    /**
     * Dispatch goes by the first matching instanceof check. Images open full screen, using the
     * sent or received picture view for the transition; relation and gift messages start a video
     * call with chatType as source; file messages show the prop image and preload it if needed;
     * videos open VideoActivity for targetJid.
     */
    @Override
    public void onItemClicked(BaseMessage baseMessage, View view) {
        if (baseMessage instanceof ImageMessage) {
            ImageMessage pictureMessage = (ImageMessage) baseMessage;
            View imageView = view.findViewById(pictureMessage.type == MessageType.SentPicture ?
                    R.id.sned_pic :
                    R.id.receiver_picture);
            DisplayPictureActivity.launch(getContext(), imageView, pictureMessage.url);
        } else if (baseMessage instanceof RelationMessage) {
            startVideoChat(chatType);
        } else if (baseMessage instanceof FileMessage) {
            VCProto.VPBProp vpbProp = LiveHelper.findProp(((FileMessage) baseMessage).name);
            showGiftProp(vpbProp);
            if (!PropUtils.isResourceReady(vpbProp)) {
                ResourceManager.getInstance().preload(PropUtils.getPropUrl(vpbProp));
            }
        } else if (baseMessage instanceof VideoMessage) {
            AnchorVideoInfo anchorVideoInfo = MessageUtils.getVideoInfo((VideoMessage) baseMessage);
            VideoActivity.start(getContext(), anchorVideoInfo, targetJid, "message");
        } else if (baseMessage instanceof GiftMessage) {
            startVideoChat(chatType);
        }
    }

    /**
     * Prepares a history page for insertion at the top. Profile messages go first, then chat items
     * that have an underlying Message; null items and items without one are dropped. A divider
     * goes before each chat item more than 60,000 ms from the item before it, and then prevTime
     * and nextTime are linked across the batch and to the adapter's current first item.
     */
    public final ArrayList addTimeDividers(List messages) {
        List<BaseMessage> userProfileMessageList = new ArrayList<>();
        List<BaseMessage> chatMessageList = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            BaseMessage item = (BaseMessage) messages.get(i);
            if (item instanceof UserProfileMessage) {
                userProfileMessageList.add(item);
            } else if (item != null && item.getMessage() != null) {
                chatMessageList.add(item);
            }
        }

        // Profile items go before every chat item, whatever their positions in the input.
        ArrayList<BaseMessage> resultList = new ArrayList<>();
        resultList.addAll(userProfileMessageList);
        resultList.addAll(chatMessageList);

        // Seeded from the first dated entry currently in the adapter; with an empty adapter it
        // stays 0, so the batch's first message is compared against time 0.
        long lastMessageDate = 0;
        if (messageAdapter != null && messageAdapter.getItems() != null && !messageAdapter.getItems().isEmpty()) {
            for (Object item : messageAdapter.getItems()) {
                if (!(item instanceof BaseMessage)) {
                    continue;
                }
                if (((BaseMessage) item).getMessage() != null && ((BaseMessage) item).getMessage().getDate() != null) {
                    lastMessageDate = (((BaseMessage) item).getMessage().getDate()).getMillis();
                    break;
                }
            }
        }

        // Example: seed 12:00, batch [11:00, 11:00:30, 11:05]. 11:00 is an hour off, so it gets a
        // divider; 11:00:30 is 30 s off, so none; 11:05 is 4.5 minutes off, so a divider.
        for (int i = 0; i < chatMessageList.size(); i++) {
            long timeStamp = chatMessageList.get(i).getMessage().getDate().getMillis();

            boolean needDivider = (Math.abs(lastMessageDate - timeStamp) > 1 * 60 * 1000);
            if (needDivider) {
                // indexOf finds the item's current slot in resultList, which already holds the
                // dividers added earlier in this loop, so the new divider lands directly before
                // it.
                int position = resultList.indexOf(chatMessageList.get(i));
                BaseMessage divider = new TextMessage(TimeFormatter.formatRelative(timeStamp, TimeFormatter.dateTimeFormatter));
                divider.type = MessageType.Divider;
                resultList.add(position, divider);
            }
            // Each message becomes the reference for the next, so gaps are measured between
            // neighbours, not from the seed.
            lastMessageDate = timeStamp;
        }

        if (!resultList.isEmpty()) {
            BaseMessage baseMessage = null;

            // baseMessage starts as null, so the first entry is compared with null through
            // MessageUtils.isOwn and timeOf. Dividers and the profile item take part in the
            // linking like any other entry.
            for (int i = 0; i < resultList.size(); i++) {
                BaseMessage msg = resultList.get(i);
                boolean isSameDay = MessageUtils.isOwn(baseMessage) == MessageUtils.isOwn(msg);
                // When ownership differs the pair is unlinked on both sides: prevTime 0 here, and
                // nextTime 0 on the previous item.
                if (isSameDay) {
                    msg.prevTime = MessageUtils.timeOf(baseMessage);
                } else {
                    msg.prevTime = 0;
                }

                if (baseMessage != null) {
                    if (isSameDay) {
                        baseMessage.nextTime = MessageUtils.timeOf(msg);
                    } else {
                        baseMessage.nextTime = 0;
                    }
                }
                baseMessage = msg;
            }

            // Links the batch's last item to the current first item across the join. When isOwn does
            // not match, both sides are set to 0.
            Object localAnchorBase = null;
            if (messageAdapter != null && messageAdapter.getItems() != null && !messageAdapter.getItems().isEmpty()) {
                localAnchorBase = messageAdapter.getItems().get(0);
            }
            // Holds MessageUtils.isOwn of the current first adapter item, not a comparison.
            boolean isSameDay = MessageUtils.isOwn(localAnchorBase);

            if (localAnchorBase instanceof BaseMessage) {
                // The batch's last entry is the one that will sit just above the current first
                // item.
                BaseMessage lastMessage = resultList.get(resultList.size() - 1);
                long anchorTime = 0, lastTime = 0;
                if (MessageUtils.isOwn(lastMessage) == isSameDay) {
                    anchorTime = MessageUtils.timeOf(localAnchorBase);
                    lastTime = MessageUtils.timeOf(lastMessage);
                }
                ((BaseMessage) localAnchorBase).prevTime = lastTime;
                lastMessage.nextTime = anchorTime;
            }
        }

        return resultList;
    }

    /**
     * Builds a Single for targetJid from the source factory, maps it with ChatCallbackDispatcher
     * on the io scheduler and delivers on the main thread. destroyObservable() wraps the chain
     * before subscribing; InputCallbackAdapter takes the result and CallbackDispatcher the error.
     * The returned Disposable is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public final void fetchThreadInfo() {
        MessageSourceFactory factory = ChatManager.getInstance().getSourceFactory();
        Single source = factory.createSource(targetJid);
        Scheduler io = Schedulers.io();
        Single observed = source.observeOn(io);
        Single mapped = observed.map(new ChatCallbackDispatcher(this, 0)).subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread());

        SingleSource composed = destroyObservable().apply(mapped);
        InputCallbackAdapter onSuccess = new InputCallbackAdapter(this, 20);
        CallbackDispatcher onError = new CallbackDispatcher(this, 16);
        Single.wrap(composed).subscribe(onSuccess, onError);
    }

    /**
     * Hook that SendObserver calls once a FileMessage send whose lastModified is 0 or more ends in
     * success or failure; it does nothing here.
     */
    public void onSendResult(boolean isSuccess, FileMessage message) {
    }

    /**
     * Registers for account changes; onDestroy removes the same listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SessionManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onChange(VCProto.AccountInfo result) {
    }

    /**
     * Unregistering throws when the receiver was never registered, as happens when getContext()
     * was null in onStartChat, so the call is wrapped. Detaching the adapter and removing views
     * drop the list's item views, and currentThread is cleared on the shared ChatManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        loadDisposables.dispose();
        if (getContext() != null) {
            try {
                getContext().unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (messageList != null) {
            messageList.setAdapter(null);
            messageList.removeAllViews();
        }

        SessionManager.getInstance().removeAccountListener(this);
        ChatManager.getInstance().currentThread = null;
    }

    /**
     * Setting enabled to true undoes onResume; onMessageReceived shows incoming gift images only
     * while it is false.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ChatManager.getInstance().enabled = true;
    }

    /**
     * Request codes 0 (from startVideoChat) and 3 hand the denied permissions to PermissionUtils,
     * which needs the context to be an AppCompatActivity because of the cast. super runs for every
     * code, but nothing at all runs once the activity is gone.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!UIHelper.isActivityAlive(getActivity())) {
            return;
        }
        if (requestCode == 0 || requestCode == 3) {
            String[] deniedPermissions = PermissionUtils.filterGrantedPermissions(permissions, grantResults);
            PermissionUtils.handleDeniedPermissions((AppCompatActivity) getContext(), deniedPermissions, null);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each resume sets enabled to false and clears notifications. After the first resume, if
     * startVideoChat set isVideoCallPending, call records for the thread are reloaded through
     * MultiTaskCallback with the same arguments startChatStream uses for a first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        ChatManager.getInstance().enabled = false;
        NotifyHelper.cancelAll();
        if (!isFirstResume && isVideoCallPending) {
            ChatManager chatManager = ChatManager.getInstance();
            // callManager is created lazily on the shared ChatManager, the same way
            // startChatStream does.
            if (chatManager.callManager == null) {
                chatManager.callManager = new CallManager();
            }
            CallManager callManager = chatManager.callManager;
            CallRecordTask task = new CallRecordTask(callManager, chatThreadHolder.getThread());
            // Only a non-null Disposable is tracked.
            disposable = ConversationService.subscribe(Observable.create(task), new MultiTaskCallback(this, 11));
            if (disposable != null) {
                loadDisposables.add(disposable);
            }
        }
        isFirstResume = false;
    }

    /**
     * Releases the shared data cache when one exists.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (ChatManager.getInstance().getDataCache() != null) {
            ChatManager.getInstance().getDataCache().release();
        }
    }

    /**
     * Price sent as the "price" extra to LiveActivity; -1 unless a subclass overrides it.
     */
    public int getPrice() {
        return -1;
    }

    /**
     * No menu in a chat with oneself or with the pay help service. Text offers Copy and Delete,
     * images Save (only if not yet loaded) and Delete, call messages Delete; received text,
     * pictures and voice also get Report at the top. Other types get Delete only. Each Report
     * action is a Runnable that checks getActivity() again when it is tapped.
     */
    @Override
    public final void onItemLongClicked(BaseMessage baseMessage, View view) {
        if (TextUtils.equals(SessionManager.getCurrentJid(), targetJid)
                || TextUtils.equals(XMPPManager.shared().getPayHelpServiceName(), targetJid)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (!UIHelper.isActivityAlive(activity)) {
            return;
        }
        if (baseMessage instanceof TextBaseMessage) {
            final TextBaseMessage textBaseMessage = (TextBaseMessage) baseMessage;
            Runnable openReport = new Runnable() {
                @Override
                public final void run() {
                    if (getActivity() != null) {
                        String content = textBaseMessage.text;
                        ReportDialog reportFragment = ReportDialog.newInstance(targetJid, "message");
                        reportFragment.title = content;
                        reportFragment.show(getActivity().getSupportFragmentManager(), "ReportFragment");
                    }
                }
            };
            String copyLabel = App.instance.getString(R.string.copy);
            String deleteLabel = App.instance.getString(R.string.delete);
            ArrayList items = new ArrayList<>();
            String text = textBaseMessage.text;
            SensitiveInfo translationResult = textBaseMessage.translationResult;
            // Copy uses the translated text when a valid translation exists, otherwise the
            // original.
            String copyText = translationResult != null && translationResult.isValid()
                    ? textBaseMessage.translationResult.text : text;
            items.add(new CopyMenuItem(copyLabel, copyText));
            items.add(new DeleteMenuItem(deleteLabel));
            if (textBaseMessage.type == MessageType.ReceivedText) {
                String reportLabel = App.instance.getString(R.string.report);
                // Index 0 puts Report first in the menu.
                items.add(0, new ReportTextMenuItem(openReport, reportLabel));
            }
            MessageMenu.show(baseMessage, activity, view, items);
        } else if (baseMessage instanceof ImageMessage) {
            FragmentActivity activity2 = getActivity();
            final ImageMessage pictureMessage = (ImageMessage) baseMessage;
            Runnable openReport = new Runnable() {
                @Override
                public final void run() {
                    if (getActivity() != null) {
                        String pictureContent = pictureMessage.url;
                        ReportDialog reportFragment = ReportDialog.newInstance(targetJid, "message");
                        reportFragment.photoUrl = pictureContent;
                        reportFragment.show(getActivity().getSupportFragmentManager(), "ReportFragment");
                    }
                }
            };
            String saveLabel = App.instance.getString(R.string.save);
            String deleteLabel = App.instance.getString(R.string.delete);
            ArrayList items = new ArrayList<>();
            // Save appears only while isLoaded is false.
            if (!pictureMessage.isLoaded) {
                items.add(new DownloadMenuItem(saveLabel));
            }
            items.add(new DeleteMenuItem(deleteLabel));
            if (pictureMessage.type == MessageType.ReceivedPicture) {
                items.add(0, new ReportPictureMenuItem(openReport, App.instance.getString(R.string.report)));
            }
            MessageMenu.show(baseMessage, activity2, view, items);
        } else if (baseMessage instanceof CallMessage) {
            FragmentActivity activity2 = getActivity();
            final CallMessage voiceMessage = (CallMessage) baseMessage;
            Runnable openReport = new Runnable() {
                @Override
                public final void run() {
                    if (getActivity() != null) {
                        // A voice item has no text, so the report title is the generic voice
                        // label.
                        String voiceContent = getString(R.string.voice_message);
                        ReportDialog reportFragment = ReportDialog.newInstance(targetJid, "message");
                        reportFragment.title = voiceContent;
                        reportFragment.show(getActivity().getSupportFragmentManager(), "ReportFragment");
                    }
                }
            };
            String deleteLabel = App.instance.getString(R.string.delete);
            ArrayList items = new ArrayList<>();
            items.add(new DeleteMenuItem(deleteLabel));
            if (voiceMessage.type == MessageType.ReceivedVoice) {
                items.add(0, new ReportVoiceMenuItem(openReport, App.instance.getString(R.string.report)));
            }
            MessageMenu.show(baseMessage, activity2, view, items);
        } else {
            String deleteLabel = App.instance.getString(R.string.delete);
            ArrayList items = new ArrayList<>();
            items.add(new DeleteMenuItem(deleteLabel));
            MessageMenu.show(baseMessage, activity, view, items);
        }
    }

    /**
     * Returns early when the activity is gone, which leaves targetJid and the other fields unset.
     * anchorJid takes the logged-in user's jid and stays null without user info; sourceTag can
     * become null when the SOURCE extra is absent.
     */
    public void initArguments() {
        Activity activity = getActivity();
        if (!UIHelper.isActivityAlive(activity)) {
            return;
        }
        SessionManager.getInstance().getUserInfo();
        myJid = SessionManager.getCurrentJid();
        statusBarHeight = UIHelper.getStatusBarHeight(activity);

        targetJid = activity.getIntent().getStringExtra("TARGET_JID");

        if (SessionManager.getInstance().getUserInfo() != null) {
            anchorJid = SessionManager.getInstance().getUserInfo().jid;
        }

        sourceTag = activity.getIntent().getStringExtra("SOURCE");
    }

    /**
     * Must run after initArguments, because the adapter captures targetJid when it is built. With
     * the item animator removed, the many notifyItemChanged and notifyDataSetChanged calls redraw
     * rows without animation. The scroll listener calls back into this fragment as its
     * LoadMoreCallback.
     */
    public final void setupRecyclerView(MessageChatRecycleView messageChatRecycleView) {
        messageList = messageChatRecycleView;
        messageAdapter = new ChatMessageAdapter(this, targetJid, getPageName());

        scrollListener = new HistoryLoadScrollListener();
        scrollListener.callback = this;

        messageChatRecycleView.setItemAnimator(null);
        messageChatRecycleView.setAdapter(messageAdapter);

        messageChatRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        messageChatRecycleView.addOnScrollListener(scrollListener);
    }

    /**
     * Relinks the neighbours' prevTime and nextTime, tidies the divider above the message, then
     * removes the message. Example: deleting A from [divider, A, B], with B an ImageMessage,
     * retitles the divider with B's time; deleting A from [divider, A] removes the divider too,
     * since nothing follows it.
     */
    @Override
    public final void onMessageDeleted(BaseMessage message) {
        // Looked up before the bounds check; -1 skips both the relinking and the removal.
        int position = messageAdapter.positionOf(message);

        if (messageAdapter != null && messageAdapter.getItems() != null && !messageAdapter.getItems().isEmpty()
                && position >= 0 && position < messageAdapter.getItems().size()) {
            int preIndex = position - 1;
            BaseMessage preBaseMessage = null;
            // A neighbour that is not a BaseMessage counts as missing.
            if (preIndex >= 0 && messageAdapter.getItems().get(preIndex) instanceof BaseMessage) {
                preBaseMessage = (BaseMessage) messageAdapter.getItems().get(preIndex);
            }
            int nextIndex = position + 1;
            BaseMessage nextBaseMessage = null;
            if (nextIndex < messageAdapter.getItems().size() && messageAdapter.getItems().get(nextIndex) instanceof BaseMessage) {
                nextBaseMessage = (BaseMessage) messageAdapter.getItems().get(nextIndex);
            }

            // Neighbours keep a link only when isOwn matches for both. A missing neighbour leaves the
            // other side at 0.
            boolean isSameDay = MessageUtils.isOwn(preBaseMessage) == MessageUtils.isOwn(nextBaseMessage);
            // Example: previous A and next C both own: A.nextTime becomes C's time and C.prevTime
            // becomes A's time. If only one of them were own, both would become 0.
            if (preBaseMessage != null) {
                if (nextBaseMessage != null) {
                    preBaseMessage.nextTime = isSameDay ? MessageUtils.timeOf(nextBaseMessage) : 0L;
                } else {
                    preBaseMessage.nextTime = 0L;
                }

                if (nextBaseMessage != null) {
                    nextBaseMessage.prevTime = isSameDay ? MessageUtils.timeOf(preBaseMessage) : 0L;
                }
            } else if (nextBaseMessage != null) {
                nextBaseMessage.prevTime = 0;
            }

            messageAdapter.notifyDataSetChanged();

            // Dividers are built as TextMessage, so this tests the previous item for a divider by
            // its class.
            boolean isPreExistTime = (preBaseMessage instanceof TextMessage);
            boolean isNextExistTime = (nextBaseMessage instanceof TextMessage || nextBaseMessage == null);
            // Drop the time divider when no message follows it anymore
            if (isPreExistTime && isNextExistTime) {
                ChatMessageAdapter adapter = messageAdapter;
                adapter.getItems().remove(preIndex);
                adapter.notifyItemRemoved(preIndex);
            } else {
                // A divider that stays is retitled with the following message's time, when that
                // message has one.
                if (isPreExistTime && MessageUtils.timeOf(nextBaseMessage) != 0) {
                    String formatText = TimeFormatter.formatRelative(MessageUtils.timeOf(nextBaseMessage), TimeFormatter.dateTimeFormatter);
                    ((TextMessage) preBaseMessage).text = formatText;
                }
                messageAdapter.notifyItemChanged(preIndex);
            }
        }
        if (position != -1) {
            // delete the message
            ChatMessageAdapter adapter = messageAdapter;
            // The position is looked up again because removing the divider above shifts the
            // message up by one.
            final int position2 = adapter.positionOf(message);
            adapter.getItems().remove(position2);
            adapter.notifyItemRemoved(position2);
        }
    }

    /**
     * Adds the peer's profile header at the top, except for an empty target or a chat with
     * oneself. startChatStream calls it when a page has fewer than 30 messages, the same case in
     * which hasMore becomes false.
     */
    public final void addProfileHeader(List<BaseMessage> messages) {
        if (!TextUtils.isEmpty(targetJid) && !TextUtils.equals(targetJid, SessionManager.getCurrentJid())) {
            messages.add(0, new UserProfileMessage(chatThreadHolder.userProfile));
        }
    }

    /**
     * Matches by entity ID; a null thread, an empty ID or no open thread gives false.
     */
    public final boolean isSameThread(co.weldania.core.dao.Thread thread) {
        if (thread != null && !TextUtils.isEmpty(thread.getEntityID())) {
            if (chatThreadHolder != null && chatThreadHolder.getThread() != null) {
                return TextUtils.equals(thread.getEntityID(), chatThreadHolder.getThread().getEntityID());
            }
        }
        return false;
    }

    /**
     * Without storage permissions it only requests them with code 0 and returns. Otherwise it
     * marks a call pending, logs the click, moves the child fragment manager to the tail of
     * CloudAnchorDialogManager's list and opens LiveActivity, or shows a toast when the connection
     * is not authenticated.
     */
    public final void startVideoChat(String source) {
        FragmentActivity activity = getActivity();
        if (!UIHelper.isActivityAlive(activity)) {
            return;
        }

        String[] permissions = StoragePermissions.permissions;
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            PermissionHelper.requestPermissions(activity, 0, permissions);
        } else if (chatThreadHolder != null) {
            isVideoCallPending = true;
            String root = getPageName();
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("root", root);
            AnalyticsEvents.logEvent("event_user_click_video_chat", params);

            Context context = getContext();
            String jid = targetJid;
            FragmentManager fragmentManager = getChildFragmentManager();
            String pageName = getPageName();
            String storyId = this.storyId;
            int storyIndex = this.storyIndex;
            int price = getPrice();
            LinkedList<FragmentManager> fragmentManagers = CloudAnchorDialogManager.getInstance().fragmentManagers;
            if (fragmentManager != null) {
                // Removing and then adding keeps a single entry for this manager, at the end of
                // the list.
                fragmentManagers.remove(fragmentManager);
                fragmentManagers.add(fragmentManager);
            }
            VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            // Missing user info sends an empty account extra.
            String account = userInfo == null ? "" : userInfo.jid;
            if (!ConversationService.getConnection().isAuthenticated()) {
                Toast.makeText(context, context.getResources().getString(R.string.bad_internet_connection),
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, LiveActivity.class);
                intent.putExtra("EXTRA_ACCOUNT", account);
                intent.putExtra("EXTRA_CONTACT", jid);
                intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
                intent.putExtra("EXTRA_CONVER_STATE", CallState.CALL);
                intent.putExtra("source", source);
                intent.putExtra("root", pageName);
                intent.putExtra("price", price);
                intent.putExtra("extra_cloud_anchors", true);
                intent.putExtra("story_id", storyId);
                intent.putExtra("step", storyIndex);
                // NEW_TASK allows starting the activity from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    // Loads the history that comes before the first real chat message in the list
    public final void startChatStream() {
        // callManager is created on the shared ChatManager on first use.
        ChatManager chatManager = ChatManager.getInstance();
        if (chatManager.callManager == null) {
            chatManager.callManager = new CallManager();
        }
        CallManager callManager = chatManager.callManager;
        Message actionMsg = null;
        // The cursor is the first real message in the list, skipping dividers and the empty,
        // system, placeholder and profile items; when there is none it stays null.
        if (messageAdapter.itemCount() > 0) {
            int itemCount = messageAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                BaseMessage item = messageAdapter.itemAt(i);
                if (!(item instanceof TextMessage) && !(item instanceof EmptyMessage) && !(item instanceof SystemMessage)
                        && !(item instanceof PlaceholderMessage) && !(item instanceof UserProfileMessage)) {
                    actionMsg = item.getMessage();
                    break;
                }
            }
        }
        co.weldania.core.dao.Thread thread = chatThreadHolder.getThread();
        ChatLoadTask task = new ChatLoadTask(callManager, actionMsg, thread, anchorJid);
        disposable = ConversationService.subscribe(Observable.create(task), messages -> {
            // The first page fills the list the way a reload does; later pages go on top of it.
            if (messageAdapter.getItems().isEmpty()) {
                // The first page goes through the same MultiTaskCallback as the call-record reload
                // in onResume.
                new MultiTaskCallback(this, 11).accept(messages);
            } else if (UIHelper.isValidActivity(getActivity())) {
                // A full page of 30 keeps hasMore true; with fewer, hasMore turns false and the
                // profile header goes on top of the page.
                scrollListener.hasMore = messages.size() >= 30;
                if (messages.size() < 30) {
                    addProfileHeader(messages);
                }
                // Posting runs the prepend on the handler's looper after the current callback
                // returns.
                handler.post(new PrependMessagesTask(this, messages));
            }
        });
        if (disposable != null) {
            loadDisposables.add(disposable);
        }
    }

    public void onAfterSendAttempt(BaseMessage newMessage) {
    }

    public void onAccountInfoUpdate(VCProto.AccountInfo accountInfo) {
    }

    public void onAfterSend() {
    }

    /**
     * Loads the gift prop image into the avatar view with a callback that does nothing; if loading
     * throws, the view is hidden instead.
     */
    public final void showGiftProp(VCProto.VPBProp vpbProp) {
        try {
            PropImageLoader.loadPropImage(getAvatarView(), vpbProp, new NoOpCallback());
        } catch (Exception e) {
            e.printStackTrace();
            getAvatarView().setVisibility(View.GONE);
        }
    }

    /**
     * Observer for one outgoing send. onNext receives the message and appends it or updates its
     * status, onComplete marks success and runs the send hooks and analytics, and onError marks
     * failure. lastMessage and isStoryFlow are fixed when the observer is built.
     */
    public final class SendObserver implements Observer<Object> {
        public BaseMessage sendingMessage;
        public boolean isResend;
        /**
         * Passed to updateMessage on every status change; set from the answer item's selection.
         */
        public boolean isFlagged;
        public final BaseMessage lastMessage;
        public final boolean isStoryFlow;
        /**
         * Only the tag constructor sets it; with a tag and no resend, gift results go to
         * reportGiftEvent.
         */
        public String sendTag;

        /**
         * Each constructor takes the same snapshot of the last list item and runs the same story
         * check.
         */
        public SendObserver(String sendTag) {
            isResend = false;
            isFlagged = false;
            lastMessage = getLastMessage(AbsMessageFragment.this);
            // Story flow means the last item has state 1 and a MessageChoiceData detail, the same
            // test findStoryInfo uses.
            isStoryFlow = lastMessage != null && lastMessage.state == 1L
                    && lastMessage.detail instanceof MessageChoiceData;
            this.sendTag = sendTag;
        }

        public SendObserver() {
            isResend = false;
            isFlagged = false;
            lastMessage = getLastMessage(AbsMessageFragment.this);
            isStoryFlow = lastMessage != null && lastMessage.state == 1L
                    && lastMessage.detail instanceof MessageChoiceData;
        }

        /**
         * Copies the answer item's selected state into isFlagged; a null item leaves it false.
         */
        public SendObserver(ListItem answerItem) {
            isResend = false;
            isFlagged = false;
            lastMessage = getLastMessage(AbsMessageFragment.this);
            isStoryFlow = lastMessage != null && lastMessage.state == 1L
                    && lastMessage.detail instanceof MessageChoiceData;
            if (answerItem != null) {
                isFlagged = answerItem.isSelected();
            }
        }

        /**
         * Marks the send as a resend, so gift analytics go through reportMessageEvent with source
         * "resend".
         */
        public SendObserver(int type) {
            isResend = false;
            isFlagged = false;
            lastMessage = getLastMessage(AbsMessageFragment.this);
            isStoryFlow = lastMessage != null && lastMessage.state == 1L
                    && lastMessage.detail instanceof MessageChoiceData;
            isResend = true;
        }

        /**
         * Finds the row for sendingMessage and does nothing when it is absent. Sets the status,
         * gives translatable items the peer's language and translates them, refreshes the row and
         * stores the change with isFlagged. Only SendFailed and SendSuccess log analytics or reach
         * onSendResult; other statuses just update the row.
         */
        public final void notifySendStatus(SendStatus status, Throwable throwable) {
            int index = messageAdapter.positionOf(sendingMessage);
            if (index != -1) {
                BaseMessage item = messageAdapter.itemAt(index);
                item.sendStatus = status;
                if (item instanceof TranslatableMessage) {
                    if (chatThreadHolder != null) {
                        // The peer's profile language is set before translating, when that profile
                        // exists.
                        UserProfile userProfile = chatThreadHolder.userProfile;
                        if (userProfile != null) {
                            ((TranslatableMessage) item).setLanguage(userProfile.getLanguage());
                        }
                    }
                    TranslateManager.getInstance().translate((TranslatableMessage) item);
                }
                messageAdapter.notifyItemChanged(index);
                updateMessage(item, isFlagged);
                String failureReason = null;
                if (status == SendStatus.SendFailed) {
                    if (throwable != null) {
                        failureReason = throwable.getMessage();
                    }
                    // Gift results go to reportGiftEvent only for a first send with a tag;
                    // everything else, resent gifts included, goes to reportMessageEvent.
                    if (!TextUtils.isEmpty(sendTag) && !isResend && item.type == MessageType.SentGift) {
                        reportGiftEvent(AbsMessageFragment.this, "Failure", failureReason, (FileMessage) item, sendTag);
                    } else {
                        reportMessageEvent(AbsMessageFragment.this, "Failure", failureReason, item, isResend);
                    }
                } else if (status == SendStatus.SendSuccess) {
                    if (!TextUtils.isEmpty(sendTag) && !isResend && item.type == MessageType.SentGift) {
                        reportGiftEvent(AbsMessageFragment.this, "Success", null, (FileMessage) item, sendTag);
                    } else {
                        reportMessageEvent(AbsMessageFragment.this, "Success", null, item, isResend);
                    }
                }
                // onSendResult fires only for file messages whose lastModified is 0 or more, and
                // only on a final status.
                if (sendingMessage instanceof FileMessage && ((FileMessage) sendingMessage).lastModified >= 0L
                        && (status == SendStatus.SendFailed || status == SendStatus.SendSuccess)) {
                    onSendResult(status == SendStatus.SendSuccess, (FileMessage) sendingMessage);
                }
            }
        }

        /**
         * The row is marked successful before the three hooks run, and the story and word-filter
         * analytics follow. The story reply event uses the lastMessage captured at construction.
         */
        @Override
        public final void onComplete() {
            notifySendStatus(SendStatus.SendSuccess, null);
            onBeforeSend();
            onAfterSendAttempt(sendingMessage);
            onAfterSend();
            if (isStoryFlow) {
                MessageChoiceData choiceData = (MessageChoiceData) lastMessage.detail;
                AnalyticsEvents.logFalseStoryReply(
                        choiceData.step,
                        targetJid,
                        choiceData.identifyName,
                        "true_news");
            }
            if (sendingMessage instanceof TextBaseMessage) {
                SensitiveInfo translationResult = ((TextBaseMessage) sendingMessage).translationResult;
                if (translationResult != null) {
                    // Flag 3 is checked before flag 2, so a result carrying both logs only the
                    // first event.
                    if (translationResult.hasFlag(3)) {
                        String text = ((TextBaseMessage) sendingMessage).text;
                        String to = targetJid;
                        EventParams params = AnalyticsEvents.createBaseParams();
                        params.put("user_jid", SessionManager.getCurrentJid());
                        params.put("target_jid", to);
                        params.put("text", text);
                        AnalyticsEvents.logEvent("event_send_sexyword_show", params);
                    } else if (((TextBaseMessage) sendingMessage).translationResult.hasFlag(2)) {
                        String text = ((TextBaseMessage) sendingMessage).text;
                        String to = targetJid;
                        EventParams params = AnalyticsEvents.createBaseParams();
                        params.put("user_jid", SessionManager.getCurrentJid());
                        params.put("target_jid", to);
                        params.put("text", text);
                        AnalyticsEvents.logEvent("event_send_tradeword_show", params);
                    }
                }
            }
        }

        @Override
        public final void onError(Throwable e) {
            // Failure reports SendFailed with the error, whose message becomes the analytics
            // reason; the send hooks run only on completion.
            notifySendStatus(SendStatus.SendFailed, e);
        }

        /**
         * Looks up the item by message id. A new id is appended; an id already shown only gets its
         * status refreshed, and the existing item is kept.
         */
        @Override
        public final void onNext(Object baseMessage) {
            BaseMessage newMessage = (BaseMessage) baseMessage;
            // Stored so that later status updates can find this message's row.
            sendingMessage = newMessage;

            BaseMessage found = null;
            // Linear scan by id over the whole list.
            for (int i = 0; i < messageAdapter.itemCount(); i++) {
                BaseMessage msg = messageAdapter.itemAt(i);
                if (TextUtils.equals(msg.getMessageId(), newMessage.getMessageId())) {
                    found = msg;
                    break;
                }
            }

            if (found == null) {
                appendMessage(newMessage);
            } else {
                notifySendStatus(newMessage.sendStatus, null);
            }
        }

        /**
         * The handle is not stored, so this observer cannot cancel the send.
         */
        @Override
        public final void onSubscribe(Disposable handle) {
        }
    }
}
