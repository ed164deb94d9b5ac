/*
 * Main-info reply consumer that calls toString on a non-null reply and drops the result, skipping
 * null.
 */
package com.lorvavan.chat.module.api;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

class ApiProvider$34 implements Consumer<VCProto.MainInfoResponse> {

    @Override
    public void accept(VCProto.MainInfoResponse response) throws Exception {

        if (response != null){

            response.toString();
        }
    }
}
