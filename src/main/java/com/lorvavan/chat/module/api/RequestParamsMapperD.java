/*
 * Forwards a String input, along with the stored RequestParams, to one of four ApiProvider calls
 * selected by kind.
 */
package com.lorvavan.chat.module.api;

public final class RequestParamsMapperD implements io.reactivex.functions.Function {
    public final int kind;
    public final RequestParams params;

    public RequestParamsMapperD(RequestParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object apply(Object t) {
        // Kinds 0, 1 and 2 map to dispatch, issue and run. Any other value, for example 5, goes to
        // startWithParams.
        switch (kind) {
            case 0: {
                return ApiProvider.dispatchWithParams(params, (String) t);
            }
            case 1: {
                return ApiProvider.issueWithParams(params, (String) t);
            }
            case 2: {
                return ApiProvider.runWithParams(params, (String) t);
            }
            default: {
                return ApiProvider.startWithParams(params, (String) t);
            }
        }
    }
}
