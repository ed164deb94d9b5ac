/*
 * Error consumer that removes its key from the LiveLoggerUploading preferences when an error
 * arrives.
 */
package com.lorvavan.chat.module.live;

import android.content.Context;
import android.util.Log;

import com.lorvavan.chat.App;

import io.reactivex.functions.Consumer;

public final class UploadedLogRemover implements Consumer {
    public final LiveLogger logger;
    public final String key;

    public UploadedLogRemover(LiveLogger logger, String key) {
        this.logger = logger;
        this.key = key;
    }

    @Override
    public final void accept(Object error) throws Exception {
        Log.getStackTraceString((Throwable) error);
        // commit writes synchronously. The incoming value must be a Throwable, or the cast throws
        // before the key is removed.
        App.instance.getSharedPreferences("LiveLoggerUploading", Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
