package sensitive;

import java.util.ArrayList;

/**
 * The sensitive-word lists and their settings, as WordFilterLoader last read them from the
 * downloaded word-filter file.
 */
public final class SensitiveWordFilter {
    public static ArrayList<String> pornWords;
    public static ArrayList<String> discardWords;
    public static ArrayList<String> offlineWords;
    public static int versionCode;
    public static int discardProbability;
}
