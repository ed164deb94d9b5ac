/*
 * Application class that works out at attach time which process it is running in, then sets up
 * either a minimal WebView process or the full main process. For the main process, onCreate builds
 * shared singletons in a fixed order: preferences, locale, global contexts, the call manager,
 * metadata and database, XMPP, the incoming-call receiver, network and SDK setup, analytics,
 * billing and startup tasks, then version-change cleanup. It owns a main-thread handler for a
 * four-hourly periodic task, and a background HandlerThread whose UpdateHandler serves
 * ActivityLifecycleListener. Incoming call broadcasts are screened here and handed to
 * IncomingCallRunnable on the main thread.
 */
package com.lorvavan.chat;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import app.analytics.AnalyticsEvents;
import app.analytics2.AdjustTracker;
import app.callbacks2.MultiTaskCallback;
import app.prefs.ConfigPreferences;
import app.session.SessionManager;

import appcontext.AppContextHolder;
import app.state.AppGlobals;

import billing.BillingHelper;

import app.chat.message.ChatManager;

import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.adjust.sdk.Adjust;
import app.garrimex.GarriMexManager;
import net.garrimex.init.GarriMexSupport;
import com.adjust.sdk.AdjustConfig;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvavan.chat.module.api.ApiRepository;
import com.lorvavan.chat.module.api.CCRepository;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.FileCache;
import com.lorvavan.chat.utility.LocaleSetter;
import com.parau.pro.videochat.R;

import contextref.WeakContextHolder;

import app.download.DownloadCache;

import encoding.AsciiEncoder;

import launch.StartupTracker;

import listeners.LogCompletionListener;

import metadata.MetaDataLoader;

import process.ProcessMode;

import profile.RegionCodeLoader;

import provider.AppContextProvider;

import rxutil.RxHelper;

import sdk.DefaultCallback;
import sdk.SdkInitializer;

import service.ServiceConfig;

import startup.StartupTask;

import app.analytics2.AppsFlyerTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.codec.ConversationService;
import app.connection.ChatRequestContext;
import app.connection.LoginEvent;
import app.connection.LoginEventFilter;
import com.lorvavan.chat.module.home.VideoCallManager;

import timber.log.Timber;

public class App extends Application {

    /**
     * Static and read by IncomingCallRunnable, which looks up the call stored under this id and
     * then sets it back to null.
     */
    public static String pendingCallId;

    /**
     * Bound to the main looper, so periodicTask and IncomingCallRunnable always run on the UI
     * thread.
     */
    public Handler mainHandler;

    public Runnable periodicTask;

    /**
     * Filled in attachBaseContext, before onCreate reads it. It is empty when the name cannot be
     * read.
     */
    public String processName;

    /**
     * Set in the constructor, so it is non-null once the framework has created the application.
     * UpdateHandler and the SDK setup read it.
     */
    public static App instance;

    /**
     * Created only in the main process. In the WebView process both this thread and updateHandler
     * stay null, because onCreate returns before creating them.
     */
    public HandlerThread applicationThread;

    public UpdateHandler updateHandler;

    /**
     * Holds the current call state. onCreate seeds it with NORMAL, in the main process only.
     */
    @SuppressWarnings("WeakerAccess")
    public MutableLiveData<CallState> conversationState;

    /**
     * Created and registered at most once, guarded by the null check in onCreate.
     */
    public BroadcastReceiver callInReceiver;

    public App() {
        // Created in the constructor, so it exists before attachBaseContext and onCreate run.
        mainHandler = new Handler(Looper.getMainLooper());
        conversationState = new MutableLiveData<>();
        // Each run starts a MultiTaskCallback on a fresh single-thread executor, then reschedules
        // itself four hours later. After the first post in initThirdPartySdks, it repeats for the
        // life of the process.
        periodicTask = new Runnable() {
            @Override
            public final void run() {
                App app = App.this;
                Executors.newSingleThreadExecutor()
                         .execute(() -> Observable.create(new MultiTaskCallback(app, 8)).subscribe());
                App app1 = App.this;
                // TimeUnit.HOURS.toMillis(4) gives 14,400,000 ms between runs.
                app1.mainHandler.postDelayed(app1.periodicTask, TimeUnit.HOURS.toMillis(4L));
            }
        };
        instance = this;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The process name has to be known here, because the WebView wrapper must be chosen before
        // super.attachBaseContext fixes the base context.
        processName = getProcessName(base);
        Context wrapper = DensityUtils.wrapContext(base);
        // Every process gets the density wrapper. Only the dedicated webview process gets the
        // extra WebViewContextWrapper on top of it.
        if (TextUtils.equals(processName, "com.parau.pro.videochat:webview")) {
            wrapper = new WebViewContextWrapper(wrapper);
        }
        super.attachBaseContext(wrapper);
        // MultiDex needs the attached base context, so it is installed after
        // super.attachBaseContext.
        MultiDex.install(this);
    }

    /**
     * On Android 9 and later the platform reports the name. Earlier versions read
     * /proc/<pid>/cmdline, where the name ends in a NUL byte.
     */
    private static String getProcessName(Context context) {
        String processName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = getProcessName();
        } else {
            BufferedReader cmdlineReader = null;
            try {
                cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                int c;
                StringBuilder processNameBuilder = new StringBuilder();
                // read returns 0 at the NUL terminator and -1 at end of file, so the loop stops at
                // either. ISO-8859-1 maps each byte to exactly one char.
                while ((c = cmdlineReader.read()) > 0) {
                    processNameBuilder.append((char) c);
                }
                processName = processNameBuilder.toString();
            } catch (Exception e) {
                /*ignore*/
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (IOException e) {
                        //ignore
                    }
                }
            }
        }
        // Any read failure leaves the empty string, which makes onCreate treat the process as the
        // main one.
        return processName;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The webview process only sets a WebView data directory suffix, which Android 9+ requires
        // when several processes of one app use WebView. It then returns, so none of the
        // main-process setup below runs there.
        if (TextUtils.equals(processName, "com.parau.pro.videochat:webview")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(processName);
            }
            ProcessMode.current = ProcessMode.WEBVIEW;
            return;
        }

        // onCreate runs on the main thread, where setValue is allowed.
        conversationState.setValue(CallState.NORMAL);

        applicationThread = new HandlerThread("application_thread");
        applicationThread.start();
        // UpdateHandler runs on application_thread, which keeps upgrade checks off the main
        // thread. The listener is registered after this line, so the handler already exists when
        // HomeActivity first starts.
        updateHandler = new UpdateHandler(applicationThread.getLooper());

        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));

        //init configurations
        {

            // ConfigPreferences is created only if absent, under the class lock. Later steps and the
            // call-in receiver read it through getInstance.
            synchronized (ConfigPreferences.class) {
                if (ConfigPreferences.instance == null) {
                    synchronized (ConfigPreferences.class) {
                        if (ConfigPreferences.instance == null) {
                            ConfigPreferences.instance = new ConfigPreferences(this);
                        }
                    }
                }
            }

            LocaleSetter.getInstance().applyLocale();

            AppContextHolder.context = this.getApplicationContext();
            AppGlobals.context = this.getApplicationContext();
            AppContextHolder.inTestMode = false;

            XMPPCallManager.shared().init(this.getApplicationContext());

            Context applicationContext = getApplicationContext();

            Timber.plant(new Timber.DebugTree());

            //Initialize MetaData
            WeakContextHolder contextHolder = WeakContextHolder.INSTANCE;
            contextHolder.contextRef = new WeakReference<>(getApplicationContext().getApplicationContext());
            MetaDataLoader metaDataLoader = MetaDataLoader.INSTANCE;
            metaDataLoader.contextRef = new WeakReference<>(applicationContext);
            try {
                // A preferences file with more than one entry is copied into a Bundle and used as
                // the metadata. With zero or one entry, the manifest's meta-data is read instead.
                // Every stored value must be a String, because each one is cast when copied.
                Map<String, ?> all = contextHolder.getPreferences().getAll();
                Bundle bundle;
                if (all.size() <= 1) {
                    bundle = null;
                } else {
                    bundle = new Bundle();
                    for (String key : all.keySet()) {
                        bundle.putString(key, (String) all.get(key));
                    }
                }
                metaDataLoader.metaData = bundle;
                if (bundle == null) {
                    metaDataLoader.metaData = metaDataLoader.contextRef.get().getPackageManager()
                            .getApplicationInfo(metaDataLoader.contextRef.get().getPackageName(), PackageManager.GET_META_DATA).metaData;
                }
                // DaoCore.init sits inside the try. If the package lookup throws
                // NameNotFoundException, the database is not initialized, but the lines after the
                // catch still run.
                DaoCore.init(applicationContext);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            MetaDataLoader.INSTANCE.enabled = true;
            MetaDataLoader.INSTANCE.packageName = "com.parau.pro.videochat";
            // 21 is the same version code compared below for upgrade detection and in
            // UpdateHandler.
            MetaDataLoader.INSTANCE.versionCode = 21;
            XMPPModule.activate(this);

            if (callInReceiver == null) {
                callInReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (TextUtils.equals("com.torletor.rtc_action_callin", action)) {
                            String callid = intent.getStringExtra("call_sid");
                            // An anchor_status of 0 rejects the call with reason offline and logs
                            // it, and no screen is shown.
                            boolean offline = ConfigPreferences.getInstance().getInt("anchor_status") == 0;
                            if (offline) {
                                XMPPCallManager.shared().sendCallReject(callid, "offline");
                                AnalyticsEvents.logCallIn(callid, "app_receiver", LiveHelper.getCallSourceById(callid), "anchor_setting_offline");
                            } else {
                                // A call that the manager marks as needing rejection is refused as
                                // busy and logged. Otherwise the ringing screen is opened through
                                // IncomingCallRunnable on the main thread.
                                if (XMPPCallManager.shared().isNeedReject(callid)) {
                                    XMPPCallManager.shared().sendCallReject(callid, "busy");
                                    AnalyticsEvents.logCallIn(callid, "app_receiver", LiveHelper.getCallSourceById(callid), "anchor_connecting_with_other");
                                    return;
                                }
                                mainHandler.post(new IncomingCallRunnable(App.this, callid));
                            }
                        }
                    }
                };
                IntentFilter intentFilter = new IntentFilter("com.torletor.rtc_action_callin");
                // Priority -1000 places this receiver after higher-priority receivers of an
                // ordered broadcast. RECEIVER_NOT_EXPORTED limits it to broadcasts sent from
                // within the app.
                intentFilter.setPriority(-1000);
                ContextCompat.registerReceiver(this, callInReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                // story calls: an anchor's type-46 message rings the user through VideoCallManager
                ConversationService.getInstance().source().filter(new LoginEventFilter(LoginEvent.MessageAdded))
                        .filter(event -> ((ChatRequestContext) event).message.getType() == 46)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(VideoCallManager.getInstance(), Throwable::printStackTrace);
            }

            // Builds the api client off the main thread; a failure is only printed.
            RxHelper.subscribe(Observable.just("").map(s -> ApiRepository.getApi()),
                    api -> { }, Throwable::printStackTrace);

            AppContextProvider.context = this.getApplicationContext();
            // ServiceConfig is replaced unconditionally under its class lock, unlike the
            // create-if-absent singletons around it.
            ServiceConfig.Builder builder = new ServiceConfig.Builder();
            synchronized (ServiceConfig.class) {
                ServiceConfig.instance = new ServiceConfig(builder);
            }
            builder.callback = new DefaultCallback();
            SdkInitializer.init();

            // Region code loading uses the same just("").map pattern through RxHelper as the api
            // client above.
            RxHelper.execute(Observable.just("").map(new RegionCodeLoader()));

            // 初始化第三方SDK
            initThirdPartySdks();

            // The returned helper is not kept. The call only makes sure the billing singleton
            // exists early.
            BillingHelper.getInstance();

            synchronized (StartupTask.class) {
                if (StartupTask.instance == null) {
                    StartupTask.instance = new StartupTask(this);
                }
            }
        }

        // A stored code of 0 skips the refresh steps, and any stored value other than 21 is then
        // overwritten with 21. For example, a stored 20 refreshes main info, deletes the cached CC
        // api file and saves 21, while a stored 21 changes nothing.
        int appVersionCode = ConfigPreferences.getInstance().getInt("app_version_code");

        // The game red badge flag is cleared when no version code has been stored yet.
        if (ConfigPreferences.getInstance().getBoolean("need_show_game_red_badge") && appVersionCode == 0) {
            ConfigPreferences.getInstance().putBoolean("need_show_game_red_badge", false);
        }

        if (appVersionCode != 21) {
            //更新过版本
            if (appVersionCode > 0) {
                SessionManager.getInstance().updateMainInfo(null);
                SessionManager.getInstance().fetchMainInfo(null);
                FileCache fileCache = FileCache.getInstance();
                String fileName = fileCache.getFileName(CCRepository.getCCApiCacheKey());
                File file = new File(fileCache.directory, fileName);
                try {
                    // A missing file or a non-file entry is left alone, and any exception from the
                    // delete is ignored.
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
            ConfigPreferences.getInstance().saveInt(21, "app_version_code");
        }

        AsciiEncoder.initPipelines();
        // MAIN is set only after all of the setup above has run.
        ProcessMode.current = ProcessMode.MAIN;
        // Create the download cache
        ChatManager chatManager = ChatManager.getInstance();
        // A cache is created only if none exists, so an existing one is kept.
        if (chatManager.downloadCache == null) {
            chatManager.downloadCache = new DownloadCache();
        }
        // One MultiTaskCallback runs now, in addition to the periodic runs started in
        // initThirdPartySdks.
        RxHelper.execute(Observable.create(new MultiTaskCallback(this, 8)));
    }

    /**
     * Called from onCreate, in the main process only. It works through the static instance, which
     * the constructor has already set.
     */
    public final void initThirdPartySdks() {
        // Request the Firebase app instance id
        FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnCompleteListener(new LogCompletionListener());
        // Start the periodic task
        mainHandler.post(periodicTask);

        //Initialize AppsFlyer
        {
            // AppsFlyerTracker is created under its class lock if absent. AdjustTracker below uses
            // the same null check, both outside and inside its lock.
            synchronized (AppsFlyerTracker.class) {
                if (AppsFlyerTracker.instance == null) {
                    AppsFlyerTracker.instance = new AppsFlyerTracker(instance);
                }
            }
        }

        //Initialize Adjust
        {
            if (AdjustTracker.instance == null) {
                synchronized (AdjustTracker.class) {
                    if (AdjustTracker.instance == null) {
                        AdjustTracker.instance = new AdjustTracker(instance);
                    }
                }
            }
            // Adjust is configured with the token from resources in production mode, and
            // attribution changes are sent to AdjustTracker. Its lifecycle callbacks pass through
            // the overridden registerActivityLifecycleCallbacks and are registered normally,
            // because their class is outside com.appsflyer.
            String adjustToken = instance.getString(R.string.adjust_token);
            AdjustConfig config = new AdjustConfig(instance, adjustToken, "production");
            config.setOnAttributionChangedListener(new app.analytics2.AttributionListener(AdjustTracker.instance));
            Adjust.onCreate(config);
            instance.registerActivityLifecycleCallbacks(new AdjustTracker.LifecycleCallbacks());
        }

        //Initialize GarriMex
        GarriMexSupport.init(instance, GarriMexManager.apiKey, GarriMexManager.domainName, GarriMexManager.appId);
        // The listener is attached to ConfigPreferences, so it relies on the preferences created
        // earlier in onCreate.
        ConfigPreferences.getInstance().registerListener(GarriMexManager.pushTokenListener);

        new StartupTracker().start();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Glide's memory cache is cleared on low memory and on every trim level, whatever the
        // level's value.
        Glide.get(getApplicationContext())
             .clearMemory();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(getApplicationContext())
             .clearMemory();
    }

    @Override
    public final void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // A null callback leaves name null and is passed to the superclass unchanged. Every
        // callback whose class is outside com.appsflyer, including this app's own listeners, is
        // registered normally.
        String name = null;
        if (null != callback) {
            name = callback.getClass()
                           .getName();
        }
        if (!TextUtils.isEmpty(name)) {
            if (name.startsWith("com.appsflyer")) {
                // AppsFlyer callbacks are not registered; an event is reported instead
                AppsFlyerLib.getInstance()
                            .trackEvent(this, "report_activity", new HashMap<>());
                return;
            }
        }
        super.registerActivityLifecycleCallbacks(callback);
    }

}
