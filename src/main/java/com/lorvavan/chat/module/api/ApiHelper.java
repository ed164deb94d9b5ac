/*
 * Static helpers that start chat and anchor requests as RxJava pipelines and report each outcome
 * to an ApiCallback. Most methods build a Completable or Observable from ConversationService or
 * ApiProvider, subscribe on the io scheduler and observe on the Android main thread, bind it to a
 * lifecycle through an optional LifecycleTransformer, and map emissions and errors to onSuccess
 * and onFail. handleCompletable and handleObservable are the shared paths for the simpler calls.
 * The anchor relationship requests also update LikeStateManager before the callback runs, so like
 * state is refreshed first. Most methods accept a null callback and then only run the request.
 */
package com.lorvavan.chat.module.api;

import app.codec.ConversationService;
import config.AppConfigHolder;
import app.config2.AppConfig;
import app.model.anchor.AnchorProfile;
import app.session.SessionManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import org.jivesoftware.smackx.httpfileupload.UploadProgressListener;
import v1.AnchorStatusItem;
import v1.FollowListReply;
import app.codec.LoginDetails;
import v1.UploadResult;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;


import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;

import com.lorvavan.chat.model.DeviceInfoCache;
import com.lorvavan.chat.model.FollowListInfo;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.model.VipUser;
import com.lorvavan.chat.module.dialog.CallDialogChecker;
import com.lorvavan.chat.module.like.LikeStateManager;
import com.lorvavan.chat.module.like.RelatedAnchorsHolder;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.LocaleSetter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Has no fields and holds no state, and every member is static. The only ordering between calls is
 * inside each Rx chain.
 */
public class ApiHelper {

    /**
     * The argument is ignored. It exists only so the method can serve as the flatMapCompletable
     * function in updateUser, where it receives the placeholder that updateUserDeviceCountry
     * emits.
     */
    public static CompletableSource pushCurrentUser(Object value) {
        return ConversationService.core().pushUser();
    }

    /**
     * Success is reported with a null value through handleCompletable.
     * requestChangeAnchorRelationShip also calls this with a null callback, which only runs the
     * unblock.
     */
    public static void unblockUser(LifecycleTransformer lifecycleTransformer, String jid, ApiCallback<Void> callback) {
        handleCompletable(lifecycleTransformer, ConversationService.blocking().unblockUser(jid), callback);
    }

    public static void requestWorkReport(LifecycleTransformer lifecycleTransformer, ApiCallback<List<WorkReport>> callback) {
        // Sends the device country code and the string form of the current app locale, so the
        // report is fetched for the user's region and language. The raw Observable type lets
        // handleObservable bind it to the List<WorkReport> callback without a cast.
        Observable observable = ConversationService.api().getWorkReport(DeviceUtils.getCountryCode(), LocaleSetter.getInstance().getLocale().toString());
        handleObservable(observable, lifecycleTransformer, callback);
    }

    /**
     * Nothing runs until the result is subscribed. Subscription first sets the device country on
     * the current user, then pushes that user. The order matters, because the push must carry the
     * updated country.
     */
    public static Completable updateUser() {
        Observable<Object> deviceCountrySource = Observable.create(emitter -> updateUserDeviceCountry(emitter));
        return deviceCountrySource.flatMapCompletable(value -> pushCurrentUser(value));
    }

    /**
     * The null check lets requestPhoneBinding pass a null callback. The response goes through
     * unchanged, whatever its status field holds.
     */
    public static void deliverPhoneBindingSuccess(ApiCallback localCallback, VCProto.PhoneBindingResponse msg) {
        if (localCallback != null) {
            localCallback.onSuccess(msg);
        }
    }

    public static void loginXMPP(LifecycleTransformer lifecycleTransformer, String jid, String password, ApiCallback<Void> callback) {
        LoginDetails connection = new LoginDetails();
        connection.type = LoginDetails.Type.Username;
        if (jid.contains("@")) {
            connection.username = jid.substring(0, jid.indexOf("@"));
            connection.domain = jid.substring(jid.indexOf("@") + 1);
            // The configured host alias replaces the domain when one is known.
            String host = connection.domain;
            // The config is read from the holder at call time, so a config loaded later is picked
            // up on the next login. A null config leaves the host equal to the domain.
            AppConfig hostConfig = AppConfigHolder.getInstance().config;
            if (hostConfig != null) {
                Map<String, String> hostAliases = hostConfig.domainMap;
                if (hostAliases.containsKey(host)) {
                    host = hostAliases.get(host);
                }
            }
            connection.host = host;
            // The configured port for the domain, else the default XMPP port.
            String domain = connection.domain;
            AppConfig portConfig = AppConfigHolder.getInstance().config;
            Map<String, Integer> hostPorts;
            Integer port;
            // The port is taken from the map only when the domain is a key and its value is
            // non-null. A key mapped to null falls through to the default port, just as a missing
            // key or a null config does.
            if (portConfig != null && (hostPorts = portConfig.portMap).containsKey(domain)
                    && (port = hostPorts.get(domain)) != null) {
                connection.port = port;
            } else {
                connection.port = 5222;
            }
        } else {
            connection.username = jid;
        }
        connection.password = password;
        // The password is always set, both with and without a domain. Authentication errors reach
        // the callback's onFail as the throwable message.
        handleCompletable(lifecycleTransformer, ConversationService.auth().authenticate(connection), callback);
    }

    /**
     * Only exceptions thrown while the logout Completable is being built or subscribed are caught
     * here. They are logged and reported as success, so the caller can treat a broken connection
     * as logged out. Errors the Completable emits later still go to onFail through
     * handleCompletable.
     */
    public static void logoutXMPP(LifecycleTransformer lifecycleTransformer, ApiCallback<Void> callback) {
        try {
            handleCompletable(lifecycleTransformer, ConversationService.auth().logout(), callback);
        } catch (Exception e) {
            Log.w("LoginHelper", "logoutXMPP Exception " + (TextUtils.isEmpty(e.getMessage()) ? "null" : e.getMessage()));
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Returns the Completable without subscribing, so the caller must subscribe for the update to
     * be sent.
     */
    public static Completable updatePrivateVideos(List<AnchorVideoInfo> updateVideos) {
        return ConversationService.api().updateAnchorVideo(updateVideos);
    }

    /**
     * Overload that runs the updateUser Completable and reports its outcome to the callback with a
     * null success value.
     */
    public static void updateUser(LifecycleTransformer lifecycleTransformer, ApiCallback<Void> callback) {
        handleCompletable(lifecycleTransformer, updateUser(), callback);
    }

    /**
     * Uses throwable.toString(), so the message holds the exception class name as well as its
     * text. handleCompletable passes only the message.
     */
    public static void notifyPhoneBindingFailure(ApiCallback localCallback, Throwable throwable) {
        if (localCallback != null) {
            localCallback.onFail(throwable.toString());
        }
    }

    /**
     * Null-safe success relay for requestActivity. The response is delivered even when its status
     * is not a success value.
     */
    public static void notifyActivitySuccess(ApiCallback localCallback, VCProto.ActivityResponse msg) {
        if (localCallback != null) {
            localCallback.onSuccess(msg);
        }
    }

    /**
     * Failure relay for requestActivity. It reports throwable.toString() and is a no-op when the
     * callback is null.
     */
    public static void notifyActivityFailure(ApiCallback localCallback, Throwable throwable) {
        if (localCallback != null) {
            localCallback.onFail(throwable.toString());
        }
    }

    /**
     * Delegates subscription to ConversationService.subscribeNext, and only a next consumer is
     * given here. How errors and threads are handled is left to that method.
     */
    public static void requestAnchorStatusByJids(LifecycleTransformer<List<AnchorStatusItem>> lifecycleTransformer, List<String> jidList, Consumer<List<AnchorStatusItem>> jsonConsumer) {
        Observable<List<AnchorStatusItem>> observable =
                ConversationService.api().getAnchorStatus(jidList);
        ConversationService.subscribeNext(observable, lifecycleTransformer, jsonConsumer);
    }

    /**
     * An empty or null jid resolves to the locally held current user. Any other jid goes through
     * loadUserFromJid. That load runs inside map, so it runs on whatever scheduler
     * subscribeObservable applies.
     */
    public static void requestUser(LifecycleTransformer lifecycleTransformer, String jid, ApiCallback<User> callback) {
        Observable<String> userFactory = Observable.just(jid);
        Function loadUser = new Function<String, User>() {
            @Override
            public User apply(String userJid) throws Exception {
                if (TextUtils.isEmpty(userJid)) {
                    return ConversationService.currentUser();
                }
                return ConversationService.core().loadUserFromJid(userJid);
            }
        };
        // A null user becomes onFail("user = null"). A thrown error becomes onFail with its
        // message, where a null message reads "null" because of String.valueOf.
        ConversationService.subscribeObservable(
                userFactory.map(loadUser), lifecycleTransformer,
                new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        Objects.toString(user);
                        if (callback != null) {
                            if (user != null) {
                                callback.onSuccess(user);
                            } else {
                                callback.onFail("user = null");
                            }
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                        if (callback != null) {
                            callback.onFail(String.valueOf(throwable.getMessage()));
                        }
                    }
                });
    }

    /**
     * Chooses the endpoint from the flag: true calls unFollowSomeone and false calls
     * followSomeone. Callers such as requestFollow pass their flag straight through.
     */
    private static Completable getFollowCompletable(final boolean isFollow, String someoneJid) {
        if (isFollow) {
            return ConversationService.api().unFollowSomeone(someoneJid);
        } else {
            return ConversationService.api().followSomeone(someoneJid);
        }
    }

    /**
     * Passes an empty jid, so requestUser returns ConversationService.currentUser() without
     * calling loadUserFromJid.
     */
    public static void requestCurrentUser(LifecycleTransformer lifecycleTransformer, ApiCallback<User> callback) {
        requestUser(lifecycleTransformer, "", callback);
    }

    /**
     * Passes the session's current jid, so the user is loaded through loadUserFromJid rather than
     * taken from currentUser(). An empty session jid falls back to currentUser() instead.
     */
    public static void requestCurrentUserFromServer(LifecycleTransformer lifecycleTransformer, ApiCallback<User> callback) {
        requestUser(lifecycleTransformer, SessionManager.getCurrentJid(), callback);
    }

    /**
     * The true branch fetches the following list and false fetches the follower list. since and
     * max are passed through unchanged as the paging cursor and page size.
     */
    private static Observable<FollowListReply> getFollowListObservable(boolean isFollowingList, int since, int max) {
        if (isFollowingList) {
            return ConversationService.api().getFollowingList(since, max);
        } else {
            return ConversationService.api().getFollowerList(since, max);
        }
    }

    /**
     * Converts each FollowListReply into a FollowListInfo of VipUser entries and hands it to
     * handleObservable. A reply whose items list is null would fail inside the map and reach
     * onFail.
     */
    private static void handleFollowList(Observable<FollowListReply> followListObservable, LifecycleTransformer lifecycleTransformer, ApiCallback<FollowListInfo> callback) {

        Observable<FollowListInfo> flatMapFollowList =
                followListObservable.map(new Function<FollowListReply, FollowListInfo>() {
                    @Override
                    public FollowListInfo apply(FollowListReply followReply) throws Exception {
                        // Items whose jid loads no user are dropped, so modelFollowList can be
                        // shorter than the page. since and hasMore are passed through from the reply
                        // unchanged. Users are loaded one by one inside this mapping step, on
                        // whatever thread it runs.
                        List<FollowListReply.Item> followList = followReply.items;
                        ArrayList<VipUser> modelFollowList = new ArrayList<VipUser>();
                        for (FollowListReply.Item followInfo : followList) {
                            User user = ConversationService.core().loadUserFromJid(followInfo.jid);
                            if (user != null) {
                                modelFollowList.add(new VipUser(user, followInfo.vip));
                            }
                        }
                        return new FollowListInfo(followReply.since, followReply.hasMore, modelFollowList);
                    }
                });


        handleObservable(flatMapFollowList, lifecycleTransformer, callback);
    }

    /**
     * Success calls onSuccess(null). Failure calls onFail with String.valueOf(message), so an
     * exception without a message is reported as "null".
     */
    public static void handleCompletable(LifecycleTransformer lifecycleTransformer, Completable completable, ApiCallback<Void> callback) {
        Action action = new Action() {
            @Override
            public void run() throws Exception {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        };

        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();
                if (callback != null) {
                    callback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        };

        // Without a transformer, scheduling is left to ConversationService.subscribeCompletable.
        // With one, the work runs on io, results arrive on the main thread, and the transformer
        // can end the subscription with its lifecycle, so callbacks need not fire after teardown.
        if (lifecycleTransformer == null) {
            ConversationService.subscribeCompletable(completable, action, errorConsumer);
        } else {
            completable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleTransformer)
                    .subscribe(action, errorConsumer);
        }
    }

    /**
     * Each emitted item produces one onSuccess call, so a source that emits several times calls
     * back several times. Errors are reported as String.valueOf(message), the same way
     * handleCompletable reports them.
     */
    public static <T> void handleObservable(Observable<T> observable, LifecycleTransformer lifecycleTransformer,
                                             ApiCallback<T> callback) {
        ConversationService.subscribeObservable(observable, lifecycleTransformer,
                new Consumer<T>() {
                    @Override
                    public void accept(T data) throws Exception {
                        if (callback != null) {
                            if (data != null) {
                                callback.onSuccess(data);
                            } else {
                                callback.onFail("data = null");
                            }
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                        if (callback != null) {
                            callback.onFail(String.valueOf(throwable.getMessage()));
                        }
                    }
                });
    }

    /**
     * The user is loaded inside flatMap, so the load is deferred until subscription. When no user
     * is found the stream completes empty, with no item and no error, and subscribers must handle
     * completion alone. The lookup uses the captured jid; the uid parameter is not read.
     */
    public static Observable<UserProfile> queryUser(final String jid) {
        return Observable.just(jid)
                .flatMap(new Function<String, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(String uid) throws Exception {
                        User user = ConversationService.core().loadUserFromJid(jid);
                        if (user != null) {
                            return Observable.just(UserProfile.convert(user));
                        }
                        return Observable.empty();
                    }
                });
    }

    /**
     * Sets the device country only when a current user exists. Either way it emits exactly one
     * placeholder and completes, so updateUser still pushes the user when the country could not be
     * set.
     */
    public static void updateUserDeviceCountry(ObservableEmitter<Object> observableEmitter) {
        if (ConversationService.currentUser() != null) {
            User currentUser = ConversationService.currentUser();
            currentUser.setDeviceCountry(DeviceInfoCache.get().getDeviceCountry());
        }
        observableEmitter.onNext(new Object());
        observableEmitter.onComplete();
    }

    /**
     * Upload progress goes to the listener while the result is delivered through handleObservable.
     * The listener may be null if uploadFile accepts that.
     */
    public static void uploadFile(File file, LifecycleTransformer lifecycleTransformer, ApiCallback<UploadResult> callback, UploadProgressListener params) {
        handleObservable(uploadFile(file, params), lifecycleTransformer, callback);
    }

    /**
     * The third argument of uploadFile is always null here. The returned Observable is not
     * subscribed, so the caller must start it.
     */
    public static Observable<UploadResult> uploadFile(File file, UploadProgressListener params) {
        return ConversationService.upload().uploadFile(file, params, null);
    }

    /**
     * Disables push through the API. Success arrives as onSuccess(null) through handleCompletable.
     */
    public static void disablePush(LifecycleTransformer lifecycleTransformer, ApiCallback<Void> callback) {
        handleCompletable(lifecycleTransformer, ConversationService.api().disEnablePush(), callback);
    }

    @SuppressLint("CheckResult")
    public static void requestRelatedAnchorsList(LifecycleTransformer lifecycleTransformer, final int relationship,
                                                 final String startJid, final int anchorNumber,
                                                 final boolean hasVideo, ApiCallback<RelatedAnchorsHolder> callback) {
        // Builds the request from relationship, startJid and anchorNumber. hasVideo is not sent;
        // it only controls the filtering below.
        RequestParams params = new RequestParams();
        params.put("relationShip", relationship);
        params.put("startJid", startJid);
        params.put("anchorNumber", anchorNumber);

        Observable<VCProto.RelatedAnchorsResponse> source = ApiProvider.requestRelatedAnchors(params);

        // Runs on the io thread because of subscribeOn. The holder keeps the raw response, and
        // anchorList is a copy of its anchorInfo array, so filtering the copy leaves
        // relatedAnchors.anchorInfo unchanged. A response with null anchorInfo leaves anchorList
        // unset.
        Observable<RelatedAnchorsHolder> usersListFactory = source.map(new Function<VCProto.RelatedAnchorsResponse, RelatedAnchorsHolder>() {
            @Override
            public RelatedAnchorsHolder apply(VCProto.RelatedAnchorsResponse response) throws Exception {
                RelatedAnchorsHolder relatedAnchorsHolder = new RelatedAnchorsHolder();
                if (response != null) {
                    relatedAnchorsHolder.relatedAnchors = response;
                    if (response.anchorInfo != null) {
                        ArrayList<VCProto.AnchorInfo> anchorList = new ArrayList<>();
                        Collections.addAll(anchorList, response.anchorInfo);
                        // When hasVideo is true, blocked anchors are removed from the copied list.
                        // An exception is logged and the list is kept as it stands, so one bad
                        // filter pass does not fail the request.
                        if (hasVideo) {
                            try {
                                CallDialogChecker.removeBlockedAnchors(anchorList);
                            } catch (Exception ex) {
                                Log.w("ApiHelper", ex);
                            }
                        }
                        relatedAnchorsHolder.anchorList = anchorList;
                    }
                }
                return relatedAnchorsHolder;
            }
        });

        usersListFactory
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(new Consumer<RelatedAnchorsHolder>() {
                    @Override
                    public void accept(RelatedAnchorsHolder relatedAnchorsHolder) throws Exception {
                        // Iterates the unfiltered response array. For example, with relationship 1
                        // and three anchors of which one was filtered as blocked, all three are
                        // marked liked, while anchorList holds two. Any other relationship value
                        // changes no like state.
                        for (VCProto.AnchorInfo anchor : relatedAnchorsHolder.relatedAnchors.anchorInfo) {
                            if (relationship == 1) {
                                LikeStateManager.getInstance()
                                        .setLikeStatus(anchor.jid, true);
                            }
                        }
                        // The status check only feeds the debug log. onSuccess is called whatever
                        // the status, so the callback must inspect relatedAnchors.status itself.
                        boolean success = relatedAnchorsHolder.relatedAnchors.status == 1;
                        StringBuilder text = new StringBuilder();
                        text.append("获取主播列表数量成功?");
                        text.append(success);
                        text.append(", startJid = ");
                        text.append(startJid);
                        text.append(", relationType = ");
                        text.append(relationship);
                        text.append(", size = ").append(relatedAnchorsHolder.relatedAnchors.anchorInfo.length);
                        Log.d("ApiHelper", text.toString());
                        if (callback != null) {
                            callback.onSuccess(relatedAnchorsHolder);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w("ApiHelper", throwable);
                        if (callback != null) {
                            callback.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

    @SuppressLint("CheckResult")
    public static void requestChangeAnchorRelationShip(LifecycleTransformer lifecycleTransformer,
                                                       final int scene,
                                                       final String anchorJid,
                                                       final int relation, ApiCallback<VCProto.ChangeAnchorRelationShipResponse> callback) {
        // The relation value is sent under the "action" key. The scene is also passed to
        // LikeStateManager when relation is 2.
        RequestParams params = new RequestParams();
        params.put("scene", scene);
        params.put("anchorJid", anchorJid);
        params.put("action", relation);

        Observable<VCProto.ChangeAnchorRelationShipResponse> observable =
                ApiProvider.requestChangeAnchorRelationShip(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        // A null transformer is allowed here, and the request then runs without lifecycle binding.
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        observable.subscribe(new Consumer<VCProto.ChangeAnchorRelationShipResponse>() {
                    @Override
                    public void accept(VCProto.ChangeAnchorRelationShipResponse response) throws Exception {
                        // Relation 1 announces the new like and also unblocks the anchor through
                        // the same transformer with no callback, so unblock results are neither
                        // awaited nor reported.
                        if (relation == 1) {
                            LikeStateManager.getInstance()
                                    .notifyLikeAdded(AnchorProfile.fromProto(response.anchorInfo));
                            ApiHelper.unblockUser(lifecycleTransformer, anchorJid, null);
                        }
                        // Relation 2 reports a changed like together with the scene. Relations
                        // other than 1 and 2 trigger no like notification.
                        if (relation == 2) {
                            LikeStateManager.getInstance()
                                    .notifyLikeChanged(scene, AnchorProfile.fromProto(response.anchorInfo));
                        }
                        // Checked independently of relation, so a single response can cause both a
                        // like-added or like-changed notice and a like-recorded notice.
                        if (response.anchorFeedback == 1) {
                            LikeStateManager.getInstance()
                                    .notifyLikeRecorded(AnchorProfile.fromProto(response.anchorInfo));
                        }
                        // The status only feeds the debug log. onSuccess receives the response
                        // whatever its status.
                        boolean success = response.status == 1;
                        StringBuilder text = new StringBuilder();
                        text.append("改变与主播关系成功?");
                        text.append(success);
                        text.append(", jid = ");
                        text.append(anchorJid);
                        text.append(", relation = ");
                        text.append(relation);
                        text.append(", anchorFeedback = ");
                        text.append(response.anchorFeedback);
                        Log.d("ApiHelper", text.toString());
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w("ApiHelper", throwable);
                        if (callback != null) {
                            callback.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

    public static void requestFollowerList(LifecycleTransformer lifecycleTransformer, final int page,
                                            int pageSize, ApiCallback<FollowListInfo> callback) {
        handleFollowList(getFollowListObservable(false, page, pageSize), lifecycleTransformer, callback);
    }

    public static void requestFollow(boolean isFollow, LifecycleTransformer lifecycleTransformer, String someoneJid, ApiCallback<Void> callback) {
        handleCompletable(lifecycleTransformer, getFollowCompletable(isFollow, someoneJid), callback);
    }

    public static void requestPhoneBinding(LifecycleTransformer lifecycleTransformer, ApiCallback<VCProto.PhoneBindingResponse> callback, final String openId, final String phoneNumber, final String verificationCode) {
        // Keys are openId, phone and token, and the verification code is sent as the token. Both
        // results go through the null-safe relay helpers above, so a null callback is allowed.
        RequestParams params = RequestParams.create();
        params.put("openId", openId);
        params.put("phone", phoneNumber);
        params.put("token", verificationCode);
        Observable<VCProto.PhoneBindingResponse> observable =
                ApiProvider.requestPhoneBinding(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        (lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable)
                .subscribe((Consumer<VCProto.PhoneBindingResponse>) response -> deliverPhoneBindingSuccess(callback, response),
                        (Consumer<Throwable>) throwable -> notifyPhoneBindingFailure(callback, throwable),
                        Functions.EMPTY_ACTION);
    }

    /**
     * Blocks the jid and reports a null success or the error message through handleCompletable.
     */
    public static void blockUser(LifecycleTransformer lifecycleTransformer, String jid, ApiCallback<Void> callback) {
        handleCompletable(lifecycleTransformer, ConversationService.blocking().blockUser(jid), callback);
    }

    /**
     * Each block-list emission calls onSuccess. A null list would be reported as onFail("data =
     * null").
     */
    public static void requestBlockList(LifecycleTransformer lifecycleTransformer, ApiCallback<List<User>> callback) {
        handleObservable(ConversationService.blocking().getBlockList(), lifecycleTransformer, callback);
    }

    @SuppressLint("CheckResult")
    public static void requestActivity(LifecycleTransformer lifecycleTransformer, ApiCallback<VCProto.ActivityResponse> callback) {
        // Takes no parameters and, unlike the other ApiProvider calls, builds no RequestParams.
        // The transformer is optional.
        Observable<VCProto.ActivityResponse> source = ApiProvider.requestActivity();
        Observable<VCProto.ActivityResponse> observable =
                source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        (lifecycleTransformer != null ? observable.compose(lifecycleTransformer) : observable)
                .subscribe((Consumer<VCProto.ActivityResponse>) response -> notifyActivitySuccess(callback, response),
                        (Consumer<Throwable>) throwable -> notifyActivityFailure(callback, throwable),
                        Functions.EMPTY_ACTION);
    }

    @SuppressLint("CheckResult")
    public static void requestAnchorLikeState(LifecycleTransformer lifecycleTransformer, final int scene,
                                              final String anchorJid,
                                              final int relation, final int isSlideValid, ApiCallback<VCProto.ChangeAnchorRelationShipResponse> callback) {
        // Calls the same endpoint as requestChangeAnchorRelationShip and adds isSlideValid. Unlike
        // that method, it updates no LikeStateManager state, unblocks nothing and writes no log.
        // The raw response goes to the callback whatever its status.
        RequestParams params = new RequestParams();
        params.put("scene", scene);
        params.put("anchorJid", anchorJid);
        params.put("action", relation);
        params.put("isSlideValid", isSlideValid);
        Observable<VCProto.ChangeAnchorRelationShipResponse> observable =
                ApiProvider.requestChangeAnchorRelationShip(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        observable.subscribe(new Consumer<VCProto.ChangeAnchorRelationShipResponse>() {
                    @Override
                    public void accept(VCProto.ChangeAnchorRelationShipResponse response) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

    @SuppressLint("CheckResult")
    public static void requestQueryAnchorRelationShip(LifecycleTransformer lifecycleTransformer,
                                                      final String anchorJid,
                                                      ApiCallback<VCProto.QueryAnchorRelationShipResponse> callback) {
        // The anchor jid is the only parameter. The like state is updated from the returned
        // relation before the callback fires.
        RequestParams params = new RequestParams();
        params.put("anchorJid", anchorJid);

        Observable<VCProto.QueryAnchorRelationShipResponse> observable =
                ApiProvider.requestQueryAnchorRelationShip(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        observable.subscribe(new Consumer<VCProto.QueryAnchorRelationShipResponse>() {
                    @Override
                    public void accept(VCProto.QueryAnchorRelationShipResponse response) throws Exception {
                        // Only a status of 1 reaches onSuccess. Any other status gives onFail with
                        // an empty message.
                        if (response.status == 1) {
                            // Relation 0 or 1 marks the anchor liked, and 2 or 3 marks it not
                            // liked. Any other value leaves the stored like state as it was, and
                            // both flags stay false in the log. For example, relation 2 sets like
                            // status to false and logs isLike false and isDislike true.
                            final int relaStatus = response.relation;

                            boolean isLike = relaStatus == 1
                                    || relaStatus == 0;
                            if (isLike) {
                                LikeStateManager.getInstance()
                                        .setLikeStatus(anchorJid, true);
                            }

                            boolean isDislike = response.relation == 3
                                    || response.relation == 2;
                            if (isDislike) {
                                LikeStateManager.getInstance()
                                        .setLikeStatus(anchorJid, false);
                            }

                            StringBuilder text = new StringBuilder();
                            text.append("获取与主播");
                            text.append(anchorJid);
                            text.append("的关系为喜欢?");
                            text.append(isLike);
                            text.append(" , 为不喜欢?");
                            text.append(isDislike);
                            Log.d("ApiHelper", text.toString());
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        } else if (callback != null) {
                            callback.onFail("");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w("ApiHelper", throwable);
                        if (callback != null) {
                            callback.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

    public static void requestFollowingList(LifecycleTransformer lifecycleTransformer, final int page,
                                             int pageSize, ApiCallback<FollowListInfo> callback) {
        handleFollowList(getFollowListObservable(true, page, pageSize), lifecycleTransformer, callback);
    }

    @SuppressLint("CheckResult")
    public static void requestSearchAnchorsList(LifecycleTransformer lifecycleTransformer,
                                                int startAge,
                                                int endAge,
                                                List<String> languages,
                                                int privateVideo,
                                                int gender,
                                                ApiCallback<VCProto.SearchAnchorsResponse> callback) {
        // Age bounds, private-video flag and gender are sent as ints, and gender goes under the
        // "type" key. languages must be non-null because it is converted to a String array for the
        // "languageList" key.
        RequestParams params = new RequestParams();
        params.put("startAge", startAge);
        params.put("endAge", endAge);
        params.put("languageList", languages.toArray(new String[]{}));
        params.put("privateVideo", privateVideo);
        params.put("type", gender);
        // The transformer is composed without a null check, unlike the relationship requests
        // above. Errors are logged and reported as throwable.toString().
        ApiProvider.requestSearchAnchors(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(new Consumer<VCProto.SearchAnchorsResponse>() {
                    @Override
                    public void accept(VCProto.SearchAnchorsResponse response) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w("ApiHelper", throwable);
                        if (callback != null) {
                            callback.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

    /**
     * Sends the reply. On completion it calls sendCallbackReplyUnchecked, which does nothing, and
     * errors are only logged. Nothing is reported back to the caller.
     */
    public static void sendCallbackReply(final String to, final String msgId, final boolean likeState, final String callId) {
        Completable completable = ConversationService.api().sendCallbackReply(to, msgId, likeState, callId);
        Action action = () -> sendCallbackReplyUnchecked(to, msgId, callId, likeState);
        ConversationService.subscribeCompletable(completable, action,
                throwable -> Log.w("ApiHelper", throwable));
    }

    /**
     * Synchronous check delegated to the blocking service, with no Rx subscription involved.
     */
    public static boolean isBlocked(String jid) {
        return ConversationService.blocking().isBlocked(jid);
    }

    /**
     * Parameter order differs from sendCallbackReply, with callId before likeState. The lambda
     * there reorders the arguments to match.
     */
    public static void sendCallbackReplyUnchecked(final String to, final String msgId, final String callId, final boolean likeState) {
        // A sent callback reply needs no further handling.
    }

    @SuppressLint("CheckResult")
    public static void requestMsgAutoGreetList(final String language, ApiCallback<VCProto.MsgAutoGreetListResponse> callback) {
        // Has no LifecycleTransformer parameter, so the subscription is not bound to any lifecycle
        // and runs until the request finishes.
        RequestParams params = new RequestParams();
        params.put("language", language);

        Observable<VCProto.MsgAutoGreetListResponse> observable =
                ApiProvider.requestMsgAutoGreetList(params);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VCProto.MsgAutoGreetListResponse>() {
                    @Override
                    public void accept(VCProto.MsgAutoGreetListResponse response) throws Exception {
                        if (callback != null) {
                            // Only a non-null response with status 1 counts as success. Anything
                            // else gives onFail with an empty message, and transport errors give
                            // throwable.toString().
                            if (response != null && response.status == 1) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail("");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w("ApiHelper", throwable);
                        if (callback != null) {
                            callback.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

    @SuppressLint("CheckResult")
    public static void requestMsgAutoGreetReply(final String jid, final String msgType, ApiCallback<VCProto.MsgAutoGreetReplyResponse> callback) {
        // Sends the message type and jid. Like requestMsgAutoGreetList, it is not bound to a
        // lifecycle.
        RequestParams params = new RequestParams();
        params.put("msgType", msgType);
        params.put("jid", jid);

        Observable<VCProto.MsgAutoGreetReplyResponse> observable =
                ApiProvider.requestMsgAutoGreetReply(params);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VCProto.MsgAutoGreetReplyResponse>() {
                    @Override
                    public void accept(VCProto.MsgAutoGreetReplyResponse response) throws Exception {
                        // Only a non-null response with status 1 reaches onSuccess. Any other
                        // response calls onFail with an empty message.
                        if (response != null && response.status == 1) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w("ApiHelper", throwable);
                        if (callback != null) {
                            callback.onFail(throwable.toString());
                        }
                    }
                }, Functions.EMPTY_ACTION);
    }

}
