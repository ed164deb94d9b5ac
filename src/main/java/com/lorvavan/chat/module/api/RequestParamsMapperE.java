/*
 * Forwards the input, along with the stored RequestParams, to one of three ApiProvider calls
 * chosen by kind.
 */
package com.lorvavan.chat.module.api;

public final class RequestParamsMapperE implements io.reactivex.functions.Function {
    public final int kind;
    public final RequestParams params;

    public RequestParamsMapperE(RequestParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 0: {
                // Only kind 0 passes the input uncast. The other kinds require a String and throw
                // ClassCastException otherwise.
                return ApiProvider.applyWithParams(params, t);
            }
            case 1: {
                return ApiProvider.makeWithParams(params, (String) t);
            }
            default: {
                return ApiProvider.placeWithParams(params, (String) t);
            }
        }
    }
}
