/*
 * Receives account-service responses and, when one reports status 1, passes its first account info
 * to the message fragment.
 */
package com.lorvavan.chat.module.chat.content;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.protocol.nano.VCProto;

public final class AccountInfoConsumer implements Consumer {
    public final AbsMessageFragment fragment;

    public AccountInfoConsumer(AbsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object response) throws Exception {
        VCProto.AccountServiceResponse accountServiceResponse = (VCProto.AccountServiceResponse) response;
        if (accountServiceResponse != null && accountServiceResponse.status == 1) {
            // Assumes a status-1 response carries at least one accountInfo entry, since index 0 is
            // read without a length check.
            fragment.onAccountInfoUpdate(accountServiceResponse.accountInfo[0]);
        }
    }
}
