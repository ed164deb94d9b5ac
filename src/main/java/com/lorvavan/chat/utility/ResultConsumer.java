package com.lorvavan.chat.utility;

/**
 * Takes the release result and ignores it.
 */
public final class ResultConsumer implements vh.f_2<Boolean> {

    @Override
    public void accept(Boolean result) throws Exception {
    }
}
