/*
 * Maps an RxJava value to a payment call using the stored request params; kind 0 verifies the
 * channel, and any other kind requests a token and needs a String input.
 */
package com.lorvavan.chat.module.api;

import io.reactivex.functions.Function;

public final class ParamsApiMapper implements Function {

    public final RequestParams mParams;

    public final int kind;

    public ParamsApiMapper(RequestParams params, int idResoure) {
        super();
        mParams = params;
        kind = idResoure;
    }

    @Override public Object apply(Object param) {
        switch (kind) {
            case 0:
                return ApiProvider.paymentVerifyChannel(mParams, param);
            default:
                return ApiProvider.paymentTokenRequest(mParams, (String) param);
        }
    }

}
