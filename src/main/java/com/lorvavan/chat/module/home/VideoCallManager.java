/*
 * Coordinates video call records and call starts from one shared instance. saveVideoCallRecord
 * writes a call history entry, makes sure a chat thread exists for the call's jid, appends a call
 * message and publishes message and thread events on ConversationService's event source.
 * loadCallInfo runs a UserLookupSource Completable on the io scheduler, and startVideoChat chooses
 * between the first-call flow and an anchor account lookup. accept reacts to a ChatRequestContext
 * by running a MultiTaskCallback task and handing its result to ResultReporter, along with whether
 * any registered CallCondition is ready.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import com.lorvavan.chat.module.live.HistorySaver;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.FirstCallHelper;

import app.callbacks2.MultiTaskCallback;
import errors.DefaultErrorConsumer;
import app.connection.ChatRequestContext;
import app.codec.ConversationService;
import co.weldania.core.dao.ThreadDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

public final class VideoCallManager implements Consumer {
    /**
     * Volatile so that other threads see the instance published by getInstance fully built.
     */
    public static volatile VideoCallManager sInstance;
    /**
     * Readiness checks consulted by accept; addCondition keeps this list free of equal duplicates.
     */
    public final ArrayList<CallCondition> conditions = new ArrayList<>();
    /**
     * Collects the Disposable from each subscription that accept makes.
     */
    public final ArrayList subscriptions = new ArrayList<>();

    public interface CallCondition {
        boolean isReady();
    }

    public final void addCondition(CallCondition callCondition) {
        if (!this.conditions.contains(callCondition)) {
            this.conditions.add(callCondition);
        }
    }

    /**
     * Creates the instance on first use. The class lock is held around the whole check, so at most
     * one instance is built.
     */
    public static synchronized VideoCallManager getInstance() {
        VideoCallManager videoCallManager;
        synchronized (VideoCallManager.class) {
            if (sInstance == null) {
                synchronized (VideoCallManager.class) {
                    if (sInstance == null) {
                        sInstance = new VideoCallManager();
                    }
                }
            }
            videoCallManager = sInstance;
        }
        return videoCallManager;
    }

    /**
     * The first user owns the history entry and sends the message, and both users are added to the
     * thread only when the thread is new. The method ends the emitter with onComplete, or with
     * onError if adding users fails.
     */
    public static void saveVideoCallRecord(User user, User otherUser, String jid, int videoType, int step, String identifyName, CompletableEmitter emitter) {
        long userId = user.getId();
        VideoHistoryInfo build = VideoHistoryInfo.Builder.newBuilder().withJId(jid).withUserId(userId).withVideoType(videoType).build();
        // Start and end are both set to the current time, so the entry marks the moment of saving
        // rather than a call duration.
        build.setVideoStartTime(System.currentTimeMillis());
        build.setVideoEndTime(System.currentTimeMillis());
        HistorySaver.INSTANCE.saveHistory(build);
        boolean isNewThread = true;
        ArrayList<User> users = new ArrayList<>();
        users.add(user);
        users.add(otherUser);
        co.weldania.core.dao.Thread thread = DaoCore.fetchEntityWithProperty(co.weldania.core.dao.Thread.class, ThreadDao.Properties.EntityID, jid);
        // The lookup matches EntityID to the jid, so repeated records for one jid reuse the same
        // thread.
        if (thread == null) {
            thread = DaoCore.getEntityForClass(co.weldania.core.dao.Thread.class);
            DaoCore.createEntity(thread);
            thread.setEntityID(jid);
            thread.setCreatorEntityId(ConversationService.currentUser().getEntityID());
            thread.setCreationDate(new Date());
            thread.setType(2);
            try {
                thread.addUsers(users);
            } catch (Exception ignored) {
                // On this path the new thread is already created, but no message is added and no
                // event is sent.
                emitter.onError(new IllegalStateException("addUsers failed"));
                return;
            }
        } else {
            isNewThread = false;
        }
        Message message = new Message();
        DaoCore.createEntity(message);
        message.setSender(user);
        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new org.joda.time.DateTime(System.currentTimeMillis()));
        message.setEntityID(UUID.randomUUID().toString());
        message.setType(12);
        // The call outcome is stored as the enum name from convertCallStatus, with the step as a
        // string and the identify name beside it.
        message.setValueForKey(VideoHistoryInfo.convertCallStatus(videoType).name(), "videoCallStatus");
        message.setValueForKey(String.valueOf(step), "step");
        message.setValueForKey(identifyName, "identify_name");
        message.setIsRead(true);
        message.setCategoryID(1);
        thread.addMessage(message);
        ChatRequestContext forMessage = ChatRequestContext.forMessage(message.getThread(), message);
        ConversationService.getConversationEvents().source().onNext(forMessage);
        // Listeners get the message event first, then a created event for a new thread or an
        // updated event for an existing one.
        if (isNewThread) {
            ConversationService.getConversationEvents().source().onNext(ChatRequestContext.threadCreated(thread));
        } else {
            ConversationService.getConversationEvents().source().onNext(ChatRequestContext.threadUpdated(thread));
        }
        emitter.onComplete();
    }

    public final void startVideoChat(int videoType, String userId, String userName) {
        FirstCallHelper firstCallHelper = new FirstCallHelper();
        // A FirstCallHelper is built on every call but is passed on only in the first-call branch.
        if (FirstCallHelper.hasFirstCallEnabled()) {
            LiveHelper.requestFirstCall(new LiveCallStarter(this, firstCallHelper, userId, userName, videoType), userId);
        } else {
            // Otherwise the anchor account is fetched, and VideoChatFallbackCallback starts the
            // call with its price, or with 30 on failure.
            LiveHelper.requestAnchorAccount(null, userId, new VideoChatFallbackCallback(userId, userName, videoType));
        }
    }

    public static void loadCallInfo(int callType, int step, String jid, String identifyName) {
        // Subscription and observation both use the io scheduler, and SessionResetSubscriber
        // receives the outcome.
        Completable.create(new UserLookupSource(callType, step, jid, identifyName)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SessionResetSubscriber());
    }

    @Override
    public final void accept(Object value) throws Exception {
        boolean ready;
        ChatRequestContext chatRequestContext = (ChatRequestContext) value;
        // ready becomes true at the first condition that reports ready, and later conditions are
        // not asked. With no conditions, or none ready, it stays false.
        Iterator<CallCondition> iterator = this.conditions.iterator();
        while (true) {
            if (iterator.hasNext()) {
                CallCondition callCondition = iterator.next();
                ready = callCondition.isReady();
                if (ready) {
                    callCondition.toString();
                    break;
                }
            } else {
                ready = false;
                break;
            }
        }
        // The MultiTaskCallback work, tagged 19, runs on the io scheduler, and its result reaches
        // ResultReporter on the main thread together with the ready flag. Errors go to
        // DefaultErrorConsumer.
        this.subscriptions.add(Observable.create(new MultiTaskCallback(chatRequestContext, 19)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultReporter(this, chatRequestContext, ready), new DefaultErrorConsumer()));
    }
}
