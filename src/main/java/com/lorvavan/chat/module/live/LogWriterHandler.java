/*
 * Runs LiveLogger's work on a handler thread, driven by four message codes handled one at a time
 * on the given looper. Code 16 appends a line to the in-memory buffer, and 17 flushes it and
 * reschedules itself every second. Code 18 samples WebRTC stats into the log file and reschedules
 * at the configured interval. Code 19 flushes, cancels the timers, compresses logs, starts uploads
 * for the recorded logs and quits the thread.
 */
package com.lorvavan.chat.module.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiProvider;
import com.torletor.apprtc.PeerConnectionClient;

import app.analytics.params.EventParamsBuilder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import rtc.RtcService;
import rtc.StatsReportCallback;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

import org.webrtc.PeerConnection;

/**
 * {@link LiveLogger} 的日志处理线程 Handler
 */
public final class LogWriterHandler extends Handler {
    public final HandlerThread thread;

    public final LiveLogger logRecorder;

    public LogWriterHandler(LiveLogger recorder, Looper looper, HandlerThread thread) {
        super(looper);
        this.logRecorder = recorder;
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        LiveLogger logger = this.logRecorder;
        switch (msg.what) {
            // 定时采集 WebRTC 统计信息并写入日志文件
            case 18: {
                LiveCameraManager callManager = LiveCameraManager.INSTANCE;
                LogFileWriteCallback writeCallback = new LogFileWriteCallback(logger);
                RtcService rtcService = callManager.peerClient;
                if (rtcService != null) {
                    PeerConnectionClient client = rtcService.session;
                    if (client != null) {
                        PeerConnection peerConnection = client.peerConnection;
                        if (peerConnection != null) {
                            peerConnection.getStats(new StatsReportCallback(rtcService, writeCallback));
                        }
                    }
                }
                // Rescheduled even when no peer connection exists, so sampling keeps polling until
                // code 19 clears the queue.
                this.sendEmptyMessageDelayed(18, logger.logCollectionProperty.interval);
                break;
            }
            // 追加一条日志
            case 16: {
                try {
                    String log = (String) msg.obj;
                    StringBuilder builder = logger.logBuffer;
                    builder.append(log);
                    // Every entry ends with exactly one newline, so callers may pass lines with or
                    // without it.
                    if (!log.endsWith("\n")) {
                        builder.append("\n");
                    }
                    // Past 65536 characters the buffer is flushed at once. The periodic 17 timer
                    // is also restarted, so the next routine flush comes a full second later.
                    if (builder.length() > 64 * 1024) {
                        LiveLogger.flushLogBuffer(logger);
                        this.removeMessages(17);
                        this.sendEmptyMessageDelayed(17, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // 定时刷新日志缓冲
            case 17: {
                LiveLogger.flushLogBuffer(logger);
                this.sendEmptyMessageDelayed(17, 1000);
                break;
            }
            // 压缩并上传日志，然后结束线程
            case 19: {
                LiveLogger.flushLogBuffer(logger);
                // Clearing every pending message stops the self-rescheduling 17 and 18 loops
                // before the thread quits.
                this.removeCallbacksAndMessages(null);
                String caller = (String) msg.obj;
                LiveLogger.compressAndCleanLogs(caller);
                // Each preference key is a log path, and its value is the collection-info string
                // that the upload consumer parses as JSON. The zip is expected at the same path
                // plus ".zip".
                Map<String, ?> preferences = LiveLogger.getLoggerPreferences().getAll();
                for (Map.Entry<String, ?> item : preferences.entrySet()) {
                    String logKey = item.getKey();
                    File uploadFile = new File(EventParamsBuilder.concat(logKey, ".zip"));
                    if (!uploadFile.exists()) {
                        // zip 与原始 log 文件都不存在时，移除该记录
                        if (!new File(logKey).exists()) {
                            LiveLogger.getLoggerPreferences().edit().remove(logKey).apply();
                            continue;
                        } else {
                            // 先压缩原始 log 文件
                            LiveLogger.compressAndCleanLogs(logKey);
                        }
                    }
                    // 已标记为上传中的文件不再重复上传
                    SharedPreferences uploadingPrefs = App.instance.getSharedPreferences("LiveLoggerUploading", Context.MODE_PRIVATE);
                    // A key already in LiveLoggerUploading is skipped. Otherwise the mark is
                    // written with commit(), so it is stored before the upload starts;
                    // WebRtcLogUploadConsumer removes it once the collection is recorded.
                    if (uploadingPrefs.contains(logKey)) {
                        continue;
                    }

                    // 标记为上传中
                    App.instance.getSharedPreferences("LiveLoggerUploading", Context.MODE_PRIVATE).edit().putInt(logKey, 0).commit();
                    String collectionInfo = (String) item.getValue();
                    Observable<ResponseBody> uploadLogObservable
                            = ApiProvider.uploadLogFile(uploadFile);
                    Scheduler scheduler = Schedulers.io();
                    // The upload runs and is observed on the IO scheduler, so its results arrive
                    // off this thread. Errors go to UploadedLogRemover.
                    Observable<ResponseBody> chain = uploadLogObservable.subscribeOn(scheduler).observeOn(scheduler);
                    chain.subscribe(new WebRtcLogUploadConsumer(logger, collectionInfo, logKey, uploadFile), new UploadedLogRemover(logger, logKey));
                }
                // quitSafely lets messages already due finish. Since the queue was cleared above,
                // the thread ends after this case.
                this.thread.quitSafely();
                break;
            }
            default:
                break;
        }
    }
}
