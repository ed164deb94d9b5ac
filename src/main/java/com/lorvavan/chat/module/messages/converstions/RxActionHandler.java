package com.lorvavan.chat.module.messages.converstions;

import io.reactivex.functions.Consumer;

/**
 * Error end of background requests whose failure changes nothing on screen (conversation
 * events, online states, tracking uploads): the error is dropped.
 */
public final class RxActionHandler implements Consumer<Throwable> {

    public final int type;

    public RxActionHandler(int type) {
        this.type = type;
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
