/*
 * RxJava Action whose run does nothing, usable wherever an Action is required but no work is
 * wanted.
 */
package com.lorvavan.chat.module.live.fragment;

import io.reactivex.functions.Action;


public final class NoOpAction implements Action {

    @Override
    public final void run() throws Exception {
        // nop
    }
}
