package net.garrimex.core.util.elva;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The on-device bot: AIML categories (pattern, template) and the input corrections. A question is
 * corrected, upper-cased and stripped of punctuation, then matched against the patterns ("*" and
 * "_" stand for one or more words); the first category whose pattern has the fewest wildcards
 * wins and its template (XML) is the answer; null when none matches.
 */
public class ElvaBot {
    private final List<String[]> categories = new ArrayList<>();
    private final Map<String, String> corrections;
    private final Context context = new Context();

    public static class Context {
        private OutputStream output;

        public void outputStream(OutputStream output) {
            this.output = output;
        }
    }

    public ElvaBot(Map<String, String> corrections) {
        this.corrections = corrections;
    }

    public void addCategory(String pattern, String template) {
        categories.add(new String[]{normalize(pattern), template});
    }

    public Context getContext() {
        return context;
    }

    public String respondXml(String question) {
        String input = " " + question + " ";
        for (Map.Entry<String, String> correction : corrections.entrySet()) {
            input = input.replace(correction.getKey(), correction.getValue());
        }
        input = normalize(input);
        String best = null;
        int bestWildcards = Integer.MAX_VALUE;
        for (String[] category : categories) {
            int wildcards = category[0].split("[*_]", -1).length - 1;
            if (wildcards < bestWildcards && input.matches(toRegex(category[0]))) {
                best = category[1];
                bestWildcards = wildcards;
            }
        }
        return best;
    }

    private static String normalize(String text) {
        return text.toUpperCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}*_ ]", " ").trim().replaceAll("\\s+", " ");
    }

    private static String toRegex(String pattern) {
        StringBuilder regex = new StringBuilder();
        for (String word : pattern.split(" ")) {
            if (regex.length() > 0) {
                regex.append(' ');
            }
            regex.append("*".equals(word) || "_".equals(word) ? "\\S+(?: \\S+)*" : java.util.regex.Pattern.quote(word));
        }
        return regex.toString();
    }
}
