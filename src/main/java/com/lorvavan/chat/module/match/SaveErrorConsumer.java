package com.lorvavan.chat.module.match;

import androidx.appcompat.app.e0_2;

import io.reactivex.functions.Consumer;

public final class SaveErrorConsumer implements Consumer {
    public SaveErrorConsumer() {
    }

    public final void accept(Object obj) throws Exception {
        // Gets the Throwable from the send chain that AutoGreetSaveConsumer subscribed to.
        e0_2.t((Throwable) obj, "数据库记录消息失败");
    }
}
