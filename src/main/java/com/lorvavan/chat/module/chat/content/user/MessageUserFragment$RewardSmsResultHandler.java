/*
 * RxJava consumer for a reward-SMS user response that reads the response's status field.
 */
package com.lorvavan.chat.module.chat.content.user;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class MessageUserFragment$RewardSmsResultHandler implements Consumer {

    @Override
    public final void accept(Object response) throws Exception {
        // Any other emitted type fails this cast with ClassCastException.
        int status = ((VCProto.RewardSMSUserResponse) response).status;
    }
}
