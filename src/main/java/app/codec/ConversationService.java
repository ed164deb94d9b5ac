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

    /** The stored user with this jid, created empty on first sight. */
    public User loadUserFromJid(String jid) {
        User user = DaoCore.fetchEntityWithProperty(User.class, UserDao.Properties.EntityID, jid);
        if (user == null) {
            user = DaoCore.getEntityForClass(User.class);
            user.setEntityID(jid);
            DaoCore.createEntity(user);
        }
        return user;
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
    public Observable<UploadResult> uploadFile2(final File file, final UploadProgressListener listener, final Object unused) {
        return Observable.fromCallable(() -> {
            HttpFileUploadManager manager = HttpFileUploadManager.getInstanceFor(XMPPManager.shared().getConnection());
            if (!manager.isUploadServiceDiscovered()) {
                manager.discoverUploadService();
            }
            URL url = manager.uploadFile(file, listener);
            return new UploadResult(url.toString());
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

    public static Disposable post(Observable<?> source) {
        return execute(source);
    }

    public static Disposable runInBackground(Observable<?> source) {
        return execute(source);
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
}
