package com.lorvavan.chat.module.home;

import vh.f_2;

/**
 * Accepts any value and does nothing with it.
 */
public final class ErrorIgnoreConsumer implements f_2 {

    @Override
    public void accept(Object o) throws Exception {
        // ignore
    }
}
