package com.lorvavan.chat.module.notify;

import app.connection.ChatRequestContext;
import io.reactivex.functions.Predicate;

/**
 * Passes chat events whose thread type shares a bit with the mask.
 */
public final class LoginEventFlagMatcher implements Predicate<Object> {

    /** Thread type bits of one-to-one (0x1) and private group (0x2) threads. */
    public static final int PRIVATE = 0x1 | 0x2;

    public final int mask;

    public LoginEventFlagMatcher(int mask) {
        this.mask = mask;
    }

    @Override
    public boolean test(Object requestContext) {
        ChatRequestContext context = (ChatRequestContext) requestContext;
        return context.thread != null && context.thread.getType() != null && (context.thread.getType() & mask) != 0;
    }
}
