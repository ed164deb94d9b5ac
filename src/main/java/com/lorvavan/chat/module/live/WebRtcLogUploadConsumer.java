/*
 * Finishes one log upload. It reads the storage key from the upload response and combines it with
 * sid, caller, callee and time parsed from the stored collection-info JSON, then reports the
 * collection to the server. When that report succeeds it drops the uploading mark and deletes the
 * uploaded file. Failures go to UploadedLogRemover.
 */
package com.lorvavan.chat.module.live;

import android.content.Context;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiProvider;

import java.io.File;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

public final class WebRtcLogUploadConsumer implements Consumer<ResponseBody> {
    public final LiveLogger logger;
    public final String collectionInfo;
    public final String collectionId;
    public final File logFile;

    public WebRtcLogUploadConsumer(LiveLogger logger, String collectionInfo, String collectionId, File logFile) {
        this.logger = logger;
        this.collectionInfo = collectionInfo;
        this.collectionId = collectionId;
        this.logFile = logFile;
    }

    @Override
    public void accept(ResponseBody responseBody) throws Exception {
        // string() reads the whole body once. A non-JSON body or collection string throws here,
        // and RxJava passes that to the subscriber's error handler.
        String string = responseBody.string();
        String fileKey = new JSONObject(string).optString("key");
        JSONObject collectionInfo = new JSONObject(this.collectionInfo);
        // Missing fields come back as an empty string, or 0 for time, rather than throwing.
        String sid = collectionInfo.optString("sid");
        String caller = collectionInfo.optString("caller");
        String callee = collectionInfo.optString("callee");
        long time = collectionInfo.optLong("time");
        String key = this.collectionId;
        ApiProvider.requestWebRTCLogCollection(
                        fileKey, sid, caller, callee, time)
                .subscribe(response -> {
                            // Once the collection is recorded, the pending mark and the uploaded
                            // file are dropped.
                            App.instance.getSharedPreferences("LiveLoggerUploading", Context.MODE_PRIVATE).edit().remove(key).commit();
                            logFile.delete();
                        },
                        new UploadedLogRemover(logger, key));
    }
}
