/*
 * Forwards each ChatRequestContext it receives to NotifyHelper.dispatchEvent, together with the
 * NotifyHelper given to the constructor.
 */
package com.lorvavan.chat.module.notify;

import app.connection.ChatRequestContext;
import io.reactivex.functions.Consumer;

public final class GiftConsumer implements Consumer<ChatRequestContext> {

    public final NotifyHelper host;

    public GiftConsumer(NotifyHelper host) {
        this.host = host;
    }

    @Override
    public void accept(ChatRequestContext requestContext) throws Exception {
        NotifyHelper.dispatchEvent(host, requestContext);
    }
}
