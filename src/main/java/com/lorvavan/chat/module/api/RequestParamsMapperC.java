/*
 * Forwards a String input, together with the stored RequestParams, to an ApiProvider call chosen
 * by kind.
 */
package com.lorvavan.chat.module.api;

public final class RequestParamsMapperC implements io.reactivex.functions.Function {
    public final int kind;
    public final RequestParams params;

    public RequestParamsMapperC(RequestParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object apply(Object t) {
        // Kind 0 executes and kind 1 invokes. Every other kind falls through to performWithParams.
        switch (kind) {
            case 0: {
                return ApiProvider.executeWithParams(params, (String) t);
            }
            case 1: {
                return ApiProvider.invokeWithParams(params, (String) t);
            }
            default: {
                return ApiProvider.performWithParams(params, (String) t);
            }
        }
    }
}
