package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Toast;

import app.codec.ConversationService;
import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.ImageUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import com.torletor.apprtc.CameraCapturerFactory;
import com.torletor.apprtc.RtcMediaManager;
import com.torletor.apprtc.video.ProxyVideoSink;
import com.torletor.apprtc.video.VideoFrameProcessor;
import com.torletor.apprtc.video.VideoFrameProcessorOptions;
import v1.UploadResult;
import app.prefs.ConfigPreferences;
import rtc.RtcService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.webrtc.Camera1Capturer;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioUtils;

/**
 * Singleton that owns the shared camera capturer, the local and remote renderers and the EGL
 * context. Handler messages 1002 and 1003 request a deferred release.
 */
public final class LiveCameraManager implements Handler.Callback, RendererCommon.RendererEvents {
    public static final LiveCameraManager INSTANCE = new LiveCameraManager();
    /**
     * Static so that CaptureStopper can stop the capturer and clear it outside any instance.
     */
    public static CameraVideoCapturer activeCapturer; //当前打开的摄像机
    public final Handler mainHandler;
    public final LinkedList<RtcService.FirstFrameListener> firstFrameCallbacks = new LinkedList<>();
    public final ArrayList<Object> pendingSinks = new ArrayList<>();
    public final Object lock = new Object();
    /**
     * Reads logSink into a local once, so a concurrent reset to null cannot land between the check
     * and the call. Exceptions are swallowed so a failing sink never breaks WebRTC logging.
     */
    public final Loggable logCallback = new Loggable() {
        @Override
        public void onLogMessage(String message, Logging.Severity severity, String tag) {
            try {
                final Loggable sink = logSink;
                if (sink != null) {
                    sink.onLogMessage(message, severity, tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public RtcService peerClient;
    public SurfaceViewRenderer localRenderer, remoteRenderer; //本地、对方视频预览
    public Camera.CameraInfo[] cameraInfos;
    public int frontCameraIndex;
    public boolean switchingCamera;
    public WebrtcSnapshotFilter capturerSession;
    public volatile EglBase eglBase;
    public Loggable logSink;
    /**
     * Runs while holding the captureListeners lock. Code that adds or removes listeners must lock
     * the same list, or iteration can fail.
     */
    public final WebrtcSnapshotFilter.FrameFilteredListener capturerEvents = new WebrtcSnapshotFilter.FrameFilteredListener() {
        @Override
        public void onFrameFiltered() {
            synchronized (captureListeners) {
                for (final WebrtcSnapshotFilter.FrameFilteredListener next : captureListeners) {
                    if (next != null) {
                        next.onFrameFiltered();
                    }
                }
            }
        }
    };
    public final ProxyVideoSink frameSink = new ProxyVideoSink();
    /**
     * Forwards the first rendered remote frame to every registered listener, in insertion order.
     */
    public final RtcService.FirstFrameListener frameRenderedCallback = new RtcService.FirstFrameListener() {
        @Override
        public void onFirstFrameRendered() {
            final Iterator<RtcService.FirstFrameListener> iterator = firstFrameCallbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onFirstFrameRendered();
            }
        }
    };
    public final ArrayList<WebrtcSnapshotFilter.FrameFilteredListener> captureListeners;
    public SharedPreferences prefs;

    public LiveCameraManager() {
        super();
        // Bound to the main looper, so release messages run on the UI thread.
        this.mainHandler = new Handler(App.instance.getMainLooper(), this);
        this.captureListeners = new ArrayList<>();
        this.prefs = App.instance.getSharedPreferences("chat_sdk_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Does nothing while the local renderer is still attached to a view, so detach it first, as
     * message 1003 does. Sources are disposed before the capturer is stopped. The EGL context is
     * released last because the renderer was initialised with it.
     */
    public void releaseCapture() {
        synchronized (this) {
            if (localRenderer != null && localRenderer.getParent() != null) {
                return;
            }
            if (LiveCameraManager.activeCapturer != null) {
                RtcMediaManager mediaManager = RtcMediaManager.INSTANCE;
                try {
                    if (mediaManager.videoSource != null) {
                        mediaManager.videoSource.dispose();
                        mediaManager.videoSource = null;
                    }
                    if (mediaManager.mediaSource != null) {
                        mediaManager.mediaSource.dispose();
                        mediaManager.mediaSource = null;
                    }
                    if (mediaManager.capturer != null) {
                        mediaManager.capturer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stopping and disposing the capturer is handed to CaptureStopper through
                // ConversationService rather than done inline.
                ConversationService.execute(Observable.create(new CaptureStopper()));
            }
            if (capturerSession != null) {
                capturerSession.frameListener = null;
                capturerSession = null;
                // Undoes the Camera1Capturer.setFrameFilter(capturerSession) call made in initCapture.
                Camera1Capturer.setFrameFilter(null);
            }
            if (localRenderer != null) {
                final SurfaceViewRenderer renderer = localRenderer;
                ConversationService.execute(Observable.create(emitter -> {
                    renderer.release();
                    emitter.onComplete();
                }));
                localRenderer = null;
            }
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }
            // Detaches the released renderer from the local track's sink.
            frameSink.setTarget(null);
        }
    }

    /**
     * Does nothing until initCapture has created a capture session. Quality comes from config when
     * main_monitor_status is "on". Otherwise it comes from the report_monitor_quality pref,
     * default "50", and a non-numeric value also gives 50. watermark and resourceName are passed
     * on to the screenshot callback.
     */
    public void setMonitorCallback(final String jid, final String resourceName, final String watermark) {
        if (capturerSession != null) {
            // prefs can be null if PreferenceStore supplied none at construction.
            if (prefs == null) {
                prefs = App.instance.getSharedPreferences("chat_sdk_prefs", Context.MODE_PRIVATE);
            }
            int quality;
            if ("on".equals(ConfigPreferences.getInstance().readString("main_monitor_status"))) {
                quality = ConfigPreferences.getInstance().readInt("main_monitor_quality");
            } else {
                try {
                    quality = Integer.valueOf(prefs.getString("report_monitor_quality", "50"));
                } catch (Exception e) {
                    e.printStackTrace();
                    quality = 50;
                }
            }
            capturerSession.bitmapCallback = new MonitorScreenshotCallback(this, quality, watermark, jid, resourceName);
        }
    }

    /**
     * Each resource is created only if missing, so repeated calls are cheap. Synchronized on this,
     * like releaseCapture. It always ends in startCapture, which creates a capturer only when none
     * is active.
     */
    public void initCapture() {
        synchronized (this) {
            if (eglBase == null) {
                // The EGL context must exist before RtcMediaManager.init and renderer init, which
                // both take it.
                eglBase = EglBase.create();
            }
            if (localRenderer == null) {
                WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
                WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
                WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
                WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);
                RtcMediaManager.INSTANCE.init(App.instance, eglBase.getEglBaseContext(), logCallback);
                try {
                    // frontCameraIndex ends as the last camera whose facing is 1 (front), or 0 if
                    // none is. With no cameras, indexing [0] throws; the exception is caught and
                    // setup continues.
                    cameraInfos = new Camera.CameraInfo[Camera.getNumberOfCameras()];
                    frontCameraIndex = 0;
                    for (int i = 0; i < cameraInfos.length; i++) {
                        cameraInfos[i] = new Camera.CameraInfo();
                        Camera.getCameraInfo(i, cameraInfos[i]);
                        if (cameraInfos[i].facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            frontCameraIndex = i;
                        }
                    }
                    int orientation = cameraInfos[frontCameraIndex].orientation;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (localRenderer == null) {
                    localRenderer = new SurfaceViewRenderer(App.instance);
                    // Hardware scaling starts off; attachLocalView turns it on when the view is
                    // placed.
                    localRenderer.setEnableHardwareScaler(false);
                    localRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    localRenderer.setMirror(true);
                }
                localRenderer.init(eglBase.getEglBaseContext(), this);

            }
            if (capturerSession == null) {
                capturerSession = new com.lorvavan.chat.module.live.WebrtcSnapshotFilter();
                int orientation = 0;
                // cameraInfos may be null or short if enumeration failed, so the rotation falls
                // back to 0.
                if (cameraInfos != null && frontCameraIndex >= 0 && frontCameraIndex <= cameraInfos.length - 1) {
                    orientation = cameraInfos[frontCameraIndex].orientation;
                }
                capturerSession.rotation = orientation;
                ConfigPreferences.getInstance().readString("selected_filter_path");
                Camera1Capturer.setFrameFilter(capturerSession);
                capturerSession.frameListener = capturerEvents;
            }
            startCapture();
        }
    }

    /**
     * Each call replaces remoteRenderer and peerClient. The renderer is wired only when peerClient
     * has an EGL base. A failed init is logged, but the sink is still attached.
     */
    public void initRemoteRenderer() {
        remoteRenderer = new SurfaceViewRenderer(App.instance);
        remoteRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        final FilterChain filterChain = new FilterChain();
        filterChain.sharpnessFilter.enabled = false;
        filterChain.enabled = true;
        peerClient = new RtcService(App.instance, eglBase);
        peerClient.firstFrameListener = frameRenderedCallback;
        peerClient.state = RtcService.RtcState.IDLE;
        peerClient.connected = false;
        peerClient.frameProcessor = new VideoFrameProcessor(new VideoFrameProcessorOptions());

        if (remoteRenderer != null) {
            final EglBase rtcEglBase = peerClient.eglBase;
            if (rtcEglBase != null) {
                try {
                    remoteRenderer.init(rtcEglBase.getEglBaseContext(), peerClient);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ProxyVideoSink remoteSink = peerClient.remoteSink;
                remoteSink.setTarget(remoteRenderer);
                peerClient.renderers.add(remoteSink);
            }
        }
    }

    /**
     * Cancels any queued 1002/1003 release so it cannot tear down the renderer being attached now.
     * A View can have only one parent, so it is removed from the old one first. -1 is
     * MATCH_PARENT.
     */
    public void attachLocalView(ViewGroup cameraBox, boolean mediaOverlay) {
        if (cameraBox != null) {
            final Handler mainHandler = this.mainHandler;
            if (mainHandler.hasMessages(1002)) {
                mainHandler.removeMessages(1002);
            }
            if (mainHandler.hasMessages(1003)) {
                mainHandler.removeMessages(1003);
            }
            initCapture();
            if (localRenderer != null) {
                if (localRenderer.getParent() != null) {
                    ((ViewGroup) localRenderer.getParent()).removeView(localRenderer);
                }
                localRenderer.setZOrderMediaOverlay(mediaOverlay);
                localRenderer.setEnableHardwareScaler(true);
                cameraBox.addView(localRenderer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Does nothing until initRemoteRenderer has created remoteRenderer.
     */
    public void attachRemoteView(final ViewGroup anchorBox, final boolean mediaOverlay) {
        if (anchorBox != null && remoteRenderer != null) {
            if (remoteRenderer.getParent() != null) {
                ((ViewGroup) remoteRenderer.getParent()).removeView(remoteRenderer);
            }
            remoteRenderer.setZOrderMediaOverlay(mediaOverlay);
            anchorBox.addView(remoteRenderer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Creates at most one capturer. Preview frames reach localRenderer through frameSink on the
     * local video track.
     */
    public void startCapture() {
        try {
            if (LiveCameraManager.activeCapturer == null) {
                activeCapturer = CameraCapturerFactory.create();
                RtcMediaManager.INSTANCE.startVideoSource(activeCapturer, App.instance, eglBase);
                frameSink.setTarget(localRenderer);
                final RtcMediaManager mediaManager = RtcMediaManager.INSTANCE;
                mediaManager.localVideoTrack.addSink(frameSink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        final int what = message.what;
        switch (what) {
            // The view must be detached before releaseCapture, which returns early while the
            // renderer has a parent. If the renderer is already detached, nothing is released.
            case 1003:
                if (localRenderer != null && localRenderer.getParent() != null) {
                    ((ViewGroup) localRenderer.getParent()).removeView(localRenderer);
                    releaseCapture();
                    break;
                }
                break;
            case 1002:
                releaseCapture();
                break;
        }
        // Every message counts as handled, including unknown codes.
        return true;
    }

    @Override
    public void onFirstFrameRendered() {
    }

    @Override
    public void onFrameResolutionChanged(final int videoWidth, final int videoHeight, final int rotation) {
    }

    /**
     * Clears activeCapturer even when stop or dispose throws, so the next startCapture builds a
     * fresh capturer.
     */
    private static final class CaptureStopper implements ObservableOnSubscribe<Object> {
        @Override
        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            if (LiveCameraManager.activeCapturer != null) {
                try {
                    LiveCameraManager.activeCapturer.stopCapture();
                    LiveCameraManager.activeCapturer.dispose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LiveCameraManager.activeCapturer = null;
            }
        }
    }

    /**
     * Receives frames captured for monitor reports and hands each one to ScreenshotReporter,
     * subscribed on Schedulers.io().
     */
    private final class MonitorScreenshotCallback implements WebrtcSnapshotFilter.BitmapCallback {
       final LiveCameraManager manager;
        private final String jid;
        private final String resourceName;
        private final String watermark;
        private final int quality;

        private MonitorScreenshotCallback(final LiveCameraManager manager, final int quality, final String watermark, final String jid, final String resourceName) {
            super();
            this.manager = manager;
            this.quality = quality;
            this.watermark = watermark;
            this.jid = jid;
            this.resourceName = resourceName;
        }

        @Override
        public void onBitmap(final Bitmap bitmap) {
            Observable.create(new ScreenshotReporter(this, bitmap)).subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), RxJavaPlugins::onError);
        }

        private final class ScreenshotReporter implements ObservableOnSubscribe<Object> {
            private final Bitmap bitmap;
            private final LiveCameraManager.MonitorScreenshotCallback owner;

            private ScreenshotReporter(final LiveCameraManager.MonitorScreenshotCallback owner, final Bitmap bitmap) {
                super();
                this.owner = owner;
                this.bitmap = bitmap;
            }

            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                Thread.currentThread().getName();
                // Fully transparent bitmaps are skipped: no file, no upload, and the emitter is
                // not completed.
                if (!UIHelper.isBitmapTransparent(bitmap)) {
                    // The file name is the current epoch millis inside the reportMonitor dir, e.g.
                    // 1700000000000.webp.
                    final String screenshotPath = App.instance.getFileStreamPath("reportMonitor").getPath() + File.separator + System.currentTimeMillis() + ".webp";
                    final File file = new File(screenshotPath);
                    try {
                        ImageUtils.saveWatermarkedBitmap(screenshotPath, bitmap, quality, watermark);
                        ConversationService.subscribe(ConversationService.getUploadApi().uploadFile(file, null, null), new ReportUploadSuccess(this, file), new ReportUploadError());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    emitter.onComplete();
                }
            }

            private final class ReportUploadError implements Consumer<Throwable> {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.getMessage();
                }
            }

            private final class ReportUploadSuccess implements Consumer<Object> {
                private final File file;
                private final LiveCameraManager.MonitorScreenshotCallback.ScreenshotReporter owner;

                private ReportUploadSuccess(final LiveCameraManager.MonitorScreenshotCallback.ScreenshotReporter owner, final File file) {
                    super();
                    this.owner = owner;
                    this.file = file;
                }

                /**
                 * The local file is deleted only after a successful upload; ReportUploadError
                 * keeps it. The URL is reported only with network and an authenticated session;
                 * otherwise a no-network toast is shown.
                 */
                @Override
                public void accept(final Object upload) throws Exception {
                    final UploadResult result = (UploadResult) upload;
                    String url = result.url;
                    file.delete();
                    final MonitorScreenshotCallback owner = this.owner.owner;
                    final String noNetworkText = App.instance.getResources().getString(R.string.error_no_network_des);
                    boolean networkAvailable = DeviceUtils.isNetworkAvailable(App.instance);
                    boolean isAuthenticated = false;
                    if (networkAvailable) {
                        if (ConversationService.getAuthManager().isAuthenticated()) {
                            isAuthenticated = true;
                        }
                    }
                    if (isAuthenticated) {
                        ConversationService.getApi().reportMonitor(owner.jid, owner.resourceName, result.url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PropCategoryLoader(), new NoopErrorConsumer());
                    } else {
                        Toast.makeText(App.instance, noNetworkText, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
