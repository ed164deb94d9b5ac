package app.textfilter;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sensitive.SensitiveInfo;
import sensitive.SensitiveWordFilter;

/**
 * Checks a text against the downloaded word lists: kind 1 for discard words, 2 for offline-trade
 * words and 3 for porn words, one flag bit per kind hit.
 */
public final class SensitiveWordChecker {

    private SensitiveWordChecker() {
    }

    /**
     * The kinds the text hits; with a mask, the hits in the returned text are replaced by it.
     */
    public static SensitiveInfo check(String text, String mask) {
        SensitiveInfo info = new SensitiveInfo();
        info.text = text;
        if (text == null) {
            return info;
        }
        mark(info, SensitiveWordFilter.discardWords, 1, mask);
        mark(info, SensitiveWordFilter.offlineWords, 2, mask);
        mark(info, SensitiveWordFilter.pornWords, 3, mask);
        return info;
    }

    private static void mark(SensitiveInfo info, List<String> words, int kind, String mask) {
        if (words == null) {
            return;
        }
        String lower = info.text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (word == null || word.isEmpty() || !lower.contains(word.toLowerCase(Locale.ROOT))) {
                continue;
            }
            info.flags |= 1 << kind;
            if (mask != null) {
                info.text = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                        .matcher(info.text).replaceAll(Matcher.quoteReplacement(mask));
                lower = info.text.toLowerCase(Locale.ROOT);
            }
        }
    }
}
