package com.lorvavan.chat.module.match;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SaveErrorLogConsumer implements Consumer {
    public SaveErrorLogConsumer() {
    }

    public final void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
        // Guards against a null Throwable, unlike SaveErrorConsumer.
        if (th != null) {
            Log.e("LorvaVan", "数据库记录消息失败", th);
        }
    }
}
