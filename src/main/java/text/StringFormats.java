package text;

import java.util.Locale;

/**
 * Message formatting that does not depend on the device locale.
 */
public final class StringFormats {
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}
