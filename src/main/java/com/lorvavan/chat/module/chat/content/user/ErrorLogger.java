package com.lorvavan.chat.module.chat.content.user;

/**
 * Reads the error's message and discards it; the error is otherwise swallowed.
 */
public final class ErrorLogger implements vh.f_2 {
    @Override
    public final void accept(Object o) throws Exception {
        ((Throwable) o).getLocalizedMessage();
    }
}
