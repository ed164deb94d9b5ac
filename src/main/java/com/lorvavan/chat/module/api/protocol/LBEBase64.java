package com.lorvavan.chat.module.api.protocol;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 text of the remote config payload.
 */
public final class LBEBase64 {

    private LBEBase64() {
    }

    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text.trim().getBytes(StandardCharsets.US_ASCII));
    }
}
