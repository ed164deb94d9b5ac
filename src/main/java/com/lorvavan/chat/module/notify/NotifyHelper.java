/*
 * Builds and posts the app's system notifications from conversation events and call pushes. A
 * single lazily created instance subscribes in its constructor: added messages are filtered,
 * mapped on an io thread and brought back to the main thread, while anchor-status and ranking
 * events come from the main-thread source; both feed dispatchEvent, which routes by message type
 * and event kind. Handlers turn a message into a params map (notify_action, notify_title,
 * notify_context, notify_caller), usually load an avatar asynchronously, and post from the avatar
 * callback through showChatNotification or showNotification. Non-silent ids come from those
 * params, so posts for the same caller replace each other.
 */
package com.lorvavan.chat.module.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import com.bumptech.glide.Glide;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiSwitchHandler;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.module.chat.content.user.MessageUserTask;
import com.lorvavan.chat.module.fcm.NotifyActionReceiver;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.session.SessionManager;
import app.analytics.AnalyticsEvents;
import v1.AnchorStatus;
import anchor.AnchorStatusInfo;
import app.chat.message.ChatManager;
import app.chat.message.MessageUtils;
import app.chat.model.BaseMessage;
import app.connection.ChatRequestContext;
import app.connection.LoginEvent;
import app.connection.LoginEventFilter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import app.dialog2.LoginHelper;
import app.chat.message2.ActionMessage;
import app.chat.message2.LorvaVanRelationMessage;
import app.chat.message2.PayInfoMessage;
import app.analytics.params.EventParams;
import app.prefs.ConfigPreferences;
import profiles.ProfileUtils;
import app.codec.ConversationService;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.AbstractXMPPConnection;

public final class NotifyHelper {

    /**
     * Double-checked locking in getInstance relies on this being volatile so no thread sees a
     * partly built helper. Each helper constructed subscribes to the streams again, so going
     * through getInstance keeps a single set of subscriptions.
     */
    public static volatile NotifyHelper instance;

    public static NotifyHelper getInstance() {
        if (instance == null) {
            synchronized (NotifyHelper.class) {
                if (instance == null) {
                    instance = new NotifyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Set while a relogin started by handleFcmNotifyCall is pending and cleared in both its
     * success and failure callbacks.
     */
    public final AtomicBoolean isFetching = new AtomicBoolean(false);

    public NotifyHelper() {
        Observable<Object> source = ConversationService.getInstance().source();
        LoginEventFilter messageMatcher = new LoginEventFilter(LoginEvent.MessageAdded);
        Observable<Object> messageEvents = source.filter(messageMatcher);
        // LoginEventFlagMatcher gets the PRIVATE flag OR-ed with 8 as its mask.
        int typeMask = LoginEventFlagMatcher.PRIVATE | 8;
        LoginEventFlagMatcher flagMatcher = new LoginEventFlagMatcher(typeMask);
        // observeOn moves the following map step onto an io thread; the mapped events then switch
        // to the main thread before dispatchEvent runs.
        Observable<Object> backgroundEvents = messageEvents.filter(flagMatcher).observeOn(Schedulers.io());
        ApiSwitchHandler mapper = new ApiSwitchHandler(7);
        Observable<Object> mainEvents = backgroundEvents.map(mapper).observeOn(AndroidSchedulers.mainThread());
        io.reactivex.functions.Consumer<Object> messageConsumer = event -> dispatchEvent(this, (ChatRequestContext) event);
        NotifyErrorConsumer messageErrorConsumer = new NotifyErrorConsumer();
        io.reactivex.functions.Action emptyAction = Functions.EMPTY_ACTION;
        mainEvents.subscribe(messageConsumer, messageErrorConsumer, emptyAction);

        Observable<Object> mainSource = ConversationService.getInstance().sourceOnMain();
        // Events from sourceOnMain pass only for anchor-status and ranking kinds and are
        // dispatched without a scheduler change.
        LoginEvent[] statusEvents = {LoginEvent.AnchorStatusNotify, LoginEvent.RankingNotify};
        LoginEventFilter statusFilter = new LoginEventFilter(statusEvents);
        mainSource.filter(statusFilter).subscribe(event -> dispatchEvent(this, (ChatRequestContext) event), new IgnoreErrorConsumer(), emptyAction);

        // create im all channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel exists only from API 26, hence the version gate; match_u_chat,
            // the channel both show methods post to, is the one created with high importance.
            createChannel(NotificationManager.IMPORTANCE_DEFAULT, "com.parau.pro.videochat", "com.parau.pro.videochat");
            createChannel(NotificationManager.IMPORTANCE_HIGH, "match_u_chat", "match_u_chat");
            createChannel(NotificationManager.IMPORTANCE_DEFAULT, "match_u_notification", "match_u_notification");
        }
    }

    /**
     * Routes one event while holding the helper's lock, so two dispatched events are never handled
     * at once. Type 18 messages go to handleIncomingMessage and type 46 messages are dropped. For
     * the rest, while a chat thread is open only type 12 messages continue; then MessageAdded goes
     * to handleMessageNotification and AnchorStatusNotify to onAnchorStatus.
     */
    public static void dispatchEvent(NotifyHelper helper, ChatRequestContext event) {
        synchronized (helper) {
            if (event == null) return;

            if (event.message != null && event.message.getType() == 18) {
                helper.handleIncomingMessage(event);
            } else if (event.message == null || event.message.getType() != 46) {
                // An event without a message counts as not type 12, so it is dropped while a
                // thread is open; with no thread open, message-less events such as anchor status
                // pass.
                if (ChatManager.getInstance().currentThread != null && (event.message == null || event.message.getType() != 12)) return;

                if (LoginEvent.MessageAdded == event.event) {
                    helper.handleMessageNotification(event);
                } else if (LoginEvent.AnchorStatusNotify == event.event) {
                    helper.onAnchorStatus(event.anchorStatus);
                } else if (LoginEvent.RankingNotify == event.event) {
                    App app = App.instance;
                }
            }
        }
    }

    /**
     * Handles a call push: stores notify_sid as the pending call id, logs an analytics event with
     * the push params, the XMPP connection state and the stored anchor setting, then reconnects an
     * existing connection or, with none, relogs in the current user. Any exception is printed and
     * the method returns normally.
     */
    public final void handleFcmNotifyCall(Map<String, String> params) {
        try {
            App.pendingCallId = params.get("notify_sid");
            // Starts as connection_is_null and is refined only when a connection exists, checking
            // authenticated before connected, so an authenticated connection never reports
            // connected.
            String status = "connection_is_null";
            AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
            if (connection != null) {
                if (connection.isAuthenticated()) {
                    status = "connection_authenticated";
                } else if (connection.isConnected()) {
                    status = "connection_connected";
                } else {
                    status = "connection_connecting";
                }
            }

            EventParams eventParams = AnalyticsEvents.createBaseParams();
            if (!params.isEmpty()) {
                // Push params are copied in first, so the connect_status and
                // anchor_settings_status written next overwrite any push entries with those names.
                eventParams.putAll(params);
            }
            eventParams.put("connect_status", status);
            // A stored anchor_status of 0 is logged as offline; any other value as idle.
            eventParams.put("anchor_settings_status", AnalyticsEvents.anchorStatusText(ConfigPreferences.getInstance().getInt("anchor_status") == 0 ? AnchorStatus.offline : AnchorStatus.idle));
            AnalyticsEvents.logEvent("event_auto_handle_fcm_notify_call", eventParams);

            // 如果是连接中，则尝试自动重连
            if (connection != null) {
                // Any non-null connection is asked to reconnect, whatever state was logged above.
                ConversationService.getConnectionService().reconnect();
            } else {
                // 如果请求已经开启，则直接返回
                if (isFetching.getAndSet(true)) {
                    return;
                }

                // 连接为空时重新登陆
                LoginHelper.reloginCurrentUser(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void token) {
                        isFetching.set(false);
                        AnalyticsEvents.logFcmCallAutoLoginResult(params, "Success", null);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        isFetching.set(false);
                        AnalyticsEvents.logFcmCallAutoLoginResult(params, "Failure", errorMsg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a standard notification on match_u_chat with notify_title and notify_context as title
     * and text, a click intent carrying every param as an extra and a delete intent without
     * extras. Returns true whenever a NotificationManager is found, even if notify then throws,
     * and false when none is.
     */
    public static boolean showChatNotification(Map<String, String> params,
                                               Bitmap bitmap, boolean isSilence) {
        // The uptime cast to int gives each call its own request code; since extras do not count
        // when PendingIntents are matched, a shared code with FLAG_CANCEL_CURRENT would cancel the
        // click intent of an earlier notification. The delete intent takes the next code.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent;
        PendingIntent deleteIntent;
        // Below Android 12 (S) taps are delivered as broadcasts to NotifyActionReceiver; from S
        // they start NotifyTransActivity, and FLAG_IMMUTABLE is added because that release
        // requires a mutability flag on every PendingIntent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Intent intent = new Intent(App.instance.getApplicationContext(), NotifyActionReceiver.class);
            intent.setAction("com.parau.pro.videochat.action.notify_click");
            intent.putExtras(toBundle(params));
            pendingIntent = PendingIntent.getBroadcast(App.instance.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            Intent deleteSourceIntent = new Intent(App.instance.getApplicationContext(), NotifyActionReceiver.class);
            deleteSourceIntent.setAction("com.parau.pro.videochat.action.notify_delete");
            deleteIntent = PendingIntent.getBroadcast(App.instance.getApplicationContext(), requestCode + 1, deleteSourceIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            Intent intent = new Intent(App.instance.getApplicationContext(), NotifyTransActivity.class);
            intent.setAction("com.parau.pro.videochat.action.notify_click");
            intent.putExtras(toBundle(params));
            pendingIntent = PendingIntent.getActivity(App.instance.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent deleteSourceIntent = new Intent(App.instance.getApplicationContext(), NotifyTransActivity.class);
            deleteSourceIntent.setAction("com.parau.pro.videochat.action.notify_delete");
            deleteIntent = PendingIntent.getActivity(App.instance.getApplicationContext(), requestCode + 1, deleteSourceIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationCompat.Builder nb = new NotificationCompat.Builder(App.instance.getApplicationContext(), "match_u_chat");
        nb.setContentTitle(params.get("notify_title"));
        nb.setContentText(params.get("notify_context"));
        nb.setContentIntent(pendingIntent);
        nb.setDeleteIntent(deleteIntent);
        nb.setWhen(System.currentTimeMillis());
        nb.setOnlyAlertOnce(true);
        nb.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        nb.setSmallIcon(R.drawable.ic_notification_small);
        // Without a bitmap the launcher icon is decoded as the large icon.
        if (bitmap != null) {
            nb.setLargeIcon(bitmap);
        } else {
            nb.setLargeIcon(BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher));
        }

        // Defaults are written onto the built Notification, so they override what the builder set,
        // such as the sound.
        Notification normalNotification = applyNotificationDefaults(nb, isSilence);
        NotificationManager manager = getNotificationManager();
        boolean result = false;
        if (manager != null) {
            try {
                // The id comes from notificationId, so a non-silent post for a caller already
                // shown replaces that notification.
                manager.notify(notificationId(params, isSilence), normalNotification);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            result = true;
        }

        return result;
    }

    /**
     * Returns false for empty params and true otherwise, before any asynchronous post completes.
     * The notify_caller entry decides the path: the current user's own jid gets the
     * R.string.official title and the manager's jid the manager title, both posted at once with
     * the launcher icon; any other caller has a 48 dp circular avatar loaded and the post happens
     * in ShowNotificationCallback. The map is written to, so it must be mutable.
     */
    public final boolean showCallerNotification(final Map<String, String> params) {
        if (params.isEmpty()) {
            return false;
        }

        String caller;
        if (params.containsKey("notify_caller")) {
            caller = params.get("notify_caller");
        } else {
            caller = "";
        }
        if (TextUtils.equals(caller, SessionManager.getCurrentJid())) {
            // 通知官方消息
            params.put("notify_title", App.instance.getString(R.string.official));
            showChatNotification(params, null, false);
        } else if (TextUtils.equals(caller, SessionManager.getInstance().getManagerJid())) {
            // 通知经理消息
            params.put("notify_title", App.instance.getString(R.string.mine_my_manager));
            showChatNotification(params, null, false);
        } else {
            // 发送头像通知
            UIHelper.loadCircleAvatarFromJid(caller,
                    DeviceUtils.dpToPxFor(App.instance, 48), R.mipmap.ic_launcher, new ShowNotificationCallback(this, params));
        }
        return true;
    }

    /**
     * Posts a custom-layout notification whose body is the given RemoteViews; it sets no title or
     * text and always uses the launcher icon as large icon. Defaults and the manager are taken
     * through the helper argument, and an exception from notify is printed and ignored.
     */
    public static void showNotification(PendingIntent activityContent, PendingIntent deletedContent,
                                        RemoteViews remoteViews, NotifyHelper object, Map<String, String> params,
                                        boolean isSilence) {
        NotificationCompat.Builder nb = new NotificationCompat.Builder(App.instance.getApplicationContext(), "match_u_chat");
        nb.setContentIntent(activityContent);
        nb.setDeleteIntent(deletedContent);
        nb.setWhen(System.currentTimeMillis());
        nb.setOnlyAlertOnce(true);
        nb.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        nb.setSmallIcon(R.drawable.ic_notification_small);
        nb.setLargeIcon(BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher));
        nb.setContent(remoteViews);
        Notification normalNotification = object.applyNotificationDefaults(nb, isSilence);
        NotificationManager manager = object.getNotificationManager();
        if (manager != null) {
            try {
                manager.notify(notificationId(params, isSilence), normalNotification);
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Clears every notification this app has posted; a missing manager returns quietly and any
     * exception is only printed.
     */
    public static void cancelAll() {
        try {
            NotificationManager manager = getNotificationManager();
            if (manager == null) {
                return;
            }
            manager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts only to an online status with a non-empty jid: the anchor's User is loaded by
     * ConversationService.core().loadUserFromJid on an io thread and delivered on the main thread
     * to a MessageUserTask built with this helper and 2, with ApiSwitchHandler(5) receiving
     * errors.
     */
    public final void onAnchorStatus(AnchorStatusInfo notification) {
        if (notification == null) return;
        if (notification.status != AnchorStatus.online) return;
        if (TextUtils.isEmpty(notification.jid)) return;
        String anchorJid = notification.jid;

        Single<User> single = Single.fromCallable(() -> ConversationService.core().loadUserFromJid(anchorJid)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        MessageUserTask task = new MessageUserTask(this, 2);
        ApiSwitchHandler errorHandler = new ApiSwitchHandler(5);
        single.subscribe(task, errorHandler);
    }

    /**
     * Handles type 18 messages from other users: the message is cast to ActionMessage and, with no
     * chat thread open, either turned into a manager-dialog popup on the event source or shown as
     * a normal message notification keyed by the thread peer.
     */
    public final void handleIncomingMessage(ChatRequestContext event) {
        if (event.thread == null || event.message == null || event.message.getSender() == null) return;
        if (event.message.getSender().isMe()) return;

        co.weldania.core.dao.Thread thread = event.thread;
        ActionMessage action = (ActionMessage) MessageUtils.convertMessage(event.message);

        if (ChatManager.getInstance().currentThread != null) {
            return;
        }

        // With extra "a5" the popup needs only an enabled action and HomeActivity in the
        // foreground; any other extra also needs ChatManager enabled. When the popup conditions
        // fail, control falls through to the notification below.
        if (TextUtils.equals(action.extra, "a5")) {
            if (action.enabled
                    && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())) {
                Message popMessage = action.getMessage();
                ChatRequestContext eventToPop = new ChatRequestContext(LoginEvent.PopManagerMessageDialog);
                eventToPop.message = popMessage;
                eventToPop.thread = thread;
                // Re-emitting on the shared source as PopManagerMessageDialog and then returning
                // means no system notification is posted for this message.
                ConversationService.getInstance().source().onNext(eventToPop);
                return;
            }
        } else if (action.enabled
                && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())
                && ChatManager.getInstance().enabled) {
            Message popMessage = action.getMessage();
            ChatRequestContext eventToPop = new ChatRequestContext(LoginEvent.PopManagerMessageDialog);
            eventToPop.message = popMessage;
            eventToPop.thread = thread;
            ConversationService.getInstance().source().onNext(eventToPop);
            return;
        }

        String previewText = MessageUtils.getPreviewText(action);
        // Messages with no preview text post nothing.
        if (TextUtils.isEmpty(previewText)) return;

        // Without a peer profile nothing is posted; otherwise the peer jid becomes notify_caller,
        // which sets the notification id.
        UserProfile profile = ProfileUtils.findPeerProfile(thread);
        if (profile != null) {
            String caller = profile.getJId();
            HashMap<String, String> params = NotifyHelper.buildParams(profile.getName(),
                    NotifyActionType.XMPP_ACTION_MESSAGE_ADD.toString(), previewText);
            params.put("notify_caller", caller);
            showCallerNotification(params);
        }
    }

    // New message notification
    public final void handleMessageNotification(ChatRequestContext event) {
        if (!ChatManager.getInstance().enabled) {
            boolean isManagerMessage = false;
            // An empty manager jid or a missing thread leaves isManagerMessage false, so the
            // message is dropped.
            if (!TextUtils.isEmpty(SessionManager.getInstance().getManagerJid()) && event.thread != null) {
                UserProfile profile = ProfileUtils.findPeerProfile(event.thread);
                if (profile != null) {
                    isManagerMessage = TextUtils.equals(profile.getJId(), SessionManager.getInstance().getManagerJid());
                }
            }
            if (!isManagerMessage) {
                return;
            }
        }
        if (event.thread == null) {
            return;
        }
        if (event.message == null) {
            return;
        }
        if (event.message.getType() == 10 ||
                event.message.getType() == 11 ||
                event.message.getType() == 12) {
            return;
        }
        if (event.message.getSender() == null) {
            return;
        }
        if (event.message.getSender().isMe()) {
            return;
        }
        // The profile carried on the event is preferred; the thread's peer profile is looked up
        // only when it is missing, and only on the notification path.
        UserProfile profile = event.profile instanceof UserProfile ? (UserProfile) event.profile : null;

        co.weldania.core.dao.Thread thread = event.thread;
        BaseMessage msg = MessageUtils.convertMessage(event.message);
        if (msg instanceof PayInfoMessage) {
            // Payment reporting happens before, and independent of, any notification decision.
            RechargeBroadcaster.getInstance().reportPayment(msg);
        }
        if (msg instanceof ActionMessage && ((ActionMessage) msg).enabled &&
                TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())) {
            ChatRequestContext eventToPop = new ChatRequestContext(LoginEvent.PopManagerMessageDialog);
            eventToPop.message = msg.getMessage();
            eventToPop.thread = thread;
            ConversationService.getInstance().source().onNext(eventToPop);
        } else {
            String previewText = MessageUtils.getPreviewText(msg);
            if (TextUtils.isEmpty(previewText)) return;

            if (profile == null) profile = ProfileUtils.findPeerProfile(thread);
            if (profile == null) return;

            // Relation messages are keyed to relationMessage.anchorJid rather than the thread
            // peer; the title still comes from the peer profile.
            if (msg != null && msg instanceof LorvaVanRelationMessage) {
                LorvaVanRelationMessage relationMessage = (LorvaVanRelationMessage) msg;
                String preview = MessageUtils.getPreviewText(msg);
                // Same request-code scheme as showChatNotification, with the delete intent on the
                // next code.
                int requestCode = (int) SystemClock.uptimeMillis();
                String anchorJid = relationMessage.anchorJid;

                // Starts with the missed-call action; the relation "2" branch overwrites it before
                // its click PendingIntent is made. With notify_caller set to the anchor jid, the
                // id follows the anchor.
                HashMap<String, String> params = NotifyHelper.buildParams(profile.getName(), NotifyActionType.XMPP_ACTION_ANCHOR_MISSED_CALL.toString(), preview);
                params.put("notify_caller", anchorJid);

                Intent intent = new Intent(App.instance.getApplicationContext(), NotifyActionReceiver.class);
                intent.setAction("com.parau.pro.videochat.action.notify_click");
                intent.putExtras(toBundle(params));

                Intent deleteSourceIntent = new Intent(App.instance.getApplicationContext(), NotifyActionReceiver.class);
                deleteSourceIntent.setAction("com.parau.pro.videochat.action.notify_delete");
                // The delete intent is a broadcast to NotifyActionReceiver on every release, while
                // the click intent goes through notifyPendingIntent.
                PendingIntent deletedContent = PendingIntent.getBroadcast(App.instance.getApplicationContext(), requestCode + 1, deleteSourceIntent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // Relation "0" builds the match-success layout with both avatars, "2" the like-me
                // layout; any other value posts nothing.
                if (TextUtils.equals(relationMessage.relation, "0")) {
                    RemoteViews remoteViews = new RemoteViews(App.instance.getPackageName(), R.layout.notify_match_success);
                    remoteViews.setTextViewText(R.id.tv_content, preview);

                    // This click intent still carries the missed-call action in notify_action.
                    PendingIntent activityContent = notifyPendingIntent(requestCode, intent);

                    // add current user avatar
                    Context context = App.instance;
                    User user = ConversationService.getConnectionService().currentUserModel();
                    String url = user == null ? "" : user.getAvatarURL();
                    int imageSize = DeviceUtils.dpToPx(38);
                    // The user's own avatar is loaded into MyAvatarTarget separately from the
                    // anchor avatar below, which is the load that triggers posting.
                    Glide.with(context).asBitmap().load(url)
                            .apply(GlideUtils.getNoAnimateOptions())
                            .override(imageSize, imageSize)
                            .into(new MyAvatarTarget(remoteViews));

                    UIHelper.loadCircleAvatarFromJid(anchorJid,
                            DeviceUtils.dpToPxFor(App.instance, 38), R.mipmap.ic_launcher,
                            new MatchSuccessAvatarCallback(activityContent, deletedContent, remoteViews, this, params));
                } else if (TextUtils.equals(relationMessage.relation, "2")) {
                    RemoteViews remoteViews = new RemoteViews(App.instance.getPackageName(), R.layout.notify_match_like_me);
                    remoteViews.setTextViewText(R.id.tv_content, preview);

                    params.put("notify_action", NotifyActionType.XMPP_ACTION_ANCHOR_LIKE_ME.toString());
                    // putExtras replaces the earlier notify_action extra, and it runs before
                    // notifyPendingIntent so the PendingIntent holds the like-me action.
                    intent.putExtras(toBundle(params));
                    PendingIntent activityContent = notifyPendingIntent(requestCode, intent);

                    UIHelper.loadCircleAvatarFromJid(anchorJid,
                            DeviceUtils.dpToPxFor(App.instance, 38), R.mipmap.ic_launcher,
                            new MatchLikeAvatarCallback(activityContent, deletedContent, remoteViews, this, params));
                }

            } else {
                // Plain messages are shown through showCallerNotification with the thread peer as
                // caller.
                String caller = profile.getJId();
                HashMap<String, String> params = NotifyHelper.buildParams(profile.getName(), NotifyActionType.XMPP_ACTION_MESSAGE_ADD.toString(), previewText);
                params.put("notify_caller", caller);
                showCallerNotification(params);
            }
        }
    }

    /**
     * Builds the notification and then edits its fields; every notification gets auto-cancel so a
     * tap dismisses it. Silent ones lose sound, vibration and their default bits and drop to low
     * priority; others get the app name as ticker, default sound and vibration, and max priority.
     * These fields govern releases before O; from O the channel importance decides.
     */
    public static Notification applyNotificationDefaults(NotificationCompat.Builder nb, boolean isSilence) {
        Notification notification = nb.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (isSilence) {
            notification.sound = null;
            notification.vibrate = null;
            notification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            notification.priority = NotificationCompat.PRIORITY_LOW;
        } else {
            notification.tickerText = App.instance.getString(R.string.app_name);
            notification.defaults |= (Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
            notification.priority = NotificationCompat.PRIORITY_MAX;
        }
        return notification;
    }

    /**
     * Creating a channel whose id already exists leaves the user's settings for it in place, so
     * repeating this on each construction is allowed.
     */
    public static void createChannel(int importance, String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Builds the params map read by showChatNotification, notificationId and toBundle; the result
     * is a mutable HashMap, which showCallerNotification relies on when it overwrites
     * notify_title.
     */
    public static HashMap<String, String> buildParams(String title, String actionType, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("notify_action", actionType);
        params.put("notify_title", title);
        params.put("notify_context", content);
        return params;
    }

    /**
     * Silent posts get a random id in [0, Integer.MAX_VALUE), so they rarely replace one another.
     * Otherwise a non-empty notify_caller gives the absolute value of its hashCode and an empty
     * one 1002; without a caller, notify_action's hashCode is used, or 1002 with neither; an
     * action of VIDEO_CHAT_CONTINUE overrides all of these. Example: caller "a" gives 97, so every
     * non-silent post for "a" shares id 97 and replaces the last.
     */
    public static int notificationId(Map<String, String> params, boolean isSilence) {
        int id;
        if (isSilence) {
            id = new Random().nextInt(Integer.MAX_VALUE);
        } else {
            if (params.containsKey("notify_caller")) {
                String caller = params.get("notify_caller");
                id = TextUtils.isEmpty(caller) ? 1002 : Math.abs(caller.hashCode());
            } else {
                id = params.containsKey("notify_action") ? (params.get("notify_action")).hashCode() : 1002;
            }
            if (params.containsKey("notify_action") && TextUtils.equals(params.get("notify_action"), NotifyActionType.VIDEO_CHAT_CONTINUE.toString())) {
                id = NotifyActionType.VIDEO_CHAT_CONTINUE.toString().hashCode();
            }
        }
        return id;
    }

    /**
     * Copies each entry as a string extra; the map itself is not changed.
     */
    public static Bundle toBundle(Map<String, String> data) {
        Bundle bundle = new Bundle();
        Set<String> keys = data.keySet();
        for (String key : keys) {
            bundle.putString(key, data.get(key));
        }
        return bundle;
    }

    /**
     * Can be null, which every caller here checks before use.
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) App.instance.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Below S a broadcast is used; from S the intent opens NotifyTransActivity and is immutable.
    private static PendingIntent notifyPendingIntent(int requestCode, Intent intent) {
        Context context = App.instance.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        // setClass retargets the caller's intent object itself, from NotifyActionReceiver to
        // NotifyTransActivity, before it is wrapped.
        intent.setClass(context, NotifyTransActivity.class);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
