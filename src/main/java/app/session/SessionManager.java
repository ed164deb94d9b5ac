/*
 * Holds the logged-in user's session: main info and user info are restored from ResponseCache when
 * the singleton is built and written back on each change, and account info is kept beside them,
 * with every change passed to ordered listener sets under the instance lock. fetchMainInfo
 * requests main info, merges material categories and hands the result to handleMainInfoResponse,
 * which stores it, applies XMPP service domains and schedules the next refresh on a main-thread
 * handler. On login, loginCallback starts the follow-up requests; logout clears user info and
 * caches before telling logout listeners. Getters hand out copies built by mergeNano.
 */
package app.session;

import io.reactivex.internal.functions.Functions;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.LocaleSetter;
import com.lorvavan.chat.utility.ResponseCache;
import com.lorvavan.chat.utility.ResultCallback;
import com.lorvavan.chat.utility.WordFilterLoader;

import app.billing.PaymentCallback;
import app.codec.ConversationService;
import app.config3.AppConstants;
import app.language.preference.PagingState;
import app.maintenance.ErrorPrintConsumer;
import app.prefs.ConfigPreferences;
import errors.DefaultErrorConsumer;
import app.connection.LoginEvent;
import app.connection.LoginEventFilter;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.android.schedulers.AndroidSchedulers;
import material.MaterialCategoryMerger;
import resource.MaterialManager;
import material.MaterialResultConsumer;
import payment.PaymentChannelManager;
import push.PushApi;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import co.weldania.xmpp.XMPPManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observes config changes so a new push token is registered again while logged in.
 */
public final class SessionManager implements ConfigPreferences.ConfigObserver {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SessionManager instance;
    /**
     * Bound to the main looper, so refreshTask and anything else posted here runs on the main
     * thread.
     */
    public final Handler handler;
    /**
     * The listener sets keep insertion order and ignore duplicates; they are iterated, and changed
     * through the add and remove methods, under this object's lock, so a listener must not add or
     * remove itself from its own set during a callback, since dispatch walks the live set.
     */
    public final LinkedHashSet<LogoutListener> logoutListeners;
    public final LinkedHashSet<LoginListener> loginListeners;
    public final LinkedHashSet<AccountInfoListener> accountListeners;
    public final LinkedHashSet<MainInfoListener> mainInfoListeners;
    public final LinkedHashSet<UserInfoListener> userInfoListeners;
    public final LinkedHashSet<RoleChangeListener> roleListeners;
    public final LinkedHashSet pendingListeners;
    /**
     * Re-fetches main info; handleMainInfoResponse removes it before posting, leaving one pending
     * post on the handler.
     */
    public final Runnable refreshTask;
    /**
     * Added to loginListeners in the constructor; runs the post-login requests.
     */
    public final LoginListener loginCallback;
    /**
     * Set on login and cleared on logout; gates re-registering the push token when the token
     * preference changes.
     */
    public final AtomicBoolean loggedIn;

    /**
     * Persisted under main_info_cache by updateMainInfo and read back in the constructor.
     */
    public VCProto.MainInfoResponse mainInfoCache;
    /**
     * Persisted under user_info_cache by updateUserInfo; its jid is the target of account queries.
     */
    public VCProto.UserInfo userInfoCache;
    /**
     * Not persisted itself; seeded from the account info inside main info and refreshed by account
     * queries.
     */
    public VCProto.AccountInfo accountInfo;

    /**
     * Set by UserProfileConsumer when the post-login profile load succeeds; a null load keeps the
     * old value.
     */
    public UserProfile userProfile;
    public int retryCount;
    public PagingState languageConfig;
    /**
     * Copied from main info's commonConfig; while false, needsPersonalInfo answers false.
     */
    public boolean completeUserInfoCheck;
    /**
     * Null means unknown and is read as disabled by isTranslateEnabled.
     */
    public Boolean translateEnabled;
    public final attribution.AttributionStore attributionTracker;
    public final com.lorvavan.chat.module.notify.NotifyManager notifyManager;

    /**
     * Builds a bundle mapping each XMPP service key to its domain and hands it to XMPPManager; a
     * null componentInfo leaves the current services untouched.
     */
    public static void applyComponentConfig(VCProto.ComponentInfo componentInfo) {
        Bundle extraBundle = null;
        if (componentInfo != null) {
            extraBundle = new Bundle();
            extraBundle.putString("xmpp_video_service", componentInfo.hubDomain);
            extraBundle.putString("xmpp_push_service", componentInfo.pushDomain);
            extraBundle.putString("xmpp_follow_service", componentInfo.followDomain);
            extraBundle.putString("xmpp_report_service", componentInfo.reportDomain);
            extraBundle.putString("xmpp_upload_service", componentInfo.uploadDomain);
            extraBundle.putString("xmpp_help_service", componentInfo.helpDomain);
            extraBundle.putString("xmpp_anchorlist_service", componentInfo.anchorlistDomain);
            extraBundle.putString("xmpp_anchorvideo_service", componentInfo.anchorvideoDomain);
            extraBundle.putString("xmpp_pubsub_service", componentInfo.centerPubsubDomain);
            extraBundle.putString("xmpp_pubsub_node", componentInfo.helpNode);
            extraBundle.putString("xmpp_gift_service", componentInfo.giftDomain);
            extraBundle.putString("xmpp_ejabberd_upload_service", componentInfo.uploadEjabberdFileDomain);
            extraBundle.putString("xmpp_pay_help_service", componentInfo.payHelpDomain);
            extraBundle.putString("xmpp_user_list_service", componentInfo.userListDomain);
            extraBundle.putString("xmpp_trumpet_node", componentInfo.trumpetNode);
        }
        if (extraBundle != null) {
            XMPPManager.shared().applyServices(extraBundle);
        }
    }

    /**
     * Stores a valid response (status 1): main info, its account info and component domains, plus
     * the server's default translation setting unless the user has already changed it. The refresh
     * is rescheduled and the callback is called on every path, with the response as given, which
     * may be null or failed.
     */
    public static void handleMainInfoResponse(SessionManager sessionManager, VCProto.MainInfoResponse mainInfoResponse, ResultCallback<VCProto.MainInfoResponse> mainInfoCallback) {
        if (mainInfoResponse != null && mainInfoResponse.status == 1) {
            sessionManager.updateMainInfo(mainInfoResponse);
            sessionManager.updateAccountInfo(mainInfoResponse.accountInfo);
            applyComponentConfig(mainInfoResponse.componentInfo);
            if (!ConfigPreferences.getInstance().readBoolean("has_changed_translation")) {
                boolean translation_status = mainInfoResponse.translationDefaultStatus;
                ConfigPreferences.getInstance().saveBoolean("is_open_translate", translation_status);
            }
        }
        // Refreshes again after the server's ttl in minutes, or after 120 minutes by default.
        sessionManager.handler.removeCallbacks(sessionManager.refreshTask);
        // The ttl is read from the cached main info, so a failed response keeps the previous
        // interval. Example: a ttl of 30 gives 1,800,000 ms; a ttl of 0 or no cache gives 120
        // minutes, 7,200,000 ms.
        sessionManager.handler.postDelayed(sessionManager.refreshTask, TimeUnit.MINUTES.toMillis(sessionManager.mainInfoCache == null || sessionManager.mainInfoCache.ttl <= 0 ? 120L : (long) sessionManager.mainInfoCache.ttl));
        if (mainInfoCallback != null) {
            mainInfoCallback.onResult(mainInfoResponse);
        }
    }

    // Copies the given message into the fresh instance and returns the copy.
    public static MessageNano mergeNano(ParcelableMessageNano left, ParcelableMessageNano right) {
        // A null message gives null; on a serialization error the original object itself is
        // returned, not a copy.
        if (right != null) {
            try {
                return MessageNano.mergeFrom(left, MessageNano.toByteArray(right));
            } catch (IOException e) {
                e.printStackTrace();
                return right;
            }
        }
        return right;
    }

    /**
     * Add and remove ignore null and share the lock with the dispatch loops, so they wait while
     * listeners are being notified.
     */
    public final synchronized void addMainInfoListener(MainInfoListener mainInfoListener) {
        if (mainInfoListener != null) {
            mainInfoListeners.add(mainInfoListener);
        }
    }

    public final synchronized void removeMainInfoListener(MainInfoListener mainInfoListener) {
        if (mainInfoListener != null) {
            mainInfoListeners.remove(mainInfoListener);
        }
    }

    public final synchronized void removeUserInfoListener(UserInfoListener userInfoListener) {
        if (userInfoListener != null) {
            userInfoListeners.remove(userInfoListener);
        }
    }

    public final synchronized void addAccountListener(AccountInfoListener accountInfoListener) {
        if (accountInfoListener != null) {
            accountListeners.add(accountInfoListener);
        }
    }

    public final synchronized void removeAccountListener(AccountInfoListener accountInfoListener) {
        if (accountInfoListener != null) {
            accountListeners.remove(accountInfoListener);
        }
    }

    /**
     * Reads through a copy of the user info; returns an empty string rather than null when no user
     * or jid is held.
     */
    public static String getCurrentJid() {
        VCProto.UserInfo userInfo = getInstance().getUserInfo();
        if (userInfo == null) {
            return "";
        }
        String jid = userInfo.jid;
        if (jid == null) {
            return "";
        }
        return jid;
    }

    /**
     * Zero when no main info is cached.
     */
    public static long getServerTime() {
        VCProto.MainInfoResponse mainInfoResponse = getInstance().getMainInfo();
        return mainInfoResponse == null ? 0 : mainInfoResponse.serverTime;
    }

    /**
     * Order matters: user info is cleared first, so user listeners see null before main and
     * account info are reset; logged-in is dropped only then, and logout listeners are notified
     * last under the lock.
     */
    public final void logout() {
        updateUserInfo(null);
        resetCaches();
        synchronized (this) {
            loggedIn.set(false);
            for (LogoutListener listener : logoutListeners) {
                listener.onLogout();
            }
        }
    }

    /**
     * Recognised purely by the JID's prefix.
     */
    public static boolean isAnchorJid(String jid) {
        return jid != null && jid.startsWith("anchor");
    }

    /**
     * False when main info or its block info is missing.
     */
    public static boolean isBlocked() {
        VCProto.BlockInfo blockInfo = null;
        VCProto.MainInfoResponse mainInfoResponse = getInstance().getMainInfo();
        if (mainInfoResponse != null) {
            blockInfo = mainInfoResponse.blockInfo;
        }
        return blockInfo != null && blockInfo.isBlocked;
    }

    /**
     * Defaults to true until a main info response has stored the sight flag.
     */
    public static boolean isSight() {
        return ConfigPreferences.getInstance().getBoolean("is_sight", true);
    }

    /**
     * Order: listener sets and callbacks first, then the main-thread handler, then the cached main
     * and user info, and only afterwards observer registration, the login-event subscription and
     * seeding of account info.
     */
    public SessionManager() {
        this.loggedIn = new AtomicBoolean(false);
        this.loginListeners = new LinkedHashSet();
        this.logoutListeners = new LinkedHashSet();
        this.userInfoListeners = new LinkedHashSet();
        this.accountListeners = new LinkedHashSet();
        this.roleListeners = new LinkedHashSet();
        this.mainInfoListeners = new LinkedHashSet();
        this.pendingListeners = new LinkedHashSet();
        this.retryCount = 0;
        this.attributionTracker = new attribution.AttributionStore();
        this.completeUserInfoCheck = false;
        // Refreshes with no callback; handleMainInfoResponse reschedules it after each result.
        this.refreshTask = new Runnable() {
            @Override
            public void run() {
                fetchMainInfo(null);
            }
        };
        this.loginCallback = new LoginListener() {
            @Override
            public void onLogin() {
                loggedIn.set(true);
                // The word filter is requested with the response's sensitive info, or null when no
                // main info came back.
                fetchMainInfo(new ResultCallback<VCProto.MainInfoResponse>() {
                    @Override
                    public void onResult(VCProto.MainInfoResponse mainInfoResponse) {
                        WordFilterLoader.requestWordFilter(mainInfoResponse == null ? null : mainInfoResponse.sensitiveInfo);
                    }
                });
                registerFcmPushToken();

                // Loads the profile for the JID current at login, empty when no user info is
                // cached, and stores it through UserProfileConsumer; errors are only printed.
                Observable sessionEvents = Observable.just(getCurrentJid());
                JidToUserProfileFunction toProfile = new JidToUserProfileFunction();
                ConversationService.subscribe(sessionEvents.map(toProfile), new UserProfileConsumer(SessionManager.this), new SessionErrorHandler(SessionManager.this));
                PaymentChannelManager.getInstance().requestChannels(null, ConfigPreferences.getInstance().readString("gp_currency"));
                if (!TextUtils.isEmpty(ConfigPreferences.getInstance().readString("adjust_attribution_params"))) {
                    attributionTracker.upload("attribution");
                } else {
                    attributionTracker.request();
                }
            }
        };
        // App.instance must already exist when the singleton is first built.
        this.handler = new Handler(App.instance.getMainLooper());
        try {
            // A missing or unreadable main info entry is printed and skipped, leaving
            // mainInfoCache null and completeUserInfoCheck false.
            byte[] bMainInfo = ResponseCache.getInstance().readBytes("main_info_cache");
            if (bMainInfo != null) {
                mainInfoCache = VCProto.MainInfoResponse.parseFrom(bMainInfo);
            }
            if (!(mainInfoCache == null || mainInfoCache.commonConfig == null)) {
                completeUserInfoCheck = mainInfoCache.commonConfig.completeUserInfoCheck;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte[] bUserInfo = ResponseCache.getInstance().readBytes("user_info_cache");
            if (bUserInfo != null) {
                userInfoCache = VCProto.UserInfo.parseFrom(bUserInfo);
            }
        } catch (Exception ignored) {
            // An unreadable cache entry is ignored.
        }
        ConfigPreferences.getInstance().registerListener(this);
        loginListeners.add(loginCallback);
        Observable sessionEvents = ConversationService.events().sourceOnMain();
        LoginEventFilter loginMapper = new LoginEventFilter(LoginEvent.ReCharge);
        // Main-thread session events passing LoginEventFilter for ReCharge make
        // LoginResultConsumer request account info; stream errors are logged by StackTraceLogger.
        sessionEvents.filter(loginMapper).subscribe(new LoginResultConsumer(this), new StackTraceLogger(), Functions.EMPTY_ACTION);
        notifyManager = new com.lorvavan.chat.module.notify.NotifyManager();
        // Seeds account info from the cached main info so AccountUtils has values before the first
        // fetch.
        if (!(mainInfoCache == null || mainInfoCache.accountInfo == null)) {
            updateAccountInfo(mainInfoCache.accountInfo);
        }
    }

    /**
     * The first call builds the instance and reads both caches on the calling thread.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing without a stored token; success and failure of the push registration are both
     * ignored, so a failed call is not retried here.
     */
    public static void registerFcmPushToken() {
        if (!TextUtils.isEmpty(ConfigPreferences.getInstance().readString("fcm_push_token"))) {
            PushApi pushService = ConversationService.pushService();
            String pushToken = ConfigPreferences.getInstance().readString("fcm_push_token");
            String deviceId = DeviceUtils.getDeviceId(App.instance);
            pushService.enablePush(pushToken, LocaleSetter.getInstance().getLocale().toString(), "com.example.videochat", 31).subscribe(new Action() {
                @Override
                public void run() throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    @Override
    public void onConfigurationChange(ConfigPreferences.ConfigChangeEvent<?> configEvent) {
        // Only a change to fcm_push_token while logged in triggers re-registration.
        if (configEvent.matchesKey("fcm_push_token") && loggedIn.get()) {
            registerFcmPushToken();
        }
    }

    /**
     * Queries the account service for the cached user's own JID; without cached user info nothing
     * is sent and the callback is never called.
     */
    public final void requestAccountInfo(final PaymentCallback callback) {
        if (userInfoCache != null) {
            ConversationService.subscribe(ApiProvider.requestAccountService(RequestParams.create().put("targetJid", new String[]{userInfoCache.jid}).put("action", Integer.valueOf(AppConstants.ACCOUNT_QUERY_ACTION))), new AccountInfoResponseHandler(this, callback), new AccountInfoErrorHandler(callback));
        }
    }

    public final void updateMainInfo(VCProto.MainInfoResponse mainInfo) {
        // Equal content ends here, so a repeated response causes no preference update, cache write
        // or listener call.
        if (MessageNano.messageNanoEquals(mainInfoCache, mainInfo)) {
            return;
        }
        if (mainInfo != null) {
            ConfigPreferences.getInstance().saveBoolean("is_test_mode_new", mainInfo.jilyTab);
            ConfigPreferences.getInstance().saveBoolean("is_sight", mainInfo.sight);
            ConfigPreferences.getInstance().saveBoolean("is_show_vip_recommend", mainInfo.isShowVipRecommend);
            // Minutes converted to milliseconds, e.g. 15 becomes 900,000.
            ConfigPreferences.getInstance().saveLong(TimeUnit.MINUTES.toMillis(mainInfo.showVipIntervalTime), "vip_recommend_internal_time");
            ConfigPreferences.getInstance().saveBoolean("is_vip_internal_time_enable", mainInfo.isVipIntervalTimeEnable);
            if (mainInfo.commonConfig != null) {
                ConfigPreferences.getInstance().saveBoolean("is_show_tab_enabled", mainInfo.commonConfig.enableShowTab);
                completeUserInfoCheck = mainInfo.commonConfig.completeUserInfoCheck;
            }
        }
        // Null, as from resetCaches, is stored too: an empty byte array is written and listeners
        // and the XMPP client IP receive null.
        mainInfoCache = mainInfo;
        ResponseCache responseCache = ResponseCache.getInstance();
        String cacheKey = "main_info_cache";
        byte[] cacheBytes = mainInfoCache == null ? new byte[0] : MessageNano.toByteArray(mainInfoCache);
        responseCache.writeAsync(cacheKey, cacheBytes);
        // An exception from one listener is printed and skips the listeners after it.
        synchronized (this) {
            try {
                for (MainInfoListener listener : mainInfoListeners) {
                    listener.onMainInfoChanged(mainInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        XMPPCallManager.shared().setClientIP(mainInfoCache == null ? null : mainInfoCache.clientIp);
        // Auto-report settings are written only when present; otherwise the stored values stay.
        if (!(mainInfo == null || mainInfo.autoReport == null)) {
            ConfigPreferences.getInstance().prefs.edit().putString("main_monitor_status", mainInfo.autoReport.enable ? "on" : "off").apply();
            ConfigPreferences.getInstance().prefs.edit().putInt("main_monitor_interval", mainInfo.autoReport.interval).apply();
            ConfigPreferences.getInstance().prefs.edit().putInt("main_monitor_quality", mainInfo.autoReport.quality).apply();
            ConfigPreferences.getInstance().prefs.edit().putInt("main_monitor_firstframe", mainInfo.autoReport.firstFrame).apply();
        }
    }

    /**
     * Skips equal content. A role change counts only when old and new info are both non-null, and
     * it is computed before the cache is overwritten; role listeners run after the user info
     * listeners. Example: role 1 to role 2 notifies both sets, while null to role 2 notifies only
     * user listeners.
     */
    public final void updateUserInfo(VCProto.UserInfo userInfo) {
        if (!MessageNano.messageNanoEquals(userInfoCache, userInfo)) {
            boolean roleChanged = userInfo != null && userInfoCache != null && userInfo.role != userInfoCache.role;
            userInfoCache = userInfo;
            ResponseCache responseCache = ResponseCache.getInstance();
            String cacheKey = "user_info_cache";
            byte[] cacheBytes = userInfoCache == null ? new byte[0] : MessageNano.toByteArray(userInfoCache);
            responseCache.writeAsync(cacheKey, cacheBytes);
            synchronized (this) {
                for (UserInfoListener userInfoListener : userInfoListeners) {
                    userInfoListener.onUserInfoChanged(userInfo);
                }
            }
            if (roleChanged) {
                dispatchRoleChanged();
            }
        }
    }

    /**
     * Called from updateUserInfo after its own lock block ends; takes the lock again to iterate
     * roleListeners.
     */
    private synchronized void dispatchRoleChanged() {
        for (RoleChangeListener listener : roleListeners) {
            listener.onRoleChanged();
        }
    }

    /**
     * A copy, so callers can change it without touching the cache; null when nothing is cached.
     */
    public final VCProto.MainInfoResponse getMainInfo() {
        return (VCProto.MainInfoResponse) mergeNano(new VCProto.MainInfoResponse(), mainInfoCache);
    }

    /**
     * Lazily creates one shared PagingState and refreshes it from the cached commonConfig on each
     * call: page and pageSize take ulpconfig's match and show, isLoading takes
     * enableUpdateUserLanguage. Without commonConfig the previous values are returned unchanged.
     */
    public final PagingState getLanguageConfig() {
        if (languageConfig == null) {
            languageConfig = new PagingState();
        }
        if (!(mainInfoCache == null || mainInfoCache.commonConfig == null)) {
            if (mainInfoCache.commonConfig.ulpconfig != null) {
                PagingState pagingState = languageConfig;
                pagingState.page = mainInfoCache.commonConfig.ulpconfig.match;
                pagingState.pageSize = mainInfoCache.commonConfig.ulpconfig.show;
            }
            languageConfig.isLoading = mainInfoCache.commonConfig.enableUpdateUserLanguage;
        }
        return languageConfig;
    }

    /**
     * 0 when no main info is cached.
     */
    public final int getFreeMsgs() {
        VCProto.MainInfoResponse mainInfoResponse = getMainInfo();
        return mainInfoResponse != null ? mainInfoResponse.freeMsgs : 0;
    }

    public final VCProto.UserInfo getUserInfo() {
        return (VCProto.UserInfo) mergeNano(new VCProto.UserInfo(), userInfoCache);
    }

    /**
     * Reads the cached field directly; returns an empty string when there is no main info or work
     * info.
     */
    public final String getManagerJid() {
        VCProto.MainInfoResponse mainInfoCache = this.mainInfoCache;
        if (mainInfoCache != null) {
            VCProto.WorkInfo workInfo = mainInfoCache.workInfo;
            if (workInfo != null) {
                return workInfo.managerJid;
            }
        }
        return "";
    }

    /**
     * A cached status-1 main info is answered at once; anything else triggers a network fetch. The
     * callback must be non-null on the cached path, where it is called directly.
     */
    public final void getMainInfoAsync(final ResultCallback<VCProto.MainInfoResponse> callback) {
        VCProto.MainInfoResponse mainInfoResponse = getMainInfo();
        if (!(mainInfoResponse != null && mainInfoResponse.status == 1)) {
            fetchMainInfo(callback);
        } else {
            callback.onResult(mainInfoResponse);
        }
    }

    /**
     * The success path merges material categories when both new and cached info are valid, then
     * always calls handleMainInfoResponse; the error path handles a copy of the cached info, so
     * the refresh is still rescheduled and the callback gets the old data or null.
     */
    public final void fetchMainInfo(final ResultCallback<VCProto.MainInfoResponse> callback) {
        ConversationService.subscribe(ApiProvider.requestMainInfo(), new Consumer<VCProto.MainInfoResponse>() {
            @Override
            public void accept(final VCProto.MainInfoResponse mainInfoResponse) throws Exception {
                MaterialManager materialManager = MaterialManager.getInstance();
                VCProto.MainInfoResponse oldMainInfo = getMainInfo();
                try {
                    // Trace: a failed response sets cachedInvalid false and skips the merge; a
                    // valid response with cached status 1 also sets it false and merges; a valid
                    // response with no valid cache keeps it true and skips the merge.
                    boolean cachedInvalid = true;
                    boolean responseInvalid = mainInfoResponse == null || mainInfoResponse.status != 1;
                    if (responseInvalid || (oldMainInfo != null && oldMainInfo.status == 1)) {
                        cachedInvalid = false;
                    }
                    if (!responseInvalid && !cachedInvalid) {
                        final VCProto.MaterialCategory[] newCategories = mainInfoResponse.materialCategories;
                        final VCProto.MaterialCategory[] oldCategories = oldMainInfo.materialCategories;
                        Observable sessionEvents = Observable.just(MaterialManager.materialSource());
                        MaterialCategoryMerger combine = new MaterialCategoryMerger(materialManager, newCategories, oldCategories);
                        ConversationService.subscribe(sessionEvents.flatMap(combine), new MaterialResultConsumer(), new DefaultErrorConsumer());
                    }
                } catch (Exception e) {
                    // A failure while starting the merge is printed and does not stop the response
                    // being handled.
                    e.printStackTrace();
                }

                handleMainInfoResponse(SessionManager.this, mainInfoResponse, callback);
            }
        }, new DefaultErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleMainInfoResponse(SessionManager.this, getMainInfo(), callback);
            }
        });
    }

    /**
     * Listeners get the stored object itself, not a copy, and only when content differs; null
     * clears the info and is passed on.
     */
    public final void updateAccountInfo(VCProto.AccountInfo accountInfo) {
        if (!MessageNano.messageNanoEquals(this.accountInfo, accountInfo)) {
            this.accountInfo = accountInfo;
            synchronized (this) {
                Iterator<AccountInfoListener> it = this.accountListeners.iterator();
                while (it.hasNext()) {
                    it.next().onChange(this.accountInfo);
                }
            }
        }
    }

    /**
     * Returns a copy; null when no account info is held.
     */
    public final VCProto.AccountInfo getAccountInfo() {
        return (VCProto.AccountInfo) mergeNano(new VCProto.AccountInfo(), this.accountInfo);
    }

    public final boolean isTranslateEnabled() {
        Boolean enabled = translateEnabled;
        return enabled != null && enabled;
    }

    /**
     * Clears main and account info through their update methods so listeners are told, then drops
     * the cached payment channels and blanks the chosen-language preference.
     */
    public final void resetCaches() {
        updateMainInfo(null);
        updateAccountInfo(null);
        PaymentChannelManager channelManager = PaymentChannelManager.getInstance();
        channelManager.channelsResponse = null;
        channelManager.channelKey = null;
        channelManager.lastUpdateTime = 0;
        ConfigPreferences.getInstance().prefs.edit().putString("user_choose_language", "").apply();
    }

    public final void requestFreeCall() {
        // Requested on the IO scheduler with the result handled on the main thread.
        ApiProvider.requestFreeCall().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new com.lorvavan.chat.module.like.ShipActionHandler(this, 4), new ErrorPrintConsumer(3), Functions.EMPTY_ACTION);
    }

    /**
     * Expects a non-null response. With the check enabled, an avatar status of 2 or 3 needs info
     * only when nickNameStatus is 1 or the birthday is empty; any other avatar status always needs
     * it. Example: avatar 3, nickname 0 and a birthday present give false; avatar 1 gives true.
     */
    public final boolean needsPersonalInfo(VCProto.GetManualPersonalInfoV2Response response) {
        if (!completeUserInfoCheck) {
            return false;
        }
        if (response.avatarUrlStatus == 2 || response.avatarUrlStatus == 3) {
            return response.nickNameStatus == 1 || TextUtils.isEmpty(response.birthday);
        }
        return true;
    }

    /**
     * Unlike updateUserInfo, this needs a non-null cached user info whenever userInfo is non-null,
     * and leaves the cache unchanged; it only notifies role listeners.
     */
    public final void notifyRoleChanged(VCProto.UserInfo userInfo) {
        if (userInfo != null && userInfo.role != userInfoCache.role) {
            synchronized (this) {
                Iterator<RoleChangeListener> it = roleListeners.iterator();
                while (it.hasNext()) {
                    it.next().onRoleChanged();
                }
            }
        }
    }

    /**
     * One shared instance; callers change its fields in place.
     */
    public final DislikeStats dislikeStats = new DislikeStats();

    public DislikeStats getDislikeStats() {
        return dislikeStats;
    }

    /** The count of match cards swiped away, kept while counting is enabled. */
    public static final class DislikeStats {
        public boolean enabled;
        public int dislikeCount;
    }

    /** The listener of the running video chat; a finished connected call clears it. */
    public Object videoChatListener;

    public final void setVideoChatListener(Object listener) {
        this.videoChatListener = listener;
    }
}
