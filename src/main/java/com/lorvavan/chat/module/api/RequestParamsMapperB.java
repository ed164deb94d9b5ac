/*
 * Forwards a String input, along with the stored RequestParams, to one of three ApiProvider calls
 * chosen by kind.
 */
package com.lorvavan.chat.module.api;

public final class RequestParamsMapperB implements io.reactivex.functions.Function {

    public final int kind;
    public final RequestParams params;

    public RequestParamsMapperB(RequestParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object apply(Object t) {

        // Kind 0 submits and kind 1 requests. Any other kind, including negative ones, goes to
        // callWithParams.
        switch (kind) {
            case 0: {
                return ApiProvider.submitWithParams(params, (String) t);
            }
            case 1: {
                return ApiProvider.requestWithParams(params, (String) t);
            }
            default: {
                return ApiProvider.callWithParams(params, (String) t);
            }
        }

    }
}
