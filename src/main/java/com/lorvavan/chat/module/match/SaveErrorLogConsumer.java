package com.lorvavan.chat.module.match;

import androidx.appcompat.app.e0_2;

import io.reactivex.functions.Consumer;

public final class SaveErrorLogConsumer implements Consumer {
    public SaveErrorLogConsumer() {
    }

    public final void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
        // Guards against a null Throwable, unlike SaveErrorConsumer.
        if (th != null) {
            e0_2.t(th, "数据库记录消息失败");
        }
    }
}
