package app.callbacks2;

import app.codec.ConversationService;
import app.databinding.VoiceReplayBinding;
import app.databinding.WebViewBinding;

import adapters.MessageListAdapter;
import analyticsapi.AnalyticsConnection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import cct.CctBackend;
import cctmodel.LogResponseParser;
import chatcache.ThreadConstants;
import chatitems.MessageHolder;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.User;

import com.android.billingclient.api.y_2;
import com.google.android.exoplayer2.x_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.chat.content.user.UserMessageLoader;
import com.lorvavan.chat.module.home.ActivityConfigLoader;
import com.lorvavan.chat.module.home.MultiCallback;
import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.module.live.fragment.BaseLiveCallFragment;
import com.lorvavan.chat.module.maintanance.MaintenanceDialogActivity;
import com.lorvavan.chat.module.maintanance.MaintenancePrepareDialogActivity;
import com.lorvavan.chat.module.messages.converstions.ConversationListFragment;
import com.lorvavan.chat.module.paymenthistory.PaymentHistoryActivity;
import com.lorvavan.chat.module.profile.ProfileDetailFragment;
import com.lorvavan.chat.module.samecity.RegionSelection;
import com.lorvavan.chat.module.samecity.SameCityViewModel;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import crashanalytics.DeferredAnalytics;
import crashanalytics.SettingsErrorContinuation;
import crashanalytics.StartupTask;
import crashcore.AppInfo;
import crashcore.BackgroundInitTask;
import crashcore.BackgroundWorker;
import crashcore.BuildIdInfo;
import crashcore.CollectionArbiter;
import crashcore.CrashController;
import crashcore.CrashCore;
import crashcore.CrashListener;
import crashcore.CrashUtils;
import crashcore.DeviceIdManager;
import crashcore.ExecutorFactory;
import crashcore.InstallSource;
import crashcore.PreviousCrashCheck;
import crashcore.ReportCoordinator;
import crashcore.SessionIdGenerator;
import crashcore.SessionOpener;
import crashcore.TaskUtils;
import crashcore.TimeProvider;
import crashcore.UncaughtHandler;
import crashfiles.CrashFileStore;
import crashlog.LogFiles;
import crashlog.UserData;
import crashnative.NativeComponent;
import crashnative.NativeComponentProxy;
import crashnative.PlatformInfoProvider;
import crashsettings.CacheBehavior;
import crashsettings.CrashSettings;
import crashsettings.CrashSettingsController;
import crashsettings.SettingsFetch;
import crashsettings.SettingsHttpCall;
import crashsettings.SettingsParser;
import crashsettings.SettingsRequest;

import db.RemoteLoader;
import deferred.DeferredValue;
import deferred.ValueProvider;
import device.AdIdHelper;
import device.AdIdSource;
import encoding.EncoderException;
import engine.VideoEngine;
import errors.ErrorHandler;
import eventstore.MetricsStore;
import gallery.MediaDeleteFragment;
import app.ixvenix.InputCallbackAdapter;
import installations.InstallationsApi;
import listeners.ListenerGroup;
import app.tlog.TLog;
import app.chat.model.BaseMessage;
import app.chat.message.MessageUtils;
import network.HttpFactory;
import payment.ChromeTabVerifier;
import prefs.Prefs;
import app.chat.message2.FileMessage;
import app.chat.message2.VoiceMessage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.webrtc.SurfaceViewRenderer;

import io.reactivex.functions.Consumer;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import stacktrace.CompositeTrimStrategy;
import stacktrace.TrimStrategy;
import status.MaintenanceChecker;
import tracking.EventReporter;
import viewmodels.LoadingViewModel;
import voice.VoiceReplayController;
import web.UrlHelper;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} is the object the callback acts on.
 */
public final class MultiTaskCallback implements Interceptor, MetricsStore.Function, x_2.e_2, ListenerGroup.Action,
        DeferredValue.Handler, Continuation, OnCompleteListener, ObservableOnSubscribe, Consumer, CompletableOnSubscribe,
        SingleOnSubscribe, ActivityConfigLoader.ActivityHost {
    /**
     * Every interface method switches on kind independently and casts target to the type its
     * branch expects. A kind paired with the wrong target therefore fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MultiTaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Unlisted kinds fall to the default branch, which treats target as a MediaDeleteFragment.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 9: {
                RemoteLoader.Callback callback = (RemoteLoader.Callback) target;
                Throwable error = (Throwable) o;
                // A null callback drops the error.
                if (callback != null) {
                    callback.onFailure(error);
                }
                return;
            }
            case 10: {
                ChromeTabVerifier.VerifyTask task = (ChromeTabVerifier.VerifyTask) target;
                Throwable error = (Throwable) o;
                // "from" is added to the task's own extras before reporting, so the report
                // includes it.
                Bundle extras = task.extras;
                extras.putString("from", "chromeTab");
                // A null error is reported with an empty message.
                EventReporter.reportVerify("failed", "verify failed", extras, error != null ? error.getMessage() : "");
                task.finish("failed", "exception");
                return;
            }
            case 11: {
                AbsMessageFragment fragment = (AbsMessageFragment) target;
                List list = (List) o;
                // If the activity is gone, nothing changes, and that includes isLoadingHistory.
                if (UIHelper.isValidActivity(fragment.getActivity())) {
                    fragment.isLoadingHistory = false;
                    // a full page of 30 means more history may follow
                    fragment.loadMoreHelper.hasMore = list.size() >= 30;
                    // A short page ends the history. For example 12 items set hasMore false and
                    // call onHistoryEnd, while exactly 30 items do neither.
                    if (list.size() < 30) {
                        fragment.onHistoryEnd(list);
                    }
                    fragment.isFirstLoad = false;
                    MessageListAdapter adapter = fragment.adapter;
                    ArrayList items = fragment.buildItems(list);
                    // The adapter contents are replaced, not appended.
                    adapter.items.clear();
                    adapter.items.addAll(items);
                    adapter.notifyDataSetChanged();
                    fragment.recyclerView.scrollToPosition(fragment.adapter.items.size() - 1);
                }
                return;
            }
            case 13: {
                VoiceReplayController controller = (VoiceReplayController) target;
                ((VoiceReplayBinding) controller.binding).progressBar.setProgress(0);
                return;
            }
            case 15: {
                UserMessageLoader loader = (UserMessageLoader) target;
                MessageUserFragment.handleLoadError(loader.host);
                return;
            }
            case 17:
                ((ErrorHandler) target).onError((Throwable) o);
                return;
            case 20: {
                LoadingViewModel viewModel = (LoadingViewModel) target;
                viewModel.loading.k(Boolean.FALSE);
                return;
            }
            case 22: {
                BaseLiveCallFragment fragment = (BaseLiveCallFragment) target;
                ((VideoEngine.RendererCallback) o).onRenderer(LiveCameraManager.INSTANCE.remoteRenderer);
                return;
            }
            case 23: {
                MaintenanceChecker checker = (MaintenanceChecker) target;
                VCProto.MaintananceStatusResponse response = (VCProto.MaintananceStatusResponse) o;
                // The requesting flag is cleared first, so another check can start even when the
                // response is ignored.
                checker.requesting.set(false);
                if (response != null && response.status == 1) {
                    response.toString();
                    // A dialog needs status 1, a nonzero maintenance status, and a non-empty title
                    // and description. Maintenance status 1 shows the prepare dialog, 2 the
                    // maintenance dialog, and other values show nothing.
                    if (response.maintananceStatus != 0 && !TextUtils.isEmpty(response.description)
                            && !TextUtils.isEmpty(response.title)) {
                        int maintananceStatus = response.maintananceStatus;
                        if (1 == maintananceStatus) {
                            MaintenancePrepareDialogActivity.show(response.title, response.description);
                        } else if (2 == maintananceStatus) {
                            MaintenanceDialogActivity.show(response.title, response.description);
                        }
                    }
                }
                return;
            }
            case 24: {
                ConversationListFragment fragment = (ConversationListFragment) target;
                fragment.showLoadFailed();
                return;
            }
            case 25: {
                PaymentHistoryActivity activity = (PaymentHistoryActivity) target;
                VCProto.PaymentHistoryTokenResponse response = (VCProto.PaymentHistoryTokenResponse) o;
                Objects.toString(response);
                // Without a binding, the token and page stay untouched.
                if (activity.binding != null) {
                    // The token is empty unless status is 1. It is assigned before buildPageUrl
                    // runs.
                    activity.token = response != null && response.status == 1 ? response.token : "";
                    activity.buildPageUrl();
                    WebView webView = ((WebViewBinding) activity.binding).webView;
                    // Errors from building or loading the URL are printed and swallowed.
                    try {
                        webView.loadUrl(UrlHelper.build(activity.pageUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 26: {
                ProfileDetailFragment fragment = (ProfileDetailFragment) target;
                fragment.hideLoadingDialog();
                return;
            }
            case 27: {
                SameCityViewModel viewModel = (SameCityViewModel) target;
                VCProto.SameCityRegionListResponse response = (VCProto.SameCityRegionListResponse) o;
                // A selection is always posted; on failure it holds no regions.
                RegionSelection selection = new RegionSelection();
                Objects.toString(response);
                if (response != null && response.status == 1 && response.regions != null) {
                    selection.regions = response.regions;
                    for (int i = 0; i < response.regions.length; i++) {
                        VCProto.SameCityRegionInfo info = response.regions[i];
                        // The first region marked selected wins. If none is marked, selectedIndex
                        // and selected keep their defaults.
                        if (info.isSelected) {
                            selection.selectedIndex = i;
                            selection.selected = info;
                            break;
                        }
                    }
                }
                viewModel.regionSelection.l(selection);
                return;
            }
            default: {
                MediaDeleteFragment fragment = (MediaDeleteFragment) target;
                fragment.hideLoadingDialog();
                EventReporter.reportDelete("fail");
                Context context = App.instance;
                Toast.makeText(context, context.getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        try {
            switch (kind) {
                case 0:
                    CctBackend transport = (CctBackend) target;
                    final CctBackend.Request request = (CctBackend.Request) o;
                    URL finalUrl = request.url;
                    if (Log.isLoggable(TLog.getTag("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", finalUrl);
                    }
                    HttpURLConnection conn = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms. The read timeout comes from the
                    // transport.
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(transport.readTimeout);
                    conn.setDoOutput(true);
                    // Redirects are not followed. A 301, 302 or 307 is returned with its Location
                    // so the caller can resend.
                    conn.setInstanceFollowRedirects(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    conn.setRequestProperty("Content-Encoding", "gzip");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept-Encoding", "gzip");
                    final String apiKey = request.apiKey;
                    // The API key header is sent only when a key is present.
                    if (apiKey != null) {
                        conn.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The nested try blocks close the gzip stream and then the output stream.
                    // Close failures are attached to the original error as suppressed, the same as
                    // try-with-resources.
                    try {
                        OutputStream os = conn.getOutputStream();
                        try {
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(os);
                            try {
                                transport.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                            } catch (Throwable e5) {
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable e6) {
                                    e5.addSuppressed(e6);
                                }
                                throw e5;
                            }
                            // Closing the gzip stream writes the end of the compressed body. It
                            // must happen before getResponseCode so the full request is sent.
                            gzipOutputStream.close();
                        } catch (Throwable e7) {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (Throwable e8) {
                                    e7.addSuppressed(e8);
                                }
                            }
                            throw e7;
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (ConnectException | UnknownHostException e9) {
                        Log.isLoggable(TLog.getTag("CctTransportBackend"), 6);
                        return new CctBackend.Response(500, null, 0L);
                    } catch (EncoderException | IOException e) {
                        Log.isLoggable(TLog.getTag("CctTransportBackend"), 6);
                        return new CctBackend.Response(400, null, 0L);
                    }
                    final int responseCode = conn.getResponseCode();
                    if (Log.isLoggable(TLog.getTag("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", responseCode);
                    }
                    TLog.logIfDebug("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"));
                    TLog.logIfDebug("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"));
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode == 200) {
                            final InputStream inputStream = conn.getInputStream();
                            final CctBackend.Response response;
                            try {
                                // The body is decompressed only when the response declares gzip
                                // encoding.
                                InputStream inputStream2 = "gzip".equals(conn.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                                try {
                                    final long nextRequestWaitMillis = LogResponseParser.parse(new BufferedReader(new InputStreamReader(inputStream2))).nextRequestWaitMillis;
                                    response = new CctBackend.Response(responseCode, null, nextRequestWaitMillis);
                                } catch (Throwable e12) {
                                    if (inputStream2 != null) {
                                        try {
                                            inputStream2.close();
                                        } catch (Throwable e13) {
                                            e12.addSuppressed(e13);
                                        }
                                    }
                                    throw e12;
                                }
                                if (inputStream2 != null) {
                                    inputStream2.close();
                                }
                            } catch (Throwable e14) {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable e15) {
                                        e14.addSuppressed(e15);
                                    }
                                }
                                throw e14;
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            return response;
                        } else {
                            // For any status other than 200, the body is not read and no wait time
                            // is returned.
                            return new CctBackend.Response(responseCode, null, 0L);
                        }
                    } else {
                        final String headerField = conn.getHeaderField("Location");
                        // A redirect without a Location header makes new URL(null) throw. That
                        // exception leaves through sneakyThrow.
                        return new CctBackend.Response(responseCode, new URL(headerField), 0L);
                    }
                case 1:
                    MetricsStore store = (MetricsStore) target;
                    SQLiteDatabase db = (SQLiteDatabase) o;
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // Dropped-event rows are cleared and the upload time is stamped as a numeric
                    // literal through the same database handle.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    return null;
                default:
                    // Rows are grouped by the long in column 0. Each group is a set, created on
                    // first sight, of metadata built from columns 1 and 2.
                    Cursor cursor = (Cursor) o;
                    Map map2 = (Map) target;
                    while (cursor.moveToNext()) {
                        final long l1 = cursor.getLong(0);
                        Set set = (Set) map2.get(Long.valueOf(l1));
                        if (set == null) {
                            set = new HashSet();
                            map2.put(Long.valueOf(l1), set);
                        }
                        set.add(new MetricsStore.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave apply unchanged through its unchecked signature.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the native component once the deferred provider supplies it.
     */
    @Override
    public void handle(ValueProvider provider) {
        NativeComponentProxy crashlytics = (NativeComponentProxy) target;
        Log.isLoggable("FirebaseCrashlytics", 3);
        final NativeComponent deferredCrashlyticsNative = (NativeComponent) provider.get();
        crashlytics.nativeRef.set(deferredCrashlyticsNative);
    }

    /**
     * Kind 0 returns the target unchanged as the component. Every other kind builds and wires the
     * full crash-reporting stack.
     */
    @Override
    public Object create(DependencyContainer componentContainer) {
        switch (kind) {
            case 0:
                return target;
            default:
                FirebaseApp firebaseApp = componentContainer.get(FirebaseApp.class);
                DeferredValue deferredCrashlyticsNative = componentContainer.getDeferred(NativeComponent.class);
                DeferredValue deferredAnalyticsEvents = componentContainer.getDeferred(AnalyticsConnection.class);
                InstallationsApi firebaseInstallationsApi = componentContainer.get(InstallationsApi.class);
                firebaseApp.a();
                final Context context = firebaseApp.a;
                final String packageName = context.getPackageName();
                final CrashFileStore fileStore = new CrashFileStore(context);
                final CollectionArbiter dataCollectionArbiter = new CollectionArbiter(firebaseApp);
                final DeviceIdManager idManager = new DeviceIdManager(context, packageName, firebaseInstallationsApi, dataCollectionArbiter);
                final NativeComponentProxy crashlyticsNativeComponent = new NativeComponentProxy(deferredCrashlyticsNative);
                final DeferredAnalytics analyticsEventLogger = new DeferredAnalytics(deferredAnalyticsEvents);
                // A single thread serializes all exception-handler work.
                final ExecutorService backgroundExecutor = ExecutorFactory.newSingleThread("Crashlytics Exception Handler");
                final MultiCallback analyticsEventLogger2 = new MultiCallback(analyticsEventLogger, 4);
                final InputCallbackAdapter analyticsEventLogger3 = new InputCallbackAdapter(analyticsEventLogger, 7);
                final CrashCore crashlyticsCore = new CrashCore(firebaseApp, idManager, crashlyticsNativeComponent, dataCollectionArbiter, analyticsEventLogger2, analyticsEventLogger3, fileStore, backgroundExecutor);
                firebaseApp.a();
                final String googleAppId = firebaseApp.c.b;
                final String packageName2 = CrashUtils.getBuildId(context);
                final List<BuildIdInfo> buildIdInfo = new ArrayList<>();
                final int lib_id = CrashUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_lib", "array");
                final int arch_id = CrashUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_arch", "array");
                final int build_id_id = CrashUtils.getResourceId(context, "com.google.firebase.crashlytics.build_ids_build_id", "array");
                // All three resource arrays must exist. If any is missing, the build-id list stays
                // empty.
                if (lib_id != 0 && arch_id != 0 && build_id_id != 0) {
                    final String[] buildIdLibs = context.getResources().getStringArray(lib_id);
                    final String[] buildIdArches = context.getResources().getStringArray(arch_id);
                    final String[] buildIdBuildIds = context.getResources().getStringArray(build_id_id);
                    // The arrays are zipped by index only when all lengths match. For example 3
                    // libs, 3 arches and 2 ids add nothing.
                    if (buildIdLibs.length != buildIdBuildIds.length || buildIdArches.length != buildIdBuildIds.length) {
                        String.format("Lengths did not match: %d %d %d", buildIdLibs.length, buildIdArches.length, buildIdBuildIds.length);
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    } else {
                        for (int i2 = 0; i2 < buildIdBuildIds.length; i2++) {
                            buildIdInfo.add(new BuildIdInfo(buildIdLibs[i2], buildIdArches[i2], buildIdBuildIds[i2]));
                        }
                    }
                } else {
                    String.format("Could not find resources: %d %d %d", lib_id, arch_id, build_id_id);
                    Log.isLoggable("FirebaseCrashlytics", 3);
                }
                Log.isLoggable("FirebaseCrashlytics", 3);
                for (final BuildIdInfo build_info : buildIdInfo) {
                    String.format("Build id for %s on %s: %s", build_info.library, build_info.arch, build_info.buildId);
                    Log.isLoggable("FirebaseCrashlytics", 3);
                }
                final PlatformInfoProvider buildIdProvider = new PlatformInfoProvider(context);
                final String versionName;
                final String versionCode;
                try {
                    final String packageName3 = context.getPackageName();
                    final String amazonAppId = idManager.getInstallerPackageName();
                    final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName3, 0);
                    versionCode = Integer.toString(packageInfo.versionCode);
                    // A null versionName is reported as "0.0".
                    versionName = (packageInfo.versionName == null) ? "0.0" : packageInfo.versionName;
                    final AppInfo buildInfo = new AppInfo(googleAppId, packageName2, buildIdInfo, amazonAppId, packageName3, versionCode, versionName, buildIdProvider);
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    final ExecutorService launchExecutor = ExecutorFactory.newSingleThread("com.google.firebase.crashlytics.startup");
                    final HttpFactory gzipCompressor = new HttpFactory(5);
                    final String id = idManager.getInstallerPackageName();
                    final TimeProvider smileJsonTransform = new TimeProvider();
                    final SettingsParser spiJsonTransform = new SettingsParser(smileJsonTransform);
                    final androidx.mediarouter.media.a_2 dataCollectionArbiter2 = new androidx.mediarouter.media.a_2(fileStore);
                    final SettingsHttpCall retrofitSettingsHTTPRequest = new SettingsHttpCall(String.format(Locale.US, "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings", googleAppId), gzipCompressor);
                    // Manufacturer and model are stripped of invalid characters and joined as
                    // "manufacturer/model".
                    final String appIdentifier = String.format(Locale.US, "%s/%s", Build.MANUFACTURER.replaceAll(DeviceIdManager.INVALID_CHARS, ""), Build.MODEL.replaceAll(DeviceIdManager.INVALID_CHARS, ""));
                    final String buildVersion = Build.VERSION.INCREMENTAL.replaceAll(DeviceIdManager.INVALID_CHARS, "");
                    final String displayVersion = Build.VERSION.RELEASE.replaceAll(DeviceIdManager.INVALID_CHARS, "");
                    // The instance id is built from these four values. Nulls are dropped, dashes
                    // are removed and each value is lower-cased, then the values are sorted and
                    // joined. For example "B-1" and "a2" become "b1" and "a2", sort to "a2b1", and
                    // that string is hashed.
                    final String[] rawAppIdSegments = {CrashUtils.getBuildId(context), googleAppId, versionName, versionCode};
                    List<String> appIdSegments = new ArrayList<>();
                    for (final String rawAppIdSegment : rawAppIdSegments) {
                        if (rawAppIdSegment != null) {
                            appIdSegments.add(rawAppIdSegment.replace("-", "").toLowerCase(Locale.US));
                        }
                    }
                    Collections.sort(appIdSegments);
                    final StringBuilder output = new StringBuilder();
                    for (final String segment : appIdSegments) {
                        output.append(segment);
                    }
                    final String finalAppId = output.toString();
                    String encoded = null;

                    // If every value was null or empty, encoded stays null. If SHA-1 is
                    // unavailable, it stays the empty string set below.
                    if (finalAppId.length() > 0) {
                        byte[] finalBytes = finalAppId.getBytes();
                        encoded = "";
                        try {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                            messageDigest.update(finalBytes);
                            encoded = CrashUtils.toHex(messageDigest.digest());
                        } catch (NoSuchAlgorithmException ex) {
                            // without SHA-1 the instance id stays empty
                        }
                    }

                    // The install source depends only on whether an installer package name was
                    // found.
                    final int crashlyticsInstallId = (id != null ? InstallSource.APP_STORE : InstallSource.DEVELOPER).getId();
                    final SettingsRequest appData = new SettingsRequest(googleAppId, appIdentifier, buildVersion, displayVersion, idManager, encoded, versionName, versionCode, crashlyticsInstallId);
                    final CrashSettingsController settingsController = new CrashSettingsController(context, appData, smileJsonTransform, spiJsonTransform, dataCollectionArbiter2, retrofitSettingsHTTPRequest, dataCollectionArbiter);
                    final CacheBehavior settingsCacheBehavior = CacheBehavior.USE_CACHE;
                    // When the stored instance identifier differs from the current instance id,
                    // the cached settings are not used as final and a fresh fetch is scheduled.
                    final boolean instanceChanged = !settingsController.context.getSharedPreferences("com.google.firebase.crashlytics", 0).getString("existing_instance_identifier", "").equals(settingsController.request.instanceId);
                    final AtomicReference<TaskCompletionSource<CrashSettings>> settingsSkipCacheRef = settingsController.pendingSettings;
                    final AtomicReference<CrashSettings> settingsRef = settingsController.currentSettings;
                    final Task waitForSettings;
                    CrashSettings settings;
                    // The cache is used only when the instance is unchanged and loading succeeds.
                    // Otherwise expired cached settings are still published as interim values, and
                    // a network fetch waits on data collection.
                    if (!instanceChanged && (settings = settingsController.loadSettings(settingsCacheBehavior)) != null) {
                        settingsRef.set(settings);
                        settingsSkipCacheRef.get().trySetResult(settings);
                        waitForSettings = Tasks.forResult(null);
                    } else {
                        final CrashSettings settings2 = settingsController.loadSettings(CacheBehavior.IGNORE_CACHE_EXPIRATION);
                        if (settings2 != null) {
                            settingsRef.set(settings2);
                            settingsSkipCacheRef.get().trySetResult(settings2);
                        }
                        final CollectionArbiter fetchDataCollectionArbiter = settingsController.arbiter;
                        final Task dataCollectionPermission = fetchDataCollectionArbiter.explicitApproval.getTask();
                        final Task automaticDataCollection;
                        synchronized (fetchDataCollectionArbiter.taskLock) {
                            automaticDataCollection = fetchDataCollectionArbiter.enabledTask.getTask();
                        }
                        final TaskCompletionSource source = new TaskCompletionSource<>();
                        // completes once either data collection task finishes
                        final MultiTaskCallback callback = new MultiTaskCallback(source, 6);
                        // The same callback is attached to both tasks. Its then() uses
                        // trySetResult, so whichever task finishes first completes the source and
                        // the later one is ignored.
                        dataCollectionPermission.continueWith(launchExecutor, callback);
                        automaticDataCollection.continueWith(launchExecutor, callback);
                        // Settings are fetched only if the combined source succeeds.
                        waitForSettings = source.getTask().onSuccessTask(launchExecutor, new SettingsFetch(settingsController));
                    }
                    waitForSettings.continueWith(launchExecutor, new SettingsErrorContinuation());
                    final BackgroundWorker backend = crashlyticsCore.worker;
                    final CrashFileStore fileStore_crash = crashlyticsCore.fileStore;
                    boolean canUseBuildId = true;

                    // RequireBuildId is read as a bool resource first, then as a string resource,
                    // and defaults to true. parseBoolean makes any string other than "true"
                    // (ignoring case) false.
                    if (crashlyticsCore.context != null) {
                        final Context tempContext = crashlyticsCore.context;
                        Resources resources = tempContext.getResources();
                        if (resources != null) {
                            final boolean preApprovedResource;
                            String value;
                            final int resourceId = CrashUtils.getResourceId(tempContext, "com.crashlytics.RequireBuildId", "bool");
                            if (resourceId > 0) {
                                preApprovedResource = resources.getBoolean(resourceId);
                            } else {
                                final int valueResourceId = CrashUtils.getResourceId(tempContext, "com.crashlytics.RequireBuildId", "string");
                                if (valueResourceId > 0) {
                                    value = tempContext.getString(valueResourceId);
                                    preApprovedResource = Boolean.parseBoolean(value);
                                } else {
                                    preApprovedResource = true;
                                }
                            }
                            canUseBuildId = preApprovedResource;
                        }
                    }
                    // When a build id is not required, startup continues. When it is required, an
                    // empty build id leads to the IllegalStateException below.
                    if (!canUseBuildId) {
                        // build id not required
                        Log.isLoggable("FirebaseCrashlytics", 2);
                        canUseBuildId = true;
                    } else {
                        canUseBuildId = !TextUtils.isEmpty(buildInfo.buildId);
                    }
                    if (canUseBuildId) {
                        // The session id is read from the static field after the generator is
                        // constructed.
                        new SessionIdGenerator(crashlyticsCore.idManager);
                        final String buildId = SessionIdGenerator.sessionId;
                        boolean success = true;
                        try {
                            // Both markers must exist before the controller is built, because the
                            // controller takes crashMarker.
                            crashlyticsCore.crashMarker = new y_2("crash_marker", fileStore_crash);
                            crashlyticsCore.initializationMarker = new y_2("initialization_marker", fileStore_crash);
                            final UserData flushingUser1 = new UserData(buildId, fileStore_crash, backend);
                            final LogFiles settingsRequestEventListener2 = new LogFiles(fileStore_crash);
                            final TrimStrategy[] stackTraceLimits = {new androidx.appcompat.app.e0_2()};
                            final CompositeTrimStrategy extendedSpecialSignalHandlers = new CompositeTrimStrategy(stackTraceLimits);
                            final ReportCoordinator spiCall = ReportCoordinator.create(crashlyticsCore.context, crashlyticsCore.idManager, crashlyticsCore.fileStore, buildInfo, settingsRequestEventListener2, flushingUser1, extendedSpecialSignalHandlers, settingsController, crashlyticsCore.reportingOptions);
                            crashlyticsCore.controller = new CrashController(crashlyticsCore.context, backend, crashlyticsCore.idManager, crashlyticsCore.arbiter, crashlyticsCore.fileStore, crashlyticsCore.crashMarker, buildInfo, flushingUser1, settingsRequestEventListener2, spiCall, crashlyticsCore.nativeComponent, crashlyticsCore.eventLogger);
                            final y_2 marker = crashlyticsCore.initializationMarker;
                            final CrashFileStore markerStore = ((CrashFileStore) marker.b);
                            final String markerName = ((String) marker.a);
                            // a leftover marker means the previous initialization did not finish
                            final boolean markerExists = new File(markerStore.filesDir, markerName).exists();
                            // If the previous-crash check fails or its await throws, no crash is
                            // assumed.
                            final Task hasCrashDataForSessionsTask = backend.submit(new PreviousCrashCheck(crashlyticsCore));
                            try {
                                crashlyticsCore.didCrashOnPreviousExecution = Boolean.TRUE.equals(TaskUtils.await(hasCrashDataForSessionsTask));
                            } catch (Exception e2) {
                                crashlyticsCore.didCrashOnPreviousExecution = false;
                            }
                            final CrashController crashHandler = crashlyticsCore.controller;
                            // The previous default handler is captured before it is replaced and
                            // is passed to the new UncaughtHandler.
                            final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
                            final SessionOpener exceptionHandler = new SessionOpener(crashHandler, buildId);
                            crashHandler.worker.execute(exceptionHandler);
                            final CrashListener nativeCrashHandler = new CrashListener(crashHandler);
                            final NativeComponent crashlyticsNative = crashHandler.nativeComponent;
                            crashHandler.uncaughtHandler = new UncaughtHandler(nativeCrashHandler, settingsController,
                                    oldHandler, crashlyticsNative);
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler.uncaughtHandler);
                            // A marker still on disk triggers a synchronous initialization
                            // attempt, but only when the network looks available. Without the
                            // ACCESS_NETWORK_STATE permission the network is assumed to be
                            // available.
                            if (markerExists) {
                                final boolean hasStateConfiguration = crashlyticsCore.context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
                                final boolean networkAvailable;
                                if (hasStateConfiguration) {
                                    ConnectivityManager cm = (ConnectivityManager) crashlyticsCore.context.getSystemService("connectivity");
                                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                                    networkAvailable = null != activeNetwork && activeNetwork.isConnectedOrConnecting();
                                } else {
                                    networkAvailable = true;
                                }
                                if (networkAvailable) {
                                    final BackgroundInitTask transportInitialization = new BackgroundInitTask(crashlyticsCore, settingsController);
                                    Log.isLoggable("FirebaseCrashlytics", 3);
                                    final Future<?> future = crashlyticsCore.handlerExecutor.submit(transportInitialization);
                                    Log.isLoggable("FirebaseCrashlytics", 3);
                                    try {
                                        // Startup blocks for at most 3 seconds. Interruption,
                                        // failure or timeout is swallowed, and success is set to
                                        // false whatever the outcome.
                                        future.get(3L, TimeUnit.SECONDS);
                                    } catch (final InterruptedException | ExecutionException | TimeoutException e) {
                                        // waiting for the synchronous initialization is best effort
                                    }
                                    success = false;
                                }
                            }
                        } catch (Exception e3) {
                            crashlyticsCore.controller = null;
                            success = false;
                        }
                        if (success) {
                            Log.isLoggable("FirebaseCrashlytics", 3);
                        }
                        // The startup task is scheduled on the launch executor in every path that
                        // reaches here, successful or not.
                        Tasks.call(launchExecutor, new StartupTask(success, crashlyticsCore, settingsController));
                        return new FirebaseCrashlytics(crashlyticsCore);
                    } else {
                        throw new IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin");
                    }
                } catch (final PackageManager.NameNotFoundException e2) {
                    return null;
                }
        }
    }

    /**
     * Only the intent in target is used; the task's result is ignored.
     */
    @Override
    public void onComplete(Task task) {
        com.google.firebase.messaging.h0_2.a((Intent) target);
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        BaseMessage message = (BaseMessage) target;
        Message message4 = message.getMessage();
        // A message without a stored entity is not updated.
        if (message4 != null) {
            try {
                DaoCore.daoSession.getMessageDao().update(message4);
            } catch (Exception e2) {
                // a failed update is ignored
            }
        }
    }

    /**
     * Copies a task's outcome into the target source. The try* setters make every completion after
     * the first a no-op. A failed task with no exception, such as a cancelled one, leaves the
     * source pending.
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource completion = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            completion.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            if (null != exception) {
                completion.trySetException(task.getException());
            }
        }
        return null;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 8:
                App app = (App) target;
                final String advertisingId = AdIdHelper.getAdvertisingId(app.getApplicationContext());
                // The advertising id is saved only when it is non-empty and differs from the
                // stored one.
                if (!TextUtils.isEmpty(advertisingId) && !TextUtils.equals(advertisingId, Prefs.get().getString("adid", ""))) {
                    Prefs.get().saveString("adid", advertisingId);
                }
                return;
            case 19:
                // Emits exactly one sender id, then completes.
                String entityID = ((MessageHolder) target).message.getSender().getEntityID();
                emitter.onNext(entityID);
                emitter.onComplete();
                return;
            case 21:
                SurfaceViewRenderer surfaceView = (SurfaceViewRenderer) target;
                if (null != surfaceView) {
                    surfaceView.release();
                }
                return;

            default:
                AdIdSource deviceUtils = (AdIdSource) target;
                final String advertisingId2;
                // On this manufacturer the id is read from secure settings; elsewhere it comes
                // from the helper.
                if ("Amazon".equals(Build.MANUFACTURER)) {
                    android.content.ContentResolver contentResolver = deviceUtils.context.getContentResolver();
                    advertisingId2 = Settings.Secure.getString(contentResolver, "advertising_id");
                } else {
                    advertisingId2 = AdIdHelper.getAdvertisingId(deviceUtils.context);
                }
                // An empty id completes the stream without a value.
                if (!TextUtils.isEmpty(advertisingId2)) {
                    emitter.onNext(advertisingId2);
                }
                emitter.onComplete();
                return;
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (kind) {
            case 14:
                // A row that is not found is emitted as a null success.
                Message message = DaoCore.fetchEntityWithProperty(
                        Message.class,
                        MessageDao.Properties.Id,
                        ((FileMessage) target).dbId);
                BaseMessage message2 = null;
                if (message != null) {
                    message2 = MessageUtils.convertMessage(message);
                    // Voice messages are marked with "message-reply" and saved back.
                    if (message2 instanceof VoiceMessage) {
                        message.setValueForKey(Boolean.TRUE, "message-reply");
                        DaoCore.updateEntity(message);
                    }
                }
                emitter.onSuccess(message2);
                return;
            default:
                String string = (String) target;
                // The cached user is preferred; the service lookup runs only on a cache miss.
                User user1 = ThreadConstants.findCachedUser(string);
                if (user1 == null) {
                    user1 = ConversationService.get().loadUserFromJid(string);
                }
                emitter.onSuccess(user1);
                return;

        }

    }

    // Rethrows checked exceptions unchanged through the unchecked signature of apply.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable leaves unchanged even when it is
        // checked. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)" so the compiler sees the method end.
        throw (T) thrown;
    }
}
