/*
 * Error consumer for the thread-lookup Single in RandomGreetCallback; it logs the throwable at
 * error level and ignores a null one.
 */
package com.lorvavan.chat.module.match;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SaveErrorLogConsumer implements Consumer {
    public SaveErrorLogConsumer() {
    }

    public final void accept(Object error) throws Exception {
        Throwable th = (Throwable) error;
        if (th != null) {
            Log.e("LorvaVan", "数据库记录消息失败", th);
        }
    }
}
