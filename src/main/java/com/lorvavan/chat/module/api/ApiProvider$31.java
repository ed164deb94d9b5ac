/*
 * Login-reply consumer that only calls String.valueOf on the reply and drops the text.
 */
package com.lorvavan.chat.module.api;

import com.lorvavan.chat.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

class ApiProvider$31 implements Consumer<VCProto.LoginResponse> {

    @Override
    public void accept(VCProto.LoginResponse response) throws Exception {

        String.valueOf(response);
    }
}
