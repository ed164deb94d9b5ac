package com.lorvavan.chat.module.api.protocol;

/**
 * A control-center lookup that failed, with its code (-1 status, -3 signature, -4 no group,
 * -5 no api of that name, 0 other).
 */
public class GetApiException extends Exception {

    public final int code;

    public GetApiException(String message, int code) {
        super(message);
        this.code = code;
    }
}
