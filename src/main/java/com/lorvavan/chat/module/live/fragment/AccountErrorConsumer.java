/*
 * Error handler for the account request that discards every error it receives.
 */
package com.lorvavan.chat.module.live.fragment;

import errors.DefaultErrorConsumer;

public final class AccountErrorConsumer extends DefaultErrorConsumer {
    @Override
    public final void accept(Throwable cause) throws Exception {
    }
}
