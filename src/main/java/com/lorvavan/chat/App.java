package com.lorvavan.chat;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.q_2;

import account.SessionManager;

import app.analytics.EventTracker;

import appcontext.AppContextHolder;

import app.billing2.BillingManager2;

import app.chat.callbacks.ConfigCallback;
import app.chat.callbacks.ResultCallbackDispatcher;

import app.chat.message.ChatManager;

import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.appsflyer.AppsFlyerLib;
import com.google.android.exoplayer2.s_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvavan.chat.module.api.ApiRepository;
import com.lorvavan.chat.module.api.CCRepository;
import com.lorvavan.chat.module.live.LiveModel;
import com.lorvavan.chat.module.live.LiveUtils;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.FileCache;
import com.lorvavan.chat.utility.LocaleSetter;
import com.parau.pro.videochat.R;

import config.ConfigHolder;

import contextref.WeakContextHolder;

import app.download.DownloadCache;

import encoding.AsciiEncoder;

import instanceid.AppInstanceIdCallable;
import instanceid.AppInstanceIdExecutor;

import launch.StartupTracker;

import listeners.LogCompletionListener;

import logging.LogForest;

import metadata.MetaDataLoader;

import multidex.MultiDexHelper;

import ni.w_2;

import prefs.AppPreferences;
import prefs.PrefsBackend;

import process.ProcessMode;

import provider.AppContextProvider;

import app.profile.edit.RegionCodeLoader;

import rxutil.RxHelper;

import sdk.DefaultCallback;
import sdk.SdkInitializer;

import service.ServiceConfig;

import startup.StartupTask;

import strings.LogTagBuilder;

import tracking.AdjustTracker;
import app.analytics2.AppsFlyerTracker;

import zh.o_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The instance is recorded in the constructor. In the ":webview" process, onCreate stops right
 * after the WebView setup.
 */
public class App extends Application {

    public static String pendingCallId;

    public Handler mainHandler;

    public Runnable periodicTask;

    public String processName;

    public static App instance;

    public HandlerThread applicationThread;

    public UpdateHandler updateHandler;

    @SuppressWarnings("WeakerAccess")
    public q_2<LiveModel> conversationState;

    public BroadcastReceiver callInReceiver;

    public App() {
        mainHandler = new Handler(Looper.getMainLooper());
        conversationState = new q_2<>();
        // Each run hands a job to a fresh single-thread executor and then reposts itself 4 hours
        // later (14,400,000 ms). The first post happens in initThirdPartySdks.
        periodicTask = new Runnable() {
            @Override
            public final void run() {
                App app = App.this;
                Executors.newSingleThreadExecutor()
                         .execute(new androidx.core.widget.e_2(app, 5));
                App app1 = App.this;
                app1.mainHandler.postDelayed(app1.periodicTask, TimeUnit.HOURS.toMillis(4L));
            }
        };
        instance = this;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The process name is resolved here, before onCreate, because onCreate branches on it.
        processName = getProcessName(base);
        Context wrapper = DensityUtils.wrapContext(base);
        if (TextUtils.equals(processName, "com.parau.pro.videochat:webview")) {
            wrapper = new WebViewContextWrapper(wrapper);
        }
        super.attachBaseContext(wrapper);
        // MultiDex is installed only when the VM cannot load multiple dex files itself. A missing
        // ApplicationInfo skips the install. Any other failure is rethrown and aborts startup.
        if (!MultiDexHelper.vmMultidexCapable) {
            try {
                ApplicationInfo info = null;
                try {
                    info = wrapper.getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                }
                if (info != null) {
                    MultiDexHelper.install(wrapper, new File(info.sourceDir), new File(info.dataDir));
                }
            } catch (Exception e) {
                throw new RuntimeException(LogTagBuilder.of("MultiDex installation failed (").append(e.getMessage()).append(").")
                        .toString());
            }
        }
    }

    /**
     * Returns "" on any failure. Before Android P the name comes from /proc/<pid>/cmdline, which
     * is NUL-terminated. read() > 0 therefore stops at the first 0 byte as well as at end of
     * stream (-1).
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
        return processName;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Since Android P, WebView needs a separate data directory in each process. The suffix
        // keeps this process apart from the main one, and none of the main-process setup below
        // runs here.
        if (TextUtils.equals(processName, "com.parau.pro.videochat:webview")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(processName);
            }
            ProcessMode.current = ResultCallbackDispatcher.WEBVIEW;
            return;
        }

        conversationState.k(LiveModel.NORMAL);

        // updateHandler must exist before the lifecycle listener is registered, because that
        // listener posts to it whenever HomeActivity starts.
        applicationThread = new HandlerThread("application_thread");
        applicationThread.start();
        updateHandler = new UpdateHandler(applicationThread.getLooper());

        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));

        //init configurations
        {

            PrefsBackend prefsBackend = new PrefsBackend();
            // AppPreferences is created only if absent, under the class lock. Later steps and the
            // call-in receiver read it through getInstance.
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    synchronized (AppPreferences.class) {
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = new AppPreferences(this, prefsBackend);
                        }
                    }
                }
            }

            LocaleSetter.getInstance().apply();

            AppContextHolder.context = this.getApplicationContext();
            AppContextHolder.inTestMode = false;

            XMPPCallManager.shared().init(this.getApplicationContext());

            Context applicationContext = getApplicationContext();

            LogForest.DebugLogTree debugTree = new LogForest.DebugLogTree();
            // Planting the root tree into itself is rejected. The array snapshot is rebuilt under
            // the list lock, so readers always get a complete array.
            if (debugTree == LogForest.rootTree) {
                throw new IllegalArgumentException("Cannot plant Timber into itself.");
            }
            ArrayList trees = LogForest.trees;
            synchronized (trees) {
                trees.add(debugTree);
                LogForest.treeArray = (LogForest.LogTree[]) trees.toArray(new LogForest.LogTree[trees.size()]);
            }

            //Initialize MetaData
            WeakContextHolder contextHolder = WeakContextHolder.INSTANCE;
            contextHolder.contextRef = new WeakReference<>(getApplicationContext().getApplicationContext());
            MetaDataLoader metaDataLoader = MetaDataLoader.INSTANCE;
            metaDataLoader.contextRef = new WeakReference<>(applicationContext);
            try {
                // Stored preferences replace manifest meta-data only when they hold more than one
                // entry. Every value must be a String, because the cast throws otherwise, and only
                // NameNotFoundException is caught here.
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
                // If the meta-data lookup throws NameNotFoundException, this init is skipped and
                // startup continues.
                DaoCore.init(applicationContext);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            MetaDataLoader.INSTANCE.enabled = true;
            MetaDataLoader.INSTANCE.packageName = "com.parau.pro.videochat";
            MetaDataLoader.INSTANCE.versionCode = 21;
            XMPPModule.activate(this);

            // Registered once. Priority -1000 places this receiver after higher-priority receivers
            // of the same ordered broadcast. RECEIVER_NOT_EXPORTED keeps other apps from sending
            // to it.
            if (callInReceiver == null) {
                callInReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (TextUtils.equals("com.torletor.rtc_action_callin", action)) {
                            String callid = intent.getStringExtra("call_sid");
                            // anchor_status 0 means the user has set themselves offline, so the
                            // call is rejected with "offline". A call that must be rejected
                            // because another one is connecting gets "busy". Only the remaining
                            // calls start the ringing screen, on the main thread.
                            boolean offline = AppPreferences.getInstance().getInt("anchor_status") == 0;
                            if (offline) {
                                XMPPCallManager.shared().sendCallReject(callid, "offline");
                                EventTracker.logCallIn(callid, "app_receiver", LiveUtils.getCallSource(callid), "anchor_setting_offline");
                            } else {
                                if (XMPPCallManager.shared().isNeedReject(callid)) {
                                    XMPPCallManager.shared().sendCallReject(callid, "busy");
                                    EventTracker.logCallIn(callid, "app_receiver", LiveUtils.getCallSource(callid), "anchor_connecting_with_other");
                                    return;
                                }
                                mainHandler.post(new IncomingCallRunnable(App.this, callid));
                            }
                        }
                    }
                };
                IntentFilter intentFilter = new IntentFilter("com.torletor.rtc_action_callin");
                intentFilter.setPriority(-1000);
                ContextCompat.registerReceiver(this, callInReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }

            RxHelper.subscribe(new w_2<>(o_2.m(""), ApiRepository.INSTANCE),
                    ResultCallbackDispatcher.ERROR, ConfigCallback.RESULT);

            AppContextProvider.context = this.getApplicationContext();
            ServiceConfig.Builder builder = new ServiceConfig.Builder();
            ConfigHolder configHolder = ConfigHolder.Holder.INSTANCE;
            synchronized (configHolder) {
                configHolder.serviceConfig = new ServiceConfig(builder);
                configHolder.cachedFirst = null;
                configHolder.cachedSecond = null;
                configHolder.cachedThird = null;
                configHolder.cachedFourth = null;
            }
            builder.callback = new DefaultCallback();
            SdkInitializer.init();

            RxHelper.execute(new w_2<>(o_2.m(""), new RegionCodeLoader()));

            // 初始化第三方SDK
            initThirdPartySdks();

            BillingManager2.getInstance();

            synchronized (StartupTask.class) {
                if (StartupTask.instance == null) {
                    StartupTask.instance = new StartupTask(this);
                }
            }
        }

        // A stored value of 0 means no version code has been saved yet, which is treated as a
        // first install.
        int appVersionCode = AppPreferences.getInstance().getInt("app_version_code");

        if (AppPreferences.getInstance().getBoolean("need_show_game_red_badge") && appVersionCode == 0) {
            AppPreferences.getInstance().putBoolean("need_show_game_red_badge", false);
        }

        // 21 is this build's version code, the same value given to MetaDataLoader. A stored value
        // above 0 that differs from 21 means the app was updated. Session info is then refreshed
        // and the cached CC API response file is deleted, with delete failures ignored.
        if (appVersionCode != 21) {
            //更新过版本
            if (appVersionCode > 0) {
                SessionManager.getInstance().updateMainInfo(null);
                SessionManager.getInstance().refreshMainInfo(null);
                FileCache fileCache = FileCache.getInstance();
                String fileName = fileCache.getFileName(CCRepository.getCCApiCacheKey());
                File file = new File(fileCache.directory, fileName);
                try {
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
            AppPreferences.getInstance().putInt("app_version_code", 21);
        }

        AsciiEncoder.initPipelines();
        // Set last, so MAIN is recorded only after the main-process setup has run. The webview
        // process sets WEBVIEW instead.
        ProcessMode.current = ConfigCallback.MAIN;
        // Create the download cache
        ChatManager chatManager = ChatManager.getInstance();
        // Created only if absent, so an existing cache is kept.
        if (chatManager.downloadCache == null) {
            chatManager.downloadCache = new DownloadCache();
        }
        RxHelper.execute(new ni.d_2<>(new s_2(this, 4)));
    }

    /**
     * Requests the Firebase app instance id on an executor created once, with a queue bound of
     * 100. If scheduling fails, the failure is logged and wrapped in a failed Task, so the
     * completion listener runs either way.
     */
    public final void initThirdPartySdks() {
        // Request the Firebase app instance id
        {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Task task;
            try {
                AppInstanceIdExecutor executor;
                synchronized (FirebaseAnalytics.class) {
                    if (firebaseAnalytics.b == null) {
                        ArrayBlockingQueue queue = new ArrayBlockingQueue<>(100);
                        firebaseAnalytics.b = new AppInstanceIdExecutor(queue);
                    }
                    executor = firebaseAnalytics.b;
                }
                task = Tasks.call(executor, new AppInstanceIdCallable(firebaseAnalytics));
            } catch (RuntimeException e) {
                firebaseAnalytics.a.zzA(5, "Failed to schedule task for getAppInstanceId", null, null, null);
                task = Tasks.forException(e);
            }
            task.addOnCompleteListener(new LogCompletionListener());
        }
        // Start the periodic task
        mainHandler.post(periodicTask);

        //Initialize AppsFlyer
        {
            synchronized (AppsFlyerTracker.class) {
                if (AppsFlyerTracker.instance == null) {
                    AppsFlyerTracker.instance = new AppsFlyerTracker(instance);
                }
            }
        }

        //Initialize Adjust
        {
            // Adjust is configured with the "production" environment. Its lifecycle callbacks pass
            // through the override below and are registered normally.
            if (AdjustTracker.instance == null) {
                synchronized (AdjustTracker.class) {
                    if (AdjustTracker.instance == null) {
                        AdjustTracker.instance = new AdjustTracker(instance);
                    }
                }
            }
            String adjustToken = instance.getString(R.string.adjust_token);
            AdjustConfig config = new AdjustConfig(instance, adjustToken, "production");
            Adjust.onCreate(config);
            instance.registerActivityLifecycleCallbacks(new AdjustTracker.LifecycleCallbacks());
        }

        new StartupTracker().start();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        com.bumptech.glide.b_2.c(getApplicationContext())
             .b();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Runs for every trim level, not only the severe ones.
        com.bumptech.glide.b_2.c(getApplicationContext())
             .b();
    }

    /**
     * A null callback reaches the platform unchanged. The check matches by class-name prefix, so
     * any AppsFlyer callback class is caught and produces one event per registration attempt.
     */
    @Override
    public final void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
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
