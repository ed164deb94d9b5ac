package net.garrimex.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL decoding of UTF-8 query values.
 */
public class URLEncodeUtil {
    /**
     * The decoded text; the input as it is when it can't be decoded.
     */
    public static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
