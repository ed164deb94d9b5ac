package com.lorvavan.chat.module.live.fragment;

import ei.a_2;

/**
 * Action that does nothing, for call sites that require one.
 */
public final class NoOpAction implements a_2 {

    @Override
    public final void run() throws Exception {
        // nop
    }
}
