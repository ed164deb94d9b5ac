package app.util;

/**
 * Stand-in for the decoder of the app's hidden strings (R.string.garrimex_* and the like). It
 * decodes nothing: the text comes back as stored, still encoded.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
