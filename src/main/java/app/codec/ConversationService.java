package app.codec;

import android.text.TextUtils;

import app.prefs.ConfigPreferences;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.core.dao.UserDao;
import co.weldania.xmpp.XMPPIQManager;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;
import co.weldania.xmpp.iq.CallbackIQ;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.greenrobot.greendao.query.QueryBuilder;
import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smackx.httpfileupload.HttpFileUploadManager;
import org.jivesoftware.smackx.httpfileupload.UploadProgressListener;
import org.jivesoftware.smackx.push_notifications.PushNotificationsManager;
import org.jxmpp.jid.impl.JidCreate;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import v1.UploadResult;

/**
 * The chat SDK facade: login over XMPP, the local user/thread store, the chat event stream,
 * blocking, follow and call-back replies. Every sub-service name (auth, core, events, api, ...)
 * hands on to the one shared instance.
 */
public class ConversationService {
    private static final ConversationService INSTANCE = new ConversationService();
    private static final String PREF_BLOCKED = "blocked_jids";
    private static final String PREF_ENTITY_ID = User.PREF_CURRENT_ENTITY_ID;
    /** items per page of the gift/sticker/prop grids (4 columns, 2 rows) */
    private static final int PAGE_SIZE = 8;

    /** lines of the region-code asset, set by RegionCodeLoader */
    public static List<String> regionCodes = new ArrayList<>();

    private final Subject<Object> events = PublishSubject.create().toSerialized();

    public static ConversationService getInstance() {
        return INSTANCE;
    }

    public static ConversationService shared() {
        return INSTANCE;
    }

    // ---- sub-service names: all the same service ----

    public static ConversationService auth() {
        return INSTANCE;
    }

    public static ConversationService getAuthManager() {
        return INSTANCE;
    }

    public static ConversationService core() {
        return INSTANCE;
    }

    public static ConversationService userStore() {
        return INSTANCE;
    }

    public static ConversationService users() {
        return INSTANCE;
    }

    public static ConversationService get() {
        return INSTANCE;
    }

    public static ConversationService events() {
        return INSTANCE;
    }

    public static ConversationService getConversationEvents() {
        return INSTANCE;
    }

    public static ConversationService bus() {
        return INSTANCE;
    }

    public static ConversationService api() {
        return INSTANCE;
    }

    public static ConversationService getApi() {
        return INSTANCE;
    }

    public static ConversationService blocking() {
        return INSTANCE;
    }

    public static ConversationService threadHandler() {
        return INSTANCE;
    }

    public static ConversationService getConnectionService() {
        return INSTANCE;
    }

    public static ConversationService getConnection() {
        return INSTANCE;
    }

    public static ConversationService getMessageStore() {
        return INSTANCE;
    }

    public static ConversationService upload() {
        return INSTANCE;
    }

    public static ConversationService getUploadApi() {
        return INSTANCE;
    }

    /** Push registration (XEP-0357) at the chat server: the token is the node. */
    public static push.PushApi pushService() {
        return (pushToken, locale, packageName, version) -> Completable.fromAction(() -> {
            java.util.HashMap<String, String> options = new java.util.HashMap<>();
            options.put("locale", locale);
            options.put("package", packageName);
            options.put("version", String.valueOf(version));
            PushNotificationsManager.getInstanceFor(connection()).enable(connection().getXMPPServiceDomain(), pushToken, options);
        });
    }

    public Completable disEnablePush() {
        return Completable.fromAction(() -> PushNotificationsManager.getInstanceFor(connection()).disableAll(connection().getXMPPServiceDomain()));
    }

    // ---- auth ----

    /** Connects and logs in; the user's entity id is the bare jid username@domain. */
    public Completable authenticate(final LoginDetails details) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                XMPPManager.shared().login(details);
                String entityId = TextUtils.isEmpty(details.domain) ? details.username : details.username + "@" + details.domain;
                ConfigPreferences.getInstance().saveString(PREF_ENTITY_ID, entityId);
            }
        });
    }

    public Completable logout() {
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                XMPPManager.shared().logout();
            }
        });
    }

    public boolean isAuthenticated() {
        return XMPPManager.shared().isConnectedAndAuthenticated();
    }

    public void reconnect() {
        XMPPReconnectionManager.share().forceDoReconnect();
    }

    public String getCurrentUserEntityID() {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection != null && connection.getUser() != null) {
            return connection.getUser().asBareJid().toString();
        }
        return ConfigPreferences.getInstance().getString(PREF_ENTITY_ID);
    }

    // ---- users ----

    public static User getCurrentUser() {
        return INSTANCE.currentUserModel();
    }

    public static User currentUser() {
        return INSTANCE.currentUserModel();
    }

    public User currentUserModel() {
        String entityId = getCurrentUserEntityID();
        return TextUtils.isEmpty(entityId) ? null : loadUserFromJid(entityId);
    }

    /**
     * The stored user with this jid, created empty on first sight. Another user's card (vcard-temp)
     * is fetched from the chat server while the stored user has no name, when signed in and off the
     * main thread.
     */
    public User loadUserFromJid(String jid) {
        User user = DaoCore.fetchEntityWithProperty(User.class, UserDao.Properties.EntityID, jid);
        if (user == null) {
            user = DaoCore.getEntityForClass(User.class);
            user.setEntityID(jid);
            DaoCore.createEntity(user);
        }
        if (TextUtils.isEmpty(user.getName()) && !TextUtils.equals(jid, getCurrentUserEntityID()) && isAuthenticated()
                && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            fillFromCard(user);
        }
        return user;
    }

    /** Copies the user's card fields (the app's profile fields, albums separated by spaces, videos as thumbnail|video|check sum|price, a locked one without video); no card leaves the user as stored. */
    private void fillFromCard(User user) {
        try {
            org.jivesoftware.smackx.vcardtemp.packet.VCard card = org.jivesoftware.smackx.vcardtemp.VCardManager
                    .getInstanceFor(connection()).loadVCard(JidCreate.entityBareFrom(user.getEntityID()));
            user.setName(card.getField("nickName"));
            user.setAvatarURL(card.getField("avatarUrl"));
            user.setCountryCode(card.getField("countryCode"));
            user.setDateOfBirth(card.getField("dateOfBirth"));
            user.setAboutMe(card.getField("about"));
            String albums = card.getField("albums");
            if (!TextUtils.isEmpty(albums)) {
                user.setAlbums(new ArrayList<>(java.util.Arrays.asList(albums.split(" "))));
            }
            String videos = card.getField("videos");
            if (!TextUtils.isEmpty(videos)) {
                List<co.weldania.core.types.AnchorVideoInfo> list = new ArrayList<>();
                for (String video : videos.split(" ")) {
                    String[] parts = video.split("\\|");
                    list.add(new co.weldania.core.types.AnchorVideoInfo(parts[0], parts[1], parts[2], Integer.parseInt(parts[3])));
                }
                user.setVideos(list);
            }
            DaoCore.updateEntity(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Saves the current user and sends its profile card to the server. */
    public Completable pushUser() {
        final User user = currentUserModel();
        if (user == null) {
            return Completable.complete();
        }
        DaoCore.updateEntity(user);
        VCProto.VCard card = new VCProto.VCard();
        card.nickName = orEmpty(user.getName());
        card.avatarUrl = orEmpty(user.getAvatarURL());
        card.countryCode = orEmpty(user.getCountryCode());
        card.dateOfBirth = orEmpty(user.getDateOfBirth());
        card.about = orEmpty(user.getAboutMe());
        if (user.getAlbums() != null) {
            card.albums = user.getAlbums().toArray(new String[0]);
        }
        List<co.weldania.core.types.AnchorVideoInfo> videos = user.getVideos();
        if (videos != null) {
            card.publicVideos = new VCProto.VideoInfo[videos.size()];
            for (int i = 0; i < videos.size(); i++) {
                card.publicVideos[i] = new VCProto.VideoInfo();
                card.publicVideos[i].checkSum = orEmpty(videos.get(i).checkSum);
                card.publicVideos[i].thumbnailUrl = orEmpty(videos.get(i).thumbnailUrl);
                card.publicVideos[i].videoUrl = orEmpty(videos.get(i).videoUrl);
            }
        }
        return ApiProvider.requestUpdateVCard(card).ignoreElements();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    // ---- threads ----

    /** The private thread with the users (found by the other user's jid, else created). */
    public Single<Thread> createThread(final String name, final List<User> users) {
        return Single.fromCallable(() -> {
            String me = getCurrentUserEntityID();
            String jid = null;
            for (User user : users) {
                if (!TextUtils.equals(user.getEntityID(), me)) {
                    jid = user.getEntityID();
                }
            }
            Thread thread = jid == null ? null : DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, jid);
            if (thread == null) {
                thread = DaoCore.getEntityForClass(Thread.class);
                DaoCore.createEntity(thread);
                thread.setEntityID(jid);
                thread.setCreatorEntityId(me);
                thread.setCreationDate(new Date());
                thread.setType(2);
                List<User> members = new ArrayList<>(users);
                User current = currentUserModel();
                if (current != null && !members.contains(current)) {
                    members.add(current);
                }
                thread.addUsers(members);
                DaoCore.updateEntity(thread);
            }
            return thread;
        });
    }

    /** Deletes the stored message with this id from the thread. */
    public Completable deleteMessage(final Thread thread, final String messageId) {
        return Completable.fromAction(() -> {
            QueryBuilder<Message> builder = DaoCore.daoSession.queryBuilder(Message.class);
            builder.where(MessageDao.Properties.ThreadId.eq(thread.getId()), MessageDao.Properties.EntityID.eq(messageId));
            DaoCore.daoSession.getMessageDao().deleteInTx(builder.list());
        });
    }

    // ---- upload ----

    /**
     * Uploads the file over the logged-in connection (XEP-0363 HTTP file upload, to the upload
     * service the server announces) and gives its URL. The third argument is passed as null by
     * every caller.
     */
    public Observable<UploadResult> uploadFile(final File file, final UploadProgressListener listener, final Object unused) {
        return Observable.fromCallable(() -> {
            HttpFileUploadManager manager = HttpFileUploadManager.getInstanceFor(XMPPManager.shared().getConnection());
            if (!manager.isUploadServiceDiscovered()) {
                manager.discoverUploadService();
            }
            return new UploadResult(manager.uploadFile(file, listener).toString());
        });
    }

    // ---- events ----

    /** The chat event stream; post with source().onNext(event). */
    public Subject<Object> source() {
        return events;
    }

    public Observable<Object> sourceOnMain() {
        return events.observeOn(AndroidSchedulers.mainThread());
    }

    // ---- blocking ----

    private static Set<String> blockedJids() {
        return new HashSet<>(ConfigPreferences.getInstance().getStringSet(PREF_BLOCKED, new HashSet<String>()));
    }

    public boolean isBlocked(String jid) {
        return blockedJids().contains(jid);
    }

    public Completable blockUser(final String jid) {
        return Completable.fromAction(() -> {
            Set<String> blocked = blockedJids();
            blocked.add(jid);
            ConfigPreferences.getInstance().edit().putStringSet(PREF_BLOCKED, blocked).apply();
        });
    }

    public Completable unblockUser(final String jid) {
        return Completable.fromAction(() -> {
            Set<String> blocked = blockedJids();
            blocked.remove(jid);
            ConfigPreferences.getInstance().edit().putStringSet(PREF_BLOCKED, blocked).apply();
        });
    }

    public Observable<List<User>> getBlockList() {
        return Observable.fromCallable(() -> {
            List<User> list = new ArrayList<>();
            for (String jid : blockedJids()) {
                list.add(loadUserFromJid(jid));
            }
            return list;
        });
    }

    // ---- follow (roster subscriptions) and call-back replies ----

    public Completable followSomeone(final String jid) {
        return Completable.fromAction(() -> Roster.getInstanceFor(connection())
                .createEntry(JidCreate.bareFrom(jid), null, null));
    }

    public Completable unFollowSomeone(final String jid) {
        return Completable.fromAction(() -> {
            Roster roster = Roster.getInstanceFor(connection());
            RosterEntry entry = roster.getEntry(JidCreate.bareFrom(jid));
            if (entry != null) {
                roster.removeEntry(entry);
            }
        });
    }

    /** Answers a call-back request of jid's resource: accepted or not, and why. */
    public Completable sendCallbackReply(final String to, final String resourceName, final boolean accept, final String reason) {
        return Completable.fromAction(() -> {
            CallbackIQ iq = new CallbackIQ(getCurrentUserEntityID(), resourceName, accept, reason);
            iq.setTo(JidCreate.from(TextUtils.isEmpty(resourceName) ? to : to + "/" + resourceName));
            XMPPIQManager.share().sendIQNoResult(iq);
        });
    }

    private static AbstractXMPPConnection connection() throws Exception {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            throw new IllegalStateException("not connected");
        }
        return connection;
    }

    // ---- helpers ----

    /** The English name of an ISO country code ("" for none). */
    public static String getCountryName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        return new Locale("", countryCode).getDisplayCountry(Locale.ENGLISH);
    }

    /** The part of s before the first separator ("en-US" with "-" gives "en"). */
    public static String replaceChars(String s, String separator) {
        int i = s.indexOf(separator);
        return i < 0 ? s : s.substring(0, i);
    }

    /** Splits items into grid pages. */
    public static <T> ArrayList<List<T>> partition(List<T> items) {
        ArrayList<List<T>> pages = new ArrayList<>();
        for (int i = 0; i < items.size(); i += PAGE_SIZE) {
            pages.add(new ArrayList<>(items.subList(i, Math.min(items.size(), i + PAGE_SIZE))));
        }
        return pages;
    }

    public static <T> ArrayList<List<T>> toList(List<T> items) {
        return partition(items);
    }

    public static <T> ArrayList<List<T>> toGroupList(List<T> items) {
        return partition(items);
    }

    // ---- Rx: work on io, results on the main thread, bound to a lifecycle when given ----

    public static <T> Disposable subscribe(Observable<T> source, LifecycleTransformer transformer,
                                           Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                           Action onComplete) {
        @SuppressWarnings("unchecked")
        Observable<T> chain = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            chain = chain.compose(transformer);
        }
        return chain.subscribe(onNext, onError, onComplete);
    }

    public static <T> Disposable subscribe(Observable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, null, onNext, onError, Functions.EMPTY_ACTION);
    }

    public static <T> Disposable subscribe(Observable<T> source, Consumer<? super T> onNext) {
        return subscribe(source, null, onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public static <T> Disposable subscribe(Observable<T> source, LifecycleTransformer transformer, Consumer<? super T> onNext) {
        return subscribe(source, transformer, onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public static <T> Disposable subscribe(Observable<T> source, LifecycleTransformer transformer,
                                           Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, transformer, onNext, onError, Functions.EMPTY_ACTION);
    }

    public static Disposable subscribe(Completable source, Action onComplete, Consumer<? super Throwable> onError) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete, onError);
    }

    public static Disposable subscribeCompletable(Completable source, Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(source, onComplete, onError);
    }

    public static Disposable execute(Completable source, Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(source, onComplete, onError);
    }

    public static <T> Disposable subscribeNext(Observable<T> source, LifecycleTransformer transformer, Consumer<? super T> onNext) {
        return subscribe(source, transformer, onNext);
    }

    public static <T> Disposable subscribeObservable(Observable<T> source, LifecycleTransformer transformer,
                                                     Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, transformer, onNext, onError);
    }

    public static <T> Disposable subscribeWithError(Observable<T> source, LifecycleTransformer transformer,
                                                    Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, transformer, onNext, onError);
    }

    public static <T> Disposable subscribeWithLifecycle(Observable<T> source, LifecycleTransformer transformer,
                                                        Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, transformer, onNext, onError);
    }

    public static <T> Disposable bindSubscribe(Observable<T> source, LifecycleTransformer transformer,
                                               Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, transformer, onNext, onError);
    }

    public static <T> Disposable subscribeRequest(Observable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, onNext, onError);
    }

    public static <T> Disposable request(Observable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, onNext, onError);
    }

    public static <T> Disposable subscribeDisposable(Observable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(source, onNext, onError);
    }

    public static <T> Disposable subscribeWithComplete(Observable<T> source, Consumer<? super T> onNext,
                                                       Consumer<? super Throwable> onError, Action onComplete) {
        return subscribe(source, null, onNext, onError, onComplete);
    }

    public static <T> Disposable submit(Observable<T> source, Consumer<? super T> onNext) {
        return subscribe(source, onNext);
    }

    /** Runs until the until-stream emits (e.g. the view's destroy). */
    public static <T> Disposable load(Observable<T> source, Observable<?> until, Consumer<? super T> onNext) {
        return subscribe(source.takeUntil(until), onNext);
    }

    /** Runs the work on io for its side effects; errors are printed. */
    public static Disposable execute(Observable<?> source) {
        return source.subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Throwable::printStackTrace);
    }

    public static Disposable submitTask(Observable<?> source) {
        return execute(source);
    }

    // ---- outgoing chat messages (MessageUserFragment sends and resends through these; text and
    // sticker messages are sent by sendMessageWithText and sendMessageWithSticker) ----

    /**
     * Fills a new stored message of the current user in thread; a resend instead picks up the
     * stored message with entityId and fills it again. Emits it as a MessageResponse while sending
     * (status 1), then marks it sent (status 2), posting a thread update each time. A failing fill
     * or upload ends the stream with that error and marks the message failed (status 3). The work,
     * uploads included, runs on the io scheduler; results arrive on the main thread.
     */
    private Observable<responses.MessageResponse> storeMessage(final Thread thread, final String entityId, final int type,
                                                             final int categoryId, final Consumer<Message> fill) {
        return Observable.<responses.MessageResponse>create(emitter -> {
            Message message = TextUtils.isEmpty(entityId) ? null
                    : DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, entityId);
            if (message == null) {
                message = new Message();
                DaoCore.createEntity(message);
                message.setSender(currentUser());
                message.setEntityID(java.util.UUID.randomUUID().toString());
                message.setDate(new org.joda.time.DateTime(System.currentTimeMillis()));
                message.setIsRead(true);
                message.setDelivered(1);
                message.setType(type);
                message.setCategoryID(categoryId);
                thread.addMessage(message);
            }
            message.setStatus(1);
            try {
                fill.accept(message);
                DaoCore.updateEntity(message);
                responses.MessageResponse response = new responses.MessageResponse("", "");
                response.message = message;
                bus().source().onNext(app.connection.ChatRequestContext.threadUpdated(thread));
                emitter.onNext(response);

                sendStanza(thread, message);
            } catch (Exception e) { // kept as failed (status 3): its row offers the resend
                message.setStatus(3);
                DaoCore.updateEntity(message);
                throw e;
            }
            message.setStatus(2);
            DaoCore.updateEntity(message);
            bus().source().onNext(app.connection.ChatRequestContext.threadUpdated(message.getThread()));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The namespace of the element that carries a chat message's type and category. */
    static final String MESSAGE_NS = "vshow:message";

    /**
     * Sends a stored message to the thread's peer as an XMPP chat message: the body holds the
     * message's values (JSON), the <vc> element its type and category, the stanza id its entity id.
     */
    private void sendStanza(Thread thread, Message message) throws Exception {
        org.jivesoftware.smack.packet.Message stanza = new org.jivesoftware.smack.packet.Message(
                JidCreate.from(thread.getEntityID()), org.jivesoftware.smack.packet.Message.Type.chat);
        stanza.setStanzaId(message.getEntityID());
        stanza.setBody(message.getText());
        stanza.addExtension(org.jivesoftware.smack.packet.StandardExtensionElement.builder("vc", MESSAGE_NS)
                .addAttribute("type", String.valueOf(message.getType()))
                .addAttribute("category", String.valueOf(message.getCategoryID())).build());
        connection().sendStanza(stanza);
    }

    /**
     * Stores a chat message from another user in the private thread with the sender (created on
     * first message) and posts the thread update and the new message on the event stream. Messages
     * from a blocked user are dropped.
     */
    public void receiveMessage(org.jivesoftware.smack.packet.Message stanza) {
        String from = stanza.getFrom() == null ? null : stanza.getFrom().asBareJid().toString();
        if (TextUtils.isEmpty(from) || isBlocked(from)) {
            return;
        }
        org.jivesoftware.smack.packet.StandardExtensionElement vc = stanza.getExtension("vc", MESSAGE_NS);
        User sender = loadUserFromJid(from);
        List<User> users = new ArrayList<>();
        users.add(sender);
        Thread thread = createThread(from, users).blockingGet();
        Message message = new Message();
        DaoCore.createEntity(message);
        message.setSender(sender);
        message.setEntityID(TextUtils.isEmpty(stanza.getStanzaId()) ? java.util.UUID.randomUUID().toString() : stanza.getStanzaId());
        message.setDate(new org.joda.time.DateTime(System.currentTimeMillis()));
        message.setIsRead(false);
        message.setDelivered(0);
        message.setStatus(2);
        message.setType(vc == null ? 0 : Integer.parseInt(vc.getAttributeValue("type")));
        message.setCategoryID(vc == null ? 0 : Integer.parseInt(vc.getAttributeValue("category")));
        if (vc != null) {
            message.setText(stanza.getBody());
        } else {
            message.setTextString(stanza.getBody());
        }
        thread.addMessage(message);
        bus().source().onNext(app.connection.ChatRequestContext.threadUpdated(thread));
        bus().source().onNext(app.connection.ChatRequestContext.messageAdded(thread, message));
    }

    /** Uploads a local media file and gives its URL; null for a missing path. */
    private String uploadMedia(String path, UploadProgressListener listener) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return uploadFile(new File(path), listener, null).blockingFirst().url;
    }

    /** Voice message (type 3): the recording is uploaded; audio-length holds its length in ms as text. */
    public Observable<responses.MessageResponse> sendMessageWithRecord(final String path, final long duration, final Thread thread,
                                                                      final UploadProgressListener listener, final String entityId) {
        return storeMessage(thread, entityId, 3, 0, message -> {
            message.setResourcesPath(path);
            message.setValueForKey(String.valueOf(duration), "audio-length");
            message.setValueForKey(uploadMedia(path, listener), "audio-url");
        });
    }

    /** Picture message (type 2): picture and thumbnail are uploaded; need-pay and pay-price lock it. */
    public Observable<responses.MessageResponse> sendMessageWithImage(final String path, final String thumbnailPath, final Thread thread,
                                                                     final UploadProgressListener listener, final boolean needPay,
                                                                     final int price, final String entityId) {
        return storeMessage(thread, entityId, 2, 0, message -> {
            message.setResourcesPath(path);
            message.setThumbnailResourcesPath(thumbnailPath);
            message.setNeedPay(needPay);
            message.setValueForKey(price, "pay-price");
            message.setValueForKey(uploadMedia(path, listener), "image-url");
            message.setValueForKey(uploadMedia(thumbnailPath, listener), "thumbnail-url");
        });
    }

    /** Short video message (type 16): video and thumbnail are uploaded; need-pay and pay-price lock it. */
    public Observable<responses.MessageResponse> sendMessageWithVideo(final String path, final String thumbnailPath, final Thread thread,
                                                                     final UploadProgressListener listener, final boolean needPay,
                                                                     final int price, final String entityId) {
        return storeMessage(thread, entityId, 16, 0, message -> {
            message.setResourcesPath(path);
            message.setThumbnailResourcesPath(thumbnailPath);
            message.setNeedPay(needPay);
            message.setValueForKey(price, "pay-price");
            message.setValueForKey(uploadMedia(path, listener), "video-url");
            message.setValueForKey(uploadMedia(thumbnailPath, listener), "thumbnail-url");
        });
    }

    /**
     * Gift message (type 13) with the keys MessageUtils reads back: for-msg-id (the message the
     * gift answers, -1 for none), gift-vip, message-gift-isaskfor, gift-id, gift-price, gift_source
     * and sid.
     */
    public Observable<responses.MessageResponse> sendMessageWithGift(final long forMessageId, final boolean isVip, final boolean isAskFor,
                                                                    final String giftId, final int price, final Thread thread,
                                                                    final String entityId, final String source, final String sid,
                                                                    final int categoryId) {
        return storeMessage(thread, entityId, 13, categoryId, message -> {
            message.setValueForKey(forMessageId, "for-msg-id");
            message.setValueForKey(isVip, "gift-vip");
            message.setValueForKey(isAskFor, "message-gift-isaskfor");
            message.setValueForKey(giftId, "gift-id");
            message.setValueForKey(price, "gift-price");
            message.setValueForKey(source, "gift_source");
            message.setValueForKey(sid, "sid");
        });
    }

    public static Disposable post(Observable<?> source) {
        return execute(source);
    }

    public static Disposable runInBackground(Observable<?> source) {
        return execute(source);
    }

    // ---- anchor status, follow lists, work report and anchor videos ----

    /** The availability of each jid from the roster presences: available is idle, else offline. */
    public Observable<List<v1.AnchorStatusItem>> getAnchorStatus(final List<String> jids) {
        return Observable.fromCallable(() -> {
            Roster roster = Roster.getInstanceFor(connection());
            List<v1.AnchorStatusItem> list = new ArrayList<>();
            for (String jid : jids) {
                boolean available = roster.getPresence(JidCreate.bareFrom(jid)).isAvailable();
                list.add(new v1.AnchorStatusItem(jid, available ? v1.AnchorStatus.idle : v1.AnchorStatus.offline));
            }
            return list;
        });
    }

    /** The users this user follows (roster subscriptions "to"), max of them from position since. */
    public Observable<v1.FollowListReply> getFollowingList(int since, int max) {
        return followList(since, max, true);
    }

    /** The users who follow this user (roster subscriptions "from"), max of them from position since. */
    public Observable<v1.FollowListReply> getFollowerList(int since, int max) {
        return followList(since, max, false);
    }

    private Observable<v1.FollowListReply> followList(final int since, final int max, final boolean following) {
        return Observable.fromCallable(() -> {
            List<v1.FollowListReply.Item> all = new ArrayList<>();
            for (RosterEntry entry : Roster.getInstanceFor(connection()).getEntries()) {
                org.jivesoftware.smack.roster.packet.RosterPacket.ItemType type = entry.getType();
                boolean both = type == org.jivesoftware.smack.roster.packet.RosterPacket.ItemType.both;
                if (both || type == (following ? org.jivesoftware.smack.roster.packet.RosterPacket.ItemType.to
                        : org.jivesoftware.smack.roster.packet.RosterPacket.ItemType.from)) {
                    all.add(new v1.FollowListReply.Item(entry.getJid().toString(), false));
                }
            }
            int from = Math.min(Math.max(since, 0), all.size());
            int to = Math.min(from + max, all.size());
            return new v1.FollowListReply(to, to < all.size(), new ArrayList<>(all.subList(from, to)));
        });
    }

    /** The work reports of the country and locale: the chat server keeps none, so the list is empty. */
    public Observable<List<co.weldania.core.types.WorkReport>> getWorkReport(String countryCode, String locale) {
        return Observable.just(new ArrayList<>());
    }

    /** Sets the current user's videos and pushes the user. */
    public Completable updateAnchorVideo(final List<co.weldania.core.types.AnchorVideoInfo> videos) {
        return Completable.defer(() -> {
            User user = currentUserModel();
            if (user != null) {
                user.setVideos(videos);
            }
            return pushUser();
        });
    }

    /**
     * Stores a sticker message (type 6) in thread and emits it, then marks it sent: sticker-url,
     * res-id and text carry the sticker's image URL, pack id and name, as MessageUtils reads them.
     * A non-empty entityId sends that stored message again.
     */
    public Observable<responses.MessageResponse> sendMessageWithSticker(final String stickerUrl, final String packId, final String name,
                                                                         final Thread thread, final String entityId, final int categoryId) {
        return storeMessage(thread, entityId, 6, categoryId, message -> {
            message.setValueForKey(stickerUrl, "sticker-url");
            message.setValueForKey(packId, "res-id");
            message.setTextString(name);
        });
    }

    /**
     * Stores a text message (type 0) in thread and emits it, then marks it sent. A sensitive-word
     * result goes along as JSON under sensitive_info; a non-empty entityId sends that stored
     * message again.
     */
    public Observable<responses.MessageResponse> sendMessageWithText(final String text, final Thread thread, final String entityId,
                                                                      final int categoryId, final sensitive.SensitiveInfo sensitiveInfo) {
        return storeMessage(thread, entityId, 0, categoryId, message -> {
            message.setTextString(text);
            if (sensitiveInfo != null) {
                message.setValueForKey(new com.google.gson.Gson().toJson(sensitiveInfo), "sensitive_info");
            }
        });
    }

    public static ConversationService getReportService() {
        return INSTANCE;
    }

    /** Reports jid (with an empty jid: the users in targetsJson) to the chat server. */
    public Completable reportYou(final String jid, final String reportType, final String reason, final String targetsJson) {
        return Completable.fromAction(() -> {
            co.weldania.xmpp.iq.ReportIQ iq = new co.weldania.xmpp.iq.ReportIQ(jid, reportType, reason, targetsJson);
            iq.setTo(connection().getXMPPServiceDomain());
            XMPPIQManager.share().sendIQNoResult(iq);
        });
    }

    // ---- anchor videos and call monitor reports ----

    /** The anchor's videos as the user store holds them. */
    public Observable<List<co.weldania.core.types.AnchorVideoInfo>> getAnchorVideo(final String jid) {
        return Observable.fromCallable(() -> {
            List<co.weldania.core.types.AnchorVideoInfo> videos = loadUserFromJid(jid).getVideos();
            return videos != null ? videos : new ArrayList<co.weldania.core.types.AnchorVideoInfo>();
        });
    }

    /**
     * The url of the anchor's video with this check sum. The chat server sells no videos, so no
     * coins are taken: it answers the url the store holds, "" while the video is locked.
     */
    public Observable<String> purchaseVideo(final String jid, final String checkSum) {
        return getAnchorVideo(jid).map(videos -> {
            for (co.weldania.core.types.AnchorVideoInfo video : videos) {
                if (TextUtils.equals(video.checkSum, checkSum)) {
                    return video.videoUrl == null ? "" : video.videoUrl;
                }
            }
            return "";
        });
    }

    /** Reports the uploaded screenshot url of the call with jid: the chat server takes no monitor reports, so it completes. */
    public Completable reportMonitor(String jid, String resourceName, String url) {
        return Completable.complete();
    }

    /** The extra anchors offered for the client ip and app: the chat server offers none, so the list is empty. */
    public Observable<List<com.lorvavan.chat.module.live.CloudAnchor>> getExtraAnchors(String clientIp, String packageName, int versionCode) {
        return Observable.just(new ArrayList<>());
    }

    /** Whether the chat server wants call monitor reports: it takes none (see reportMonitor). */
    public Single<Boolean> getQueryReportMonitorIQ() {
        return Single.just(false);
    }
}
