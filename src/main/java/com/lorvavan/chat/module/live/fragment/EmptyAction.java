/*
 * RxJava Action whose run does nothing and never throws.
 */
package com.lorvavan.chat.module.live.fragment;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    @Override
    public final void run() throws Exception {
    }
}
