package com.lorvavan.chat.module.home;

/**
 * Consumer that drops every error it receives and keeps no state.
 */
public final class ErrorConsumer implements ei.f_2 {

    // errors are ignored
    @Override
    public void accept(Object t) throws Exception {
    }
}
