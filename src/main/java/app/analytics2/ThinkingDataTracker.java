/*
 * Reports events and user properties to the ThinkingData SDK. The constructor builds the BI event
 * gate and calls initialize, which sets up the SDK, loads last-known property values and pushes
 * defaults. It also subscribes to preference changes, account updates, login/logout events and
 * activity creation. Events that pass the gate are tracked on the main thread. Property updates go
 * through putProperty, which forwards only values that differ from the cache into set-once, user
 * and super property objects; flushProperties then sends those objects and persists the cache.
 */
package app.analytics2;

import io.reactivex.internal.functions.Functions;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.ApiTaskFunction;
import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.home.CallbackDispatcher;
import com.lorvavan.chat.module.messages.converstions.RxActionHandler;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.LocaleSetter;
import com.lorvavan.chat.utility.PermissionUtils;

import app.analytics.AnalyticsTracker;
import app.callbacks2.MultiTaskCallback;
import app.codec.ConversationService;
import app.config2.AppConfig;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;



import config.AppConfigHolder;


import io.reactivex.schedulers.Schedulers;
import app.connection.LoginEvent;
import app.connection.LoginEventFilter;


import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;


import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.SDK
 * 2.事件上报
 */

public final class ThinkingDataTracker extends AnalyticsTracker
        implements ConfigPreferences.ConfigObserver {

    @SuppressLint("StaticFieldLeak")
    public static volatile ThinkingDataTracker instance;

    /** Keys also sent as super properties (attached to every event). */
    public static final String[] USER_PROPERTY_KEYS = {"device_id", "android_id", "platform", "channel",
            "version_name", "version_code", "Language", "current_country", "gender", "is_vip"};
    /** Keys sent only through user_setOnce, so they keep their first value. */
    public static final String[] DEVICE_INFO_KEYS = {"first_channel", "first_use_time", "first_installer",
            "first_branch"};

    public ThinkingAnalyticsSDK sdk;

    public final BiEventConfig eventsConfig;

    /**
     * Filled from USER_PROPERTY_KEYS in initialize. A changed property whose key is in this list
     * is also sent as a super property.
     */
    public final ArrayList sdkPropertyKeys = new ArrayList();

    // 记录被用于表示一个用户的基本属性字段，无需在每次打点时存入。
    public final ArrayList biPropertyKeys = new ArrayList();
    /**
     * Last value sent for each property key, persisted as "lastPropertyJSON" so change detection
     * survives restarts. Loaded lazily on first use.
     */
    public JSONObject cachedProperties;
    /**
     * Minimum gap between two "user_active_activity" events: 8 hours, or 28,800,000 ms.
     */
    public final long sessionTimeoutMs;
    /**
     * Wall-clock time of the last "user_active_activity" event. It is restored from preferences in
     * initialize, so the gap spans app restarts.
     */
    public long lastActiveTime = 0;

    /**
     * Every sdk.track call is posted here, so tracking always runs on the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the subscription started at the end of initialize. It is disposed before being
     * replaced.
     */
    public Disposable subscription = null;

    /**
     * On each activity creation, logs "user_active_activity" when more than sessionTimeoutMs has
     * passed since lastActiveTime, then saves the new time. Example: last at 09:00, created at
     * 17:30 gives 8.5 h, so it is logged; at 16:00 gives 7 h, so it is not.
     */
    public final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > 0) {
                // abs means a clock moved back by more than 8 hours also counts as a new active
                // period.
                if (Math.abs(currentTimeMillis - lastActiveTime) > sessionTimeoutMs) {
                    ThinkingDataTracker.this.logScreen("user_active_activity");
                    lastActiveTime = System.currentTimeMillis();
                    ConfigPreferences.getInstance().saveLong(lastActiveTime, "last_record_active_time");
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * eventsConfig and sessionTimeoutMs are assigned before initialize, because initialize hands
     * eventsConfig to the BI events callback. A MalformedURLException from initialize is only
     * printed, leaving whatever setup happened before it.
     */
    public ThinkingDataTracker(App app) {
        super(app.getApplicationContext());
        eventsConfig = new BiEventConfig(app);
        sessionTimeoutMs = TimeUnit.HOURS.toMillis(8);
        try {
            initialize();
        } catch (MalformedURLException xe) {
            xe.printStackTrace();
        }
    }

    @Override
    public void logScreen(String screenName) {
        // A screen becomes an event named after the screen, with no properties.
        logEventWithParams(screenName, new HashMap());
    }

    @Override
    public void logEventWithParams(String event, Map<String, Object> params) {
        BiEventConfig eventsConfig = this.eventsConfig;
        boolean accepted = true;
        // An event is accepted only when the config is enabled and either no allow-list is stored
        // or the list contains it. Example: enabled with {"a"} tracks "a" and drops "b"; disabled
        // drops everything.
        if (!(eventsConfig.enabled && (eventsConfig.acceptedEvents == null || eventsConfig.acceptedEvents.contains(event)))) {
            accepted = false;
        }
        if (accepted) {
            JSONObject properties = new JSONObject();
            // params must be non-null. A value JSONObject rejects, such as a NaN double, is
            // skipped with a stack trace while the other keys are kept.
            for (Map.Entry<String, Object> next : params.entrySet()) {
                String key = next.getKey();
                Object value = next.getValue();
                try {
                    properties.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The properties are built on the caller's thread; only the SDK call is posted to the
            // main thread.
            mainHandler.post(() -> sdk.track(event, properties));
        }
    }

    @Override
    public void logValueEvent(double cost, String unit, Map<String, Object> params) {
        HashMap<String, Object> purchaseParams = new HashMap<>();
        // The price is sent as a string, for example 4.99 becomes "4.99". Caller params are added
        // afterwards, so a "bi_price" or "bi_currency" key in params overrides these.
        purchaseParams.put("bi_price", String.valueOf(cost));
        purchaseParams.put("bi_currency", unit);
        if (params != null && !params.isEmpty()) {
            purchaseParams.putAll(params);
        }
        // Goes through the same gate, so purchases are dropped unless "bi_mobile_purchase" is
        // accepted.
        logEventWithParams("bi_mobile_purchase", purchaseParams);
    }

    @Override
    public void setUserProperties(Map<String, Object> params) {
        // Callers must pass a HashMap; any other Map type fails the cast.
        updateProperties((HashMap) params);
    }

    /**
     * Compares the value with the cached one, updates the cache, and only when it changed routes
     * the key into the three output objects. Exceptions are printed, never thrown.
     */
    public void putProperty(String key, Object value,
                            JSONObject superProperties, JSONObject userProperties, JSONObject once) {
        boolean modified = false;
        try {
            if (cachedProperties == null) {
                cachedProperties = loadCachedProperties();
            }

            // 检测属性是否变化
            if (cachedProperties.length() <= 0 || !cachedProperties.has(key)) {
                cachedProperties.put(key, value);
                modified = true; // 新属性
            } else {
                // Each comparison reads the cached value as the new value's type. If the cached
                // value cannot be read that way (for example "abc" for an Integer), JSONException
                // leaves modified false and the cache unchanged. Types other than the five listed
                // are only sent the first time their key appears.
                if (value instanceof Boolean) {
                    modified = cachedProperties.getBoolean(key) != (Boolean) value;
                    if (modified) {
                        cachedProperties.put(key, (Boolean) value);
                    }
                } else if (value instanceof Integer) {
                    modified = cachedProperties.getInt(key) != (Integer) value;
                    if (modified) {
                        cachedProperties.put(key, (Integer) value);
                    }
                } else if (value instanceof Long) {
                    modified = cachedProperties.getLong(key) != (Long) value;
                    if (modified) {
                        cachedProperties.put(key, (Long) value);
                    }
                } else if (value instanceof Double) {
                    modified = cachedProperties.getDouble(key) != (Double) value;
                    if (modified) {
                        cachedProperties.put(key, (Double) value);
                    }
                } else if (value instanceof String) {
                    // Strings compare by text. For example, a cached "B1" against a new "B1" is
                    // unchanged and not resent.
                    modified = !TextUtils.equals(cachedProperties.getString(key), value.toString());
                    if (modified) {
                        cachedProperties.put(key, value.toString());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 添加用户属性
        if (modified) {
            try {
                // Routing: keys outside biPropertyKeys go to user_set; keys in sdkPropertyKeys
                // also go to super properties; keys in biPropertyKeys go only to set-once.
                // Example: "channel" goes to user and super, "first_channel" to set-once only,
                // "device_brand" to user only.
                if (!biPropertyKeys.contains(key)) {
                    userProperties.put(key, value);
                }
                if (sdkPropertyKeys.contains(key)) { // 用于事件属性
                    superProperties.put(key, value);
                }
                if (biPropertyKeys.contains(key)) { // 用于用户属性
                    once.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 填充参数
    public void collectDeviceProperties(HashMap extraProperties,
                                        JSONObject once, JSONObject userProperties, JSONObject superProperties) {
        PackageInfo packageInfo;
        Context context = this.context;
        try {
            // Lookup fails when the Play Store package is absent, so "has_google_play" becomes the
            // string "false".
            packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception unused) {
            packageInfo = null;
        }
        putProperty("has_google_play", String.valueOf(packageInfo != null), superProperties, userProperties, once);
        JSONObject permissions = new JSONObject();
        try {
            permissions.put("CAMERA", PermissionUtils.hasPermission(context, "android.permission.CAMERA"));
            // LOCATION is true only when both coarse and fine location are granted; STORAGE
            // likewise needs both write and read.
            permissions.put("LOCATION", PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION") && PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION"));
            permissions.put("RECORD", PermissionUtils.hasPermission(context, "android.permission.RECORD_AUDIO"));
            permissions.put("STORAGE", PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") && PermissionUtils.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The permissions are stored as one JSON string, so any single permission change resends
        // the whole summary.
        putProperty("permissions", permissions.toString(), superProperties, userProperties, once);

        putProperty("Language", LocaleSetter.getInstance().getLocale().getLanguage(), superProperties, userProperties, once);

        // Extras are null on the startup path and hold changed values when called from
        // updateProperties.
        if (extraProperties != null && extraProperties.size() > 0) {
            Iterator it = extraProperties.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                putProperty((String) entry.getKey(), entry.getValue(), superProperties, userProperties, once);
            }
        }
    }

    /**
     * Synchronized lazy load: returns the existing cache without touching preferences. Otherwise
     * it parses "lastPropertyJSON", and a missing, empty or unparsable value gives an empty
     * object.
     */
    public synchronized JSONObject loadCachedProperties() {
        try {
            if (cachedProperties == null) {
                String savedJson = ConfigPreferences.getInstance().getString("lastPropertyJSON", null);
                if (!TextUtils.isEmpty(savedJson)) {
                    this.cachedProperties = new JSONObject(savedJson);
                    return this.cachedProperties;
                }
                this.cachedProperties = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.cachedProperties = new JSONObject();
        }
        return this.cachedProperties;
    }

    /**
     * Order matters: the key lists are filled before collectDefaultProperties because putProperty
     * routes by them, and the SDK is created before it because collectDefaultProperties and
     * flushProperties call sdk.
     */
    public void initialize() throws MalformedURLException {
        Collections.addAll(sdkPropertyKeys, USER_PROPERTY_KEYS);
        Collections.addAll(biPropertyKeys, DEVICE_INFO_KEYS);
        // Fetch which BI events are accepted; the result is handed to the event config
        Observable<VCProto.EventsControlResponse> eventsRequest = ApiProvider.requestBIEvents();
        Scheduler background = Schedulers.io();
        eventsRequest.subscribeOn(background).observeOn(background).subscribe(new CallbackDispatcher(eventsConfig, 19),
                new ApiTaskFunction(0), Functions.EMPTY_ACTION);

        AppConfig appConfig = AppConfigHolder.getInstance().config;
        // The tracking URL is null when no AppConfig has been loaded.
        String url = appConfig != null ? appConfig.trackUrl : null;
        Context context = this.context;
        TDConfig gConfig = TDConfig.getInstance(context, "YOUR_THINKINGDATA_APP_ID", url);
        // Event times are reported in UTC.
        gConfig.setDefaultTimeZone(TimeZone.getTimeZone("UTC"));
        this.sdk = ThinkingAnalyticsSDK.sharedInstance(gConfig);
        this.sdk.setNetworkType(ThinkingAnalyticsSDK.ThinkingdataNetworkType.NETWORKTYPE_DEFAULT);
        // The SDK's distinct ID is the device ID from DeviceUtils.
        this.sdk.identify(DeviceUtils.getDeviceId(context));

        // The cache is loaded before defaults are collected, so unchanged values from the last run
        // are not resent.
        this.cachedProperties = loadCachedProperties();
        collectDefaultProperties();
        // Preference changes arrive in onConfigurationChange.
        ConfigPreferences.getInstance().registerListener(this);
        SessionManager.getInstance().addAccountListener(new UserInfoListener(this));
        Observable mappedSource = ConversationService.getInstance().source();
        LoginEvent[] loginEvents = {LoginEvent.FirstLogin, LoginEvent.Logout};
        // Only FirstLogin and Logout events pass the filter. They are delivered on the main thread
        // to a dispatcher holding this tracker.
        mappedSource.filter(new LoginEventFilter(loginEvents))
                .subscribeOn(background)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatCallbackDispatcher(this, 8),
                        new RxActionHandler(6), Functions.EMPTY_ACTION);
        ((Application) this.context).registerActivityLifecycleCallbacks(activityCallbacks);

        // Defaults to 0 when nothing is saved, so the first activity after a fresh install always
        // logs an active event.
        lastActiveTime = ConfigPreferences.getInstance().getLong("last_record_active_time", 0);
        // Disposing first prevents a second initialize call from leaving an earlier subscription
        // running.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = Observable.create(
                new MultiTaskCallback(this, 29))
                .subscribeOn(background)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 20),
                        new ApiTaskFunction(1), Functions.EMPTY_ACTION);
    }

    /**
     * Puts the fixed app and device properties, then the device properties, into fresh objects and
     * sends them in one flush.
     */
    public void collectDefaultProperties() {
        JSONObject once = new JSONObject();
        JSONObject userProperties = new JSONObject();
        JSONObject superProperties = new JSONObject();

        // The ad ID is only sent once it has been saved in preferences.
        String adid = ConfigPreferences.getInstance().readString("android_adid");
        if (!TextUtils.isEmpty(adid)) {
            putProperty("adid", adid, superProperties, userProperties, once);
        }

        putProperty("device_brand", Build.BRAND, superProperties, userProperties, once);
        putProperty("platform", "Android", superProperties, userProperties, once);
        putProperty("channel", "B1", superProperties, userProperties, once);
        putProperty("version_name", "1.0.4736", superProperties, userProperties, once);
        // Stored as an Integer, so later runs compare it with getInt.
        putProperty("version_code", 31, superProperties, userProperties, once);
        // The "first_" keys are in biPropertyKeys, so they are sent only through user_setOnce.
        // "first_use_time" differs on every launch, so it is sent each time, but user_setOnce
        // keeps the first value.
        putProperty("first_channel", "B1", superProperties, userProperties, once);
        String deviceId = sdk.getDeviceId();
        // An empty SDK device ID is sent as the literal text "null".
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "null";
        }
        putProperty("device_id", deviceId, superProperties, userProperties, once);
        Context context = this.context;
        putProperty("android_id", DeviceUtils.getDeviceId(context), superProperties, userProperties, once);
        putProperty("user_dimen", DeviceUtils.getRandomIdBucket(context), superProperties, userProperties, once);
        putProperty("first_use_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()), superProperties, userProperties, once);

        String packageName;
        try {
            packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            packageName = null;
        }
        // No recorded installer gives an empty string, used for both first_installer and
        // installer.
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }
        putProperty("first_installer", packageName, superProperties, userProperties, once);
        putProperty("first_branch", "", superProperties, userProperties, once);

        int apiLevel = Build.VERSION.SDK_INT;
        putProperty("device_api_level", apiLevel, superProperties, userProperties, once);
        putProperty("installer", packageName, superProperties, userProperties, once);
        putProperty("branch", "", superProperties, userProperties, once);
        putProperty("flavor", "ParaU_Pro", superProperties, userProperties, once);

        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        // The first-call fields are added only once main info with first-call data is available.
        if (mainInfo != null && mainInfo.firstCallInfo != null) {
            putProperty("first_call_total_times", mainInfo.firstCallInfo.freeFirstCallTotalTimes, superProperties, userProperties, once);
            putProperty("first_call_remaining_times", mainInfo.firstCallInfo.freeFirstCallRemainingTimes, superProperties, userProperties, once);
            putProperty("free_duration", mainInfo.firstCallInfo.freeFirstCallDuration, superProperties, userProperties, once);
        }
        // The cache already holds this value from the earlier put, so this call changes nothing.
        putProperty("device_api_level", apiLevel, superProperties, userProperties, once);
        collectDeviceProperties(null, once, userProperties, superProperties);
        flushProperties(once, userProperties, superProperties);

        // Account info is requested only when a current JID exists.
        if (!TextUtils.isEmpty(SessionManager.getCurrentJid())) {
            SessionManager.getInstance().requestAccountInfo(null);
        }
    }

    /**
     * Sends each non-empty object to its SDK call, persists a non-empty cache, and enables
     * auto-tracking for install, start, end, screen views and clicks. Auto-tracking is re-enabled
     * on every flush, including each property update.
     */
    public void flushProperties(
            JSONObject once, JSONObject userProperties,
            JSONObject superProperties) {
        if (once.length() > 0) {
            if (once.length() > 0) {
                sdk.user_setOnce(once);
            }
        }
        if (userProperties.length() > 0) {
            if (userProperties.length() > 0) {
                sdk.user_set(userProperties);
            }
        }
        if (superProperties.length() > 0) {
            if (superProperties.length() > 0) {
                sdk.setSuperProperties(superProperties);
            }
        }
        JSONObject cachedProperties = this.cachedProperties;
        // An empty cache is never saved, so the last stored JSON stays in place.
        if (cachedProperties != null && cachedProperties.length() > 0) {
            ConfigPreferences.getInstance().saveString("lastPropertyJSON", cachedProperties.toString());
        }
        ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType> autoTrackTypes = new ArrayList<>();
        autoTrackTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        autoTrackTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        autoTrackTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        autoTrackTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        autoTrackTypes.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
        sdk.enableAutoTrack(autoTrackTypes);
    }

    /**
     * Runs change detection over the given map plus the device properties, and sends whatever
     * changed.
     */
    public void updateProperties(HashMap properties) {
        JSONObject once = new JSONObject();
        JSONObject userProperties = new JSONObject();
        JSONObject superProperties = new JSONObject();
        collectDeviceProperties(properties, once, userProperties, superProperties);
        flushProperties(once, userProperties, superProperties);
    }

    @Override
    public void onConfigurationChange(ConfigPreferences.ConfigChangeEvent<?> configChangeEvent) {
        HashMap changedProperties;
        // Only gender and country code changes are forwarded; any other key returns without
        // sending.
        if (configChangeEvent.matchesKey("profile_gender")) {
            String gender = ConfigPreferences.getInstance().readString("profile_gender");
            changedProperties = new HashMap(1);
            changedProperties.put("gender", gender);
        } else if (configChangeEvent.matchesKey("profile_country_code")) {
            String countryCode = ConfigPreferences.getInstance().readString("profile_country_code");
            changedProperties = new HashMap(1);
            changedProperties.put("current_country", countryCode);
        } else {
            return;
        }
        updateProperties(changedProperties);
    }


}
