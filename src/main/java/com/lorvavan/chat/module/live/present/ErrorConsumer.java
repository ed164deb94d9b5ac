package com.lorvavan.chat.module.live.present;

/**
 * Error sink: the stack trace is printed and the error goes no further.
 */
public final class ErrorConsumer implements vh.f_2
{
    @Override
    public final void accept(final Object o) throws Exception {
        ((Throwable)o).printStackTrace();
    }
}
