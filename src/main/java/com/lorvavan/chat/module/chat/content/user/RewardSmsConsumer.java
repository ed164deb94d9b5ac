/*
 * Success handler for onBeforeSend's reward-SMS request: casts the response to
 * RewardSMSUserResponse and reads its status.
 */
package com.lorvavan.chat.module.chat.content.user;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.protocol.nano.VCProto;

public final class RewardSmsConsumer implements Consumer {
    @Override
    public final void accept(Object response) throws Exception {
        int status = ((VCProto.RewardSMSUserResponse) response).status;
    }
}
