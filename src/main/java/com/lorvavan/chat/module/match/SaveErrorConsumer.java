/*
 * Error consumer for the greeting send Observable; it logs the throwable at error level with a
 * fixed message.
 */
package com.lorvavan.chat.module.match;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SaveErrorConsumer implements Consumer {
    public SaveErrorConsumer() {
    }

    public final void accept(Object error) throws Exception {
        Log.e("LorvaVan", "数据库记录消息失败", (Throwable) error);
    }
}
