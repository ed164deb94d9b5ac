/*
 * An RxJava consumer that receives a Boolean result and does nothing with it.
 */
package com.lorvavan.chat.utility;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer<Boolean> {

    @Override
    public void accept(Boolean result) throws Exception {
    }
}
