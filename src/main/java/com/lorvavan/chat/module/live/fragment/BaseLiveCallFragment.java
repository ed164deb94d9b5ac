/*
 * Base fragment for a one-to-one video call screen: it drives an XMPP Call object together with
 * the shared LiveCameraManager and MediaSource singletons, and reports each call event to
 * analytics. onActivityCreated creates mainHandler, registers the fragment with the camera
 * manager, starts capture, runs initCall in call mode and registers the incoming-call receiver;
 * onDestroy undoes these steps. initCall either builds an outgoing Call or looks up a ringing one
 * by id, and makes this fragment its listener. The ICallListener callbacks log events and post
 * subclass hooks and releaseCall to mainHandler. onUpdateIce and onCallToPublish connect the peer
 * client's signaling session and publish the local stream.
 */
package com.lorvavan.chat.module.live.fragment;

import com.trello.rxlifecycle2.RxLifecycle;

import android.Manifest;
import android.app.Activity;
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
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.session.SessionManager;
import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParamsBuilder;
import app.codec.ConversationService;
import com.trello.rxlifecycle2.android.FragmentEvent;
import app.analytics.params.EventParams;
import app.prefs.ConfigPreferences;
import rtc.ConnectCallback;
import rtc.PublishCallback;
import rtc.RtcClient;
import io.reactivex.Observable;
import webrtc.SignalingClient;
import v1.AnchorStatus;
import v1.CallEndReason;
import ui.base.BaseFragment;

import co.weldania.core.dao.User;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.ICallListener;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.live.CallState;
import com.lorvavan.chat.module.live.LiveActivity;
import com.lorvavan.chat.module.live.LiveCameraManager;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.LiveLogger;
import com.lorvavan.chat.module.live.LogWriterHandler;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;
import com.torletor.apprtc.MediaSource;
import com.torletor.apprtc.PeerConnectionTask;
import com.torletor.apprtc.PublishTask;
import com.torletor.apprtc.RtcSession;
import com.torletor.apprtc.SessionConnectListener;
import com.torletor.apprtc.SessionInitTask;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public abstract class BaseLiveCallFragment extends BaseFragment implements ICallListener {
    public static final int defaultFlag = 0;
    /**
     * Created and registered in onActivityCreated and unregistered in onDestroy; it stays null if
     * onActivityCreated finishes the activity early.
     */
    public BroadcastReceiver callInReceiver;
    /**
     * The call this fragment listens to: set by initCall, replaced in onUpdateIce by the manager's
     * instance with the same sid, and cleared by releaseCall.
     */
    public Call call;
    /**
     * Read only in onCallEstablished, where it becomes the anchor_status event field.
     */
    public AnchorStatus callState;
    /**
     * The contact JID for an outgoing call, or the caller for a ringing one.
     */
    public String peerId;
    public User user;
    public String source;
    public String entrySource;
    /**
     * Start point that LiveHelper.elapsedSeconds measures from for real_connecting_time in the
     * established and terminate events.
     */
    public long lastUpdateTime;
    public long toConnectTime;
    /**
     * Main-looper handler built in onActivityCreated; callbacks post UI work to it, and onDestroy
     * drops everything still queued.
     */
    public Handler mainHandler;
    /**
     * Together with isRestoring, makes onActivityCreated check the network and finish the activity
     * when it is offline.
     */
    public boolean isDetached;
    public boolean isRestoring;
    /**
     * App-wide LiveData shared by every call fragment, not owned by this one; its value chooses
     * the outgoing or ringing branch in initCall.
     */
    public final androidx.lifecycle.MutableLiveData<CallState> liveMode = App.instance.conversationState;
    public long establishedTime;
    /**
     * Cleared when the call is established.
     */
    public boolean isConnecting = false;
    public final HashSet<String> connectedPeers = new HashSet<>();
    /**
     * Reset to false whenever initCall runs.
     */
    public final AtomicBoolean isStarted = new AtomicBoolean(false);
    public final AtomicBoolean isCallEnabled = new AtomicBoolean(false);
    public String stage = "initialize";
    /**
     * Call-level stats filled by putCallStats and by the error and terminate callbacks; the
     * callbacks' local eventParams variables shadow this field.
     */
    public final ConcurrentHashMap<String, Object> eventParams = new ConcurrentHashMap<>();

    /**
     * Non-null only when main info enables WebRTC log collection at the moment the fragment is
     * constructed; every logging branch checks it.
     */
    public final LiveLogger webrtcLogger;
    /**
     * Copied into every analytics event after the fixed fields.
     */
    public final ConcurrentHashMap<String, Object> extraParams = new ConcurrentHashMap<>();

    {
        // The instance initializer runs before any constructor body, so whether logging exists is
        // decided once per fragment; with no main info or a disabled property, the logger stays
        // null.
        SessionManager.getInstance();
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        boolean isLogCollectionEnable = false;
        if(mainInfo != null) {
            VCProto.WebrtcLogCollectionProperty wLCproperty = mainInfo.wLCproperty;
            if (wLCproperty != null && wLCproperty.isEnable) {
                isLogCollectionEnable = true;
            }
        }
        webrtcLogger = isLogCollectionEnable ? new LiveLogger() : null;
    }

    /**
     * Expects the fragment arguments to be set. The CALL state builds an outgoing call from
     * EXTRA_ACCOUNT and EXTRA_CONTACT. The RING state takes an existing call from XMPPCallManager
     * by "callid". Either way, a missing input finishes the activity and leaves call null.
     */
    public final void initCall() {
        isStarted.set(false);
        Bundle args = getArguments();
        if (liveMode.getValue() == CallState.CALL) {
            String accountJid = args.getString("EXTRA_ACCOUNT");
            String contactJid = args.getString("EXTRA_CONTACT");
            if (TextUtils.isEmpty(accountJid) || TextUtils.isEmpty(contactJid)) {
                getActivity().finish();
                return;
            }

            peerId = contactJid;

            // Loads the peer's user record asynchronously; the binding to DESTROY ends the stream
            // once the fragment is destroyed, so the consumer is not called after that.
            ConversationService.subscribe(Observable.just(contactJid).map(new JidToUserMapper()),
                    RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY),
                    new UserLoadConsumer(this));

            // Outgoing calls are always P2P video, with this fragment as caller and listener.
            call = new Call(accountJid, contactJid, Call.CallType.P2P, Call.CallStreams.VIDEO, getRootSource());
            call.putTransmitParam("enable_call_back", String.valueOf(isCallbackEnabled()));
            call.putTransmitParam("resource_name", ConfigPreferences.getInstance().getString("xmpp_resource"));
            call.setCallListener(this);
            call.setCallRole(Call.CallRole.P2P_CALLER);
            // Swap is turned on only for the VideoCallFragment subclass.
            call.setSwap(this instanceof VideoCallFragment);

            // When the call's sid changes, rewrites the "sid" field of the JSON entry stored in
            // the logger preferences under the log directory's absolute path. If that entry does
            // not exist yet, nothing is written.
            call.setOnSidChangeListener(new Call.OnSidChangeListener() {
                @Override
                public void onSidChanged(String callSid) {
                    LiveLogger logger = BaseLiveCallFragment.this.webrtcLogger;
                    if (logger != null && logger.loggingEnabled) {
                        File logDir = logger.logDir;
                        if (logDir != null) {
                            String absolutePath = logDir.getAbsolutePath();
                            String info = LiveLogger.getLoggerPreferences().getString(absolutePath, null);
                            if (info != null) {
                                try {
                                    JSONObject object = new JSONObject(info);
                                    object.put("sid", callSid);
                                    String updated = object.toString();
                                    LiveLogger.getLoggerPreferences().edit().putString(absolutePath, updated).apply();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });

            // Log setup re-reads main info and re-checks isEnable. A run at millis T produces
            // <externalCache>/LiveLogger/webrtc_log_T holding webrtc_log_0, plus a path for
            // webrtc_stats_report that is not created here.
            LiveLogger logger = webrtcLogger;
            if (logger != null) {
                Call loggedCall = call;
                VCProto.MainInfoResponse response = SessionManager.getInstance().getMainInfo();
                if (response != null) {
                    VCProto.WebrtcLogCollectionProperty property = response.wLCproperty;
                    logger.logCollectionProperty = property;
                    if (property != null && property.isEnable) {
                        logger.loggingEnabled = true;
                        String dirPath = App.instance.getExternalCacheDir() + "/LiveLogger";
                        File dir = new File(dirPath);
                        String logPath = dirPath + "/webrtc_log_" + System.currentTimeMillis();
                        logger.logDir = new File(logPath);
                        logger.logFile = new File(logPath + "/webrtc_log_0");
                        logger.statsFile = new File(logPath + "/webrtc_stats_report");
                        try {
                            // mkdirs reports failure through its return value rather than an
                            // exception, so only createNewFile can reach the catch; on failure the
                            // file fields stay set anyway.
                            dir.mkdirs();
                            logger.logDir.mkdirs();
                            logger.logFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (loggedCall != null && logger.logDir != null) {
                            // Stores sid, caller, callee and the start time as JSON under the log
                            // directory path; onSidChanged later updates the sid in this same
                            // entry.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("sid", loggedCall.getSid());
                                object.put("caller", loggedCall.getCaller());
                                object.put("callee", loggedCall.getCallee());
                                object.put("time", System.currentTimeMillis());
                                LiveLogger.getLoggerPreferences().edit()
                                        .putString(logger.logDir.getAbsolutePath(), object.toString()).apply();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Log writing runs on its own HandlerThread, which is handed to
                        // LogWriterHandler. Message 17 is queued one second later;
                        // onCallEstablished sends 18, and releaseCall sends 19 with the directory
                        // path.
                        HandlerThread thread = new HandlerThread(LiveLogger.class.getSimpleName());
                        thread.start();
                        logger.handler = new LogWriterHandler(logger, thread.getLooper(), thread);
                        logger.handler.sendEmptyMessageDelayed(17, 1000L);
                    }
                }
            }

            // The remote renderer is prepared before the subclass hears of the mode; isRingMode()
            // is true only for WaitModeAnchorFragment.
            LiveCameraManager.INSTANCE.initRemoteRenderer();
            onCallModeChanged(isRingMode());

        } else if (liveMode.getValue() == CallState.RING) {
            String callid = args.getString("callid");
            call = XMPPCallManager.shared().getCallById(callid);
            if (call == null) {
                getActivity().finish();
                return;
            }

            // For an incoming call the peer is the caller.
            peerId = call.getCaller();

            // A call that ended before the screen came up is reported through onCallError as
            // "canceled" or "timeout". When its id matches call's sid, that path posts onCallEnded
            // and releaseCall. This works only because onActivityCreated creates mainHandler
            // before calling initCall.
            if (call.isCallEnded()) {
                String errorReason = call.getCallState() == Call.CallState.CANCEL ? "canceled" : "timeout";
                onCallError(callid, errorReason, "", 0, call.getCallStatus());

            } else {
                // Only a live incoming call gets this fragment as listener and a profile load.
                call.setCallListener(this);

                ConversationService.subscribe(Observable.just(call.getCaller()).map(new JidToUserMapper()),
                        RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY),
                        new UserLoadConsumer(this));

                LiveCameraManager.INSTANCE.initRemoteRenderer();
            }
        }
    }

    /**
     * Tears down per-call resources in order: the peer client with its observer, the remote
     * renderer, the log writer, and the call's listeners. putCallStats must run before call is set
     * to null, because it does nothing without a call.
     */
    public final void releaseCall() {
        LiveCameraManager liveCameraManager = LiveCameraManager.INSTANCE;
        RtcClient rtcClient = liveCameraManager.peerClient;
        if (rtcClient != null) {
            // The client is released before its observer is detached and the shared reference
            // dropped, so later callers of LiveCameraManager see no client.
            rtcClient.release();
            liveCameraManager.peerClient.observer = null;
            liveCameraManager.peerClient = null;
        }
        View remoteView = liveCameraManager.remoteRenderer;
        if (remoteView != null) {
            if (remoteView.getParent() != null) {
                ((ViewGroup) liveCameraManager.remoteRenderer.getParent()).removeView(liveCameraManager.remoteRenderer);
            }
            // The renderer is captured in a local first because the shared field is nulled right
            // after; the release itself runs inside an Observable handed to
            // ConversationService.execute.
            SurfaceViewRenderer remoteRenderer = liveCameraManager.remoteRenderer;
            ConversationService.execute(Observable.fromCallable(() -> {
                remoteRenderer.release();
                return true;
            }));
            liveCameraManager.remoteRenderer = null;
        }

        LiveLogger logger = webrtcLogger;
        if (logger != null) {
            // Turning logging off first stops onSidChanged and onCallEstablished from touching the
            // log files or handler afterwards.
            logger.loggingEnabled = false;
            try {
                if (logger.handler != null) {
                    // hand the finished log directory to the logger thread
                    Message message = Message.obtain();
                    message.what = 19;
                    message.obj = logger.logDir.getAbsolutePath();
                    logger.handler.sendMessage(message);
                    logger.handler = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Detaching both listeners stops further callbacks for this call from reaching a released
        // fragment.
        if (call != null) {
            call.setCallListener(null);
            call.setOnSidChangeListener(null);
            putCallStats();
        }
        call = null;
    }

    /**
     * False while main info has not been loaded.
     */
    public boolean isCallbackEnabled() {
        SessionManager.getInstance();
        VCProto.MainInfoResponse response = SessionManager.getInstance().getMainInfo();
        return null != response && response.enableCallback;
    }

    /**
     * Does nothing when the fragment is detached or the activity is already finishing, so it can
     * be posted and run later without harm.
     */
    public final void finishActivity() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }

    /**
     * Null unless the host is a LiveActivity; the value is passed to the Call and to every
     * analytics event as "root".
     */
    public String getRootSource() {
        Activity activity = getActivity();
        if (activity instanceof LiveActivity) {
            return ((LiveActivity) activity).root;
        }
        return null;
    }

    /**
     * Hook with no default behaviour; initCall and the incoming-call receiver call it with
     * isRingMode().
     */
    public void onCallModeChanged(boolean isInCalled) {
    }

    /**
     * Exactly one of isCallMode and isRingMode is true, depending only on whether this is a
     * WaitModeAnchorFragment.
     */
    public boolean isCallMode() {
        return !(this instanceof WaitModeAnchorFragment);
    }

    public boolean isRingMode() {
        return (this instanceof WaitModeAnchorFragment);
    }

    public abstract void onUserProfile(UserProfile user);

    public abstract void onCallReady();

    /**
     * Posted to mainHandler from onCallEstablished.
     */
    public abstract void onConnected();

    /**
     * Posted from onCallError and onCallTerminate, just before releaseCall, for the current call
     * only.
     */
    public abstract void onCallEnded(String reason, CallEndReason status);

    /**
     * Copies callee, sid, both states and call time into the eventParams field, overwriting
     * earlier values; the end paths call it both before onCallEnded and again inside releaseCall.
     */
    public final void putCallStats() {
        if (null == call) {
            return;
        }
        eventParams.put("target_jid", call.getCallee());
        eventParams.put("call_sid", call.getSid());
        eventParams.put("new_state", call.getCallState().name());
        eventParams.put("old_state", call.getOldState().name());
        eventParams.put("duration", call.getCallTime());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must exist before initCall, because the ended-ringing path in initCall posts to it.
        mainHandler = new Handler(Looper.getMainLooper());

        // The network check applies only when the fragment is restored or re-attached; a fresh
        // start skips it. Returning early leaves the capture and the receiver unregistered.
        if ((isRestoring || isDetached) && !DeviceUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.error_no_network_des), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        if (getArguments() != null) {
            // Defaults to an empty string when no source argument is given.
            entrySource = getArguments().getString("source", "");
        }

        LiveCameraManager liveCameraManager = LiveCameraManager.INSTANCE;
        // The camera manager shares this fragment's logger, which may be null; onDestroy clears it
        // again.
        liveCameraManager.logSink = webrtcLogger;
        // pendingSinks is changed only while holding the manager's lock; onDestroy removes this
        // fragment the same way.
        synchronized (liveCameraManager.lock) {
            liveCameraManager.pendingSinks.add(this);
        }
        liveCameraManager.initCapture();

        if (isCallMode()) {
            initCall();
        }

        // A high-priority, non-exported receiver for call-in broadcasts; from Android 13 on, an
        // export flag is required when registering.
        IntentFilter intentFilter = new IntentFilter("com.torletor.rtc_action_callin");
        intentFilter.setPriority(1000);
        callInReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final String callId = intent.getStringExtra("id");
                // Broadcasts are ignored unless the fragment is attached and active and has a
                // call.
                if (!isAdded() || isDetached() || isRemoving() || getActivity() == null || call == null) {
                    return;
                }

                String from = intent.getStringExtra("from");
                String child = call.getSid();

                // Only a broadcast whose sender is this call's callee and whose id equals this
                // call's sid switches the mode.
                if (TextUtils.equals(call.getCallee(), from) && TextUtils.equals(child, callId)) {
                    onCallModeChanged(isRingMode());
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            App.instance.registerReceiver(callInReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            App.instance.registerReceiver(callInReceiver, intentFilter);
        }
    }

    @Override
    public final void onCallError(final String callId, final String reason, final String detail, final long chatDuration, CallEndReason status) {
        // These go into the eventParams field, for putCallStats, before the local eventParams
        // variable below shadows it.
        eventParams.put("error_reason", reason);
        eventParams.put("error_detail", detail);
        final String callSource = LiveHelper.getCallSource(call);
        final String root = getRootSource();

        final String source = this.source;
        final ConcurrentHashMap<String, Object> params = this.extraParams;
        final EventParams eventParams = AnalyticsEvents.createBaseParams();
        eventParams.put("call_sid", callId);
        eventParams.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));
        eventParams.put("error_reason", reason);
        eventParams.put("error_detail", detail);
        eventParams.put("connect_time", chatDuration);
        eventParams.put("call_source", callSource);
        eventParams.put("root", root);
        eventParams.put("source", source);
        if (params != null) {
            eventParams.putAll(params);
        }
        AnalyticsEvents.logEvent("event_call_error", eventParams);

        if ("send_terminate".equals(reason) || "self_reject".equals(reason) || "self_cancel".equals(reason)) {
            mainHandler.post(this::finishActivity);
            return;
        }

        if (null != call && TextUtils.equals(callId, call.getSid())) {
            mainHandler.post(() -> {
                putCallStats();
                onCallEnded(reason, status);
                releaseCall();
            });
        }
    }

    /**
     * Records the connect time and logs event_video_connect_success, including sticker, filter and
     * permission state. It then tells the server the RTC link is up, posts onConnected and, when
     * logging is enabled, sends message 18 to the log writer.
     */
    @Override
    public final void onCallEstablished(final String callId, final long chatDuration) {
        establishedTime = System.currentTimeMillis();
        isConnecting = false;
        String selectSticker = ConfigPreferences.getInstance().readString("selected_sticker_path");
        boolean hasSticker = !TextUtils.isEmpty(selectSticker);
        String selectFilter = ConfigPreferences.getInstance().readString("selected_filter_path");
        boolean hasFilter = !TextUtils.isEmpty(selectFilter);
        final Call active = XMPPCallManager.shared().getCallById(callId);
        final String caller = active == null ? null : active.getCaller();
        final String callee = active == null ? null : active.getCallee();
        final String callType = active == null ? null : String.valueOf(active.getCallType());
        // "star_video" is used only when there are no arguments at all; with arguments but no
        // "source" key, Bundle.getString gives null.
        final String source = getArguments() == null ? "star_video" : getArguments().getString("source");
        final long realConnectingTime = LiveHelper.elapsedSeconds(lastUpdateTime);
        final String callSource = LiveHelper.getCallSource(active);
        final AnchorStatus anchorStatus = callState;
        final String root = getRootSource();
        final ConcurrentHashMap<String, Object> params = this.extraParams;
        final EventParams eventParams = EventParamsBuilder.create("call_sid", callId, "caller_jid", caller);
        eventParams.put("callee_jid", callee);
        eventParams.put("call_type", callType);
        eventParams.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));

        eventParams.put("connect_time", chatDuration);
        eventParams.put("has_sticker", String.valueOf(hasSticker));
        eventParams.put("has_filter", String.valueOf(hasFilter));
        eventParams.put("source", source);
        eventParams.put("has_permission_camera", String.valueOf(ContextCompat.checkSelfPermission(App.instance, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED));
        eventParams.put("has_permission_record", String.valueOf(ContextCompat.checkSelfPermission(App.instance, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED));
        eventParams.put("blur_status", false);
        eventParams.put("real_connecting_time", realConnectingTime);
        eventParams.put("call_source", callSource);
        eventParams.put("anchor_status", AnalyticsEvents.anchorStatusText(anchorStatus));
        eventParams.put("root", root);
        if (params != null) {
            eventParams.putAll(params);
        }
        AnalyticsEvents.logEvent("event_video_connect_success", eventParams);

        // sendRtcConnect uses the fragment's current call, which can differ from the callId passed
        // in.
        if (null != call) {
            XMPPCallManager.shared().sendRtcConnect(call.getSid());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onConnected();
            }
        });

        LiveLogger logger = webrtcLogger;
        if (logger != null) {
            try {
                if (logger.loggingEnabled) {
                    Handler handler = logger.handler;
                    if (handler != null) {
                        handler.sendEmptyMessage(18);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCallStateChange(String callID, Call.CallState oldState, Call.CallState newState) {
        String oldStateString = oldState.toString();
        String newStateString = newState.toString();
        final String callSource = LiveHelper.getCallSource(call);
        final String root = getRootSource();

        final String source = this.source;
        final ConcurrentHashMap<String, Object> params = extraParams;
        final EventParams eventParams = AnalyticsEvents.createBaseParams();
        eventParams.put("call_sid", callID);
        eventParams.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));
        eventParams.put("old_state", oldStateString);
        eventParams.put("new_state", newStateString);
        eventParams.put("call_source", callSource);
        eventParams.put("source", source);
        eventParams.put("root", root);
        if (params != null) {
            eventParams.putAll(params);
        }
        AnalyticsEvents.logEvent("event_call_state_change", eventParams);
    }

    @Override
    public final void onCallTerminate(final String callId, final long callDuration, final String reason, final String detail, final long chatDuration, CallEndReason status) {
        eventParams.put("error_reason", reason);
        eventParams.put("error_detail", detail);
        final Call child = XMPPCallManager.shared().getCallById(callId);
        final String caller = child == null ? null : child.getCaller();
        final String callee = child == null ? null : child.getCallee();
        final String callType = child == null ? null : String.valueOf(child.getCallType());
        final long realConnectingTime = LiveHelper.elapsedSeconds(lastUpdateTime);
        final String callSource = LiveHelper.getCallSource(child);
        final long vipChatTime = LiveHelper.elapsedSeconds(0);
        final String root = getRootSource();
        final String source = BaseLiveCallFragment.this.source;
        // VIP mode is fixed at false here.
        final boolean isVip = false;

        final ConcurrentHashMap<String, Object> params = this.extraParams;
        final EventParams eventParams = EventParamsBuilder.create("call_sid", callId, "caller_jid", caller);
        eventParams.put("callee_jid", callee);
        eventParams.put("call_type", callType);
        eventParams.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));
        eventParams.put("chat_time", callDuration);
        eventParams.put("error_reason", reason);
        eventParams.put("error_detail", detail);
        eventParams.put("connect_time", chatDuration);
        eventParams.put("real_connecting_time", realConnectingTime);
        eventParams.put("call_source", callSource);
        eventParams.put("vip_chat_mode", String.valueOf(isVip));
        eventParams.put("vip_chat_time", String.valueOf(vipChatTime));
        eventParams.put("root", root);
        eventParams.put("source", source);
        if (params != null) {
            eventParams.putAll(params);
        }
        AnalyticsEvents.logEvent("event_end_video", eventParams);

        if ("send_terminate".equals(reason) || "self_reject".equals(reason) || "self_cancel".equals(reason)) {
            return;
        }
        if (null != call && TextUtils.equals(call.getSid(), callId)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    putCallStats();
                    onCallEnded(reason, status);
                    releaseCall();
                }
            });
        }
    }

    @Override
    public final void onCallToPublish(String pid) {
        mainHandler.post(new CameraMirrorTask());

        RtcClient rtcClient = LiveCameraManager.INSTANCE.peerClient;
        if (rtcClient != null) {
            RtcSession session = rtcClient.session;
            if (session != null) {
                PublishCallback publishCallback = new PublishCallback(rtcClient);
                MediaSource mediaSource = MediaSource.INSTANCE;
                if (mediaSource.localStream == null) {
                    try {
                        // The label gets a random int suffix, for example "Local-42" when nextInt
                        // returns -42.
                        String label = "Local" + new Random().nextInt();
                        mediaSource.localStream = mediaSource.factory.createLocalMediaStream(label);
                        mediaSource.localStream.addTrack(mediaSource.videoTrack);
                        mediaSource.localStream.addTrack(mediaSource.audioTrack);
                    } catch (Exception e) {
                        // the local stream stays unset when it cannot be created
                        e.printStackTrace();
                        mediaSource.localStream = null;
                    }
                }
                MediaStream localStream = mediaSource.localStream;
                // The session receives null when the stream could not be built; nothing is
                // added or published then.
                session.localStream = localStream;
                if (localStream == null) {
                    return;
                }
                session.peerConnection.addStream(localStream);
                VideoTrack videoTrack = MediaSource.INSTANCE.videoTrack;
                try {
                    // announce the local camera stream to the peer
                    JSONObject streamInfo = new JSONObject();
                    // The stream id is the video track's toString, or empty when there is no video
                    // track.
                    streamInfo.put("streamId", videoTrack != null ? videoTrack.toString() : "");
                    streamInfo.put("type", "camera");
                    streamInfo.put("attributes", JSONObject.NULL);
                    JSONObject message = new JSONObject();
                    message.put("type", "stream-type");
                    message.put("data", streamInfo);
                    session.channel.sendMessage(session.peerId, message.toString(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs on the same session executor that receives SessionInitTask and
                // PeerConnectionTask in onUpdateIce.
                session.executor.execute(new PublishTask(publishCallback));
            }
        }
    }

    @Override
    public final void onFaceRecognition(String pid, boolean isFind) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the call window out of screenshots and non-secure displays; it is set
        // only while the activity is alive and has a window.
        if (LiveHelper.isActivityAlive(getActivity()) && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveCameraManager liveCameraManager = LiveCameraManager.INSTANCE;
        liveCameraManager.logSink = null;
        synchronized (liveCameraManager.lock) {
            liveCameraManager.pendingSinks.remove(this);
        }

        if (null != mainHandler) {
            // Drops any posted onCallEnded, releaseCall or onConnected that has not run yet.
            mainHandler.removeCallbacksAndMessages(null);
        }

        try {
            // The catch covers unregistering a receiver that was never registered, as on the
            // early-finish path of onActivityCreated.
            App.instance.unregisterReceiver(callInReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPublishResult(String pid, boolean status, String errorDetail) {
        Call child = XMPPCallManager.shared().getCallById(pid);
        final String caller = child == null ? null : child.getCaller();
        final String callee = child == null ? null : child.getCallee();
        final String callType = child == null ? null : String.valueOf(child.getCallType());
        final String callSource = LiveHelper.getCallSource(child);
        final String root = BaseLiveCallFragment.this.getRootSource();

        final ConcurrentHashMap<String, Object> params = this.extraParams;
        final EventParams eventParams = EventParamsBuilder.create("call_sid", pid, "caller_jid", caller);
        eventParams.put("callee_jid", callee);
        eventParams.put("call_type", callType);
        eventParams.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));
        eventParams.put("result", String.valueOf(status));
        eventParams.put("error_detail", errorDetail);
        eventParams.put("call_source", callSource);
        eventParams.put("root", root);
        if (params != null) {
            eventParams.putAll(params);
        }
        AnalyticsEvents.logEvent("event_publish_result", eventParams);
    }

    @Override
    public void onUpdateIce(String callId) {
        if (null != call && TextUtils.equals(callId, call.getSid())) {
            final String caller = call.getCaller();
            final String callee = call.getCallee();
            final String callType = String.valueOf(call.getCallType());
            final String callSource = LiveHelper.getCallSource(call);
            final String root = getRootSource();
            final ConcurrentHashMap<String, Object> params = this.extraParams;
            final EventParams eventParams = EventParamsBuilder.create("caller_jid", caller, "callee_jid", callee);
            eventParams.put("call_type", callType);
            eventParams.put("call_sid", callId);
            eventParams.put("call_source", callSource);
            eventParams.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));
            eventParams.put("root", root);
            if (params != null) {
                eventParams.putAll(params);
            }
            AnalyticsEvents.logEvent("event_rtc_get_ice", eventParams);
            final Call child = XMPPCallManager.shared().getCallById(callId);
            // The replacement happens before the activity check, so call changes even when the
            // screen is finishing, and becomes null if the manager no longer has the id.
            call = child;
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            mainHandler.post(new RefreshRunnable(this));
            LiveCameraManager liveCameraManager = LiveCameraManager.INSTANCE;
            Call activeCall = call;
            RtcClient rtcClient = liveCameraManager.peerClient;
            if (rtcClient != null && activeCall != null) {
                rtcClient.channel = activeCall.getXmppChannel();
                // The ICE list lives in the shared MediaSource, so it is cleared first to keep
                // servers from an earlier call out of this one.
                MediaSource.INSTANCE.iceServers.clear();
                for (Call.IceServer server : activeCall.getIceServers()) {
                    PeerConnection.IceServer iceServer = new PeerConnection.IceServer(server.url, server.user,
                            server.password);
                    MediaSource.INSTANCE.iceServers.add(iceServer);
                }
                activeCall.setRtcService(liveCameraManager.peerClient);
                RtcClient client = liveCameraManager.peerClient;
                String currentUserEntityID = ConversationService.auth().getCurrentUserEntityID();
                SignalingClient channel = client.channel;
                // open a signaling session only once per client
                if (channel != null && currentUserEntityID != null && client.session == null) {
                    // Session setup order: init task, renderers, peer connection task, listener,
                    // then signaling connect with the current user's id. With no session channel,
                    // the connect step is skipped.
                    RtcSession session = new RtcSession(client.rtcConfig, channel);
                    client.session = session;
                    session.executor.execute(new SessionInitTask(session, client.factoryConfig));
                    RtcSession createdSession = client.session;
                    createdSession.localRenderer = null;
                    createdSession.remoteRenderers = client.renderers;
                    createdSession.executor.execute(new PeerConnectionTask(createdSession));
                    client.session.listeners.add(client.sessionListener);
                    RtcSession connectingSession = client.session;
                    ConnectCallback connectCallback = new ConnectCallback(client);
                    SignalingClient sessionChannel = connectingSession.channel;
                    if (sessionChannel != null) {
                        sessionChannel.connect(currentUserEntityID,
                                new SessionConnectListener(connectingSession, connectCallback));
                    }
                }
            }
        }
    }

    @Override
    public final void onStreamAdded(String pid) {
        Call child = XMPPCallManager.shared().getCallById(pid);
        final String caller = child == null ? null : child.getCaller();
        final String callee = child == null ? null : child.getCallee();
        final String callType = child == null ? null : String.valueOf(child.getCallType());
        final String callSource = LiveHelper.getCallSource(child);
        final String root = getRootSource();
        final ConcurrentHashMap<String, Object> params = this.extraParams;
        final EventParams eventParams = EventParamsBuilder.create("call_sid", pid, "caller_jid", caller);
        eventParams.put("callee_jid", callee);
        eventParams.put("call_type", callType);
        eventParams.put("current_time", DeviceUtils.formatUtcTime(System.currentTimeMillis()));
        eventParams.put("call_source", callSource);
        eventParams.put("root", root);
        if (params != null) {
            eventParams.putAll(params);
        }
        AnalyticsEvents.logEvent("event_stream_add", eventParams);
    }

}
