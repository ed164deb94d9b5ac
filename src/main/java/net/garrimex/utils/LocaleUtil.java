package net.garrimex.utils;

import java.util.Locale;

/**
 * Language codes in the form the support server takes.
 */
public class LocaleUtil {
    /**
     * The language's BCP 47 code: old Java codes become current ones ("iw" gives "he", "in" gives
     * "id"); null or empty gives "en".
     */
    public static String getFormatLanguage(String language) {
        if (language == null || language.isEmpty()) {
            return "en";
        }
        return new Locale(language).toLanguageTag();
    }
}
