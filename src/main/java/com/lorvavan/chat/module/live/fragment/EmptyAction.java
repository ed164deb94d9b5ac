package com.lorvavan.chat.module.live.fragment;

// Completion action that does nothing.
public final class EmptyAction implements vh.a_2 {
    /**
     * Empty body, so it never throws despite the declared Exception.
     */
    @Override
    public final void run() throws Exception {
    }
}
