/*
 * Maps a String from an RxJava chain to one of five ApiProvider request calls, using the
 * RequestParams given at construction. Kind picks which call is made.
 */
package com.lorvavan.chat.module.api;

public final class RequestParamsMapper implements io.reactivex.functions.Function {

    public final RequestParams params;
    public final int kind;

    public RequestParamsMapper(RequestParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object apply(Object t) {
        // Kinds 0 to 3 each pick a fixed method. Any other kind, for example 7, falls through to
        // sendWithParams. A non-String input throws ClassCastException.
        switch (kind) {
            case 0: {
                return ApiProvider.fetchWithParams(params, (String) t);
            }
            case 1: {
                return ApiProvider.loadWithParams(params, (String) t);
            }
            case 2: {
                return ApiProvider.queryWithParams(params, (String) t);
            }
            case 3: {
                return ApiProvider.postWithParams(params, (String) t);
            }
            default: {
                return ApiProvider.sendWithParams(params, (String) t);
            }
        }
    }
}
