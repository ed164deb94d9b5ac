package navigation;

import android.content.Intent;
import android.net.Uri;

import app.prefs.ConfigPreferences;

/**
 * Where the upgrade dialogs lead: the download page of a new version, and the version the user
 * chose to skip.
 */
public final class UpgradeNavigator {

    private static final String KEY_IGNORED_VERSION = "upgrade_ignored_version";

    private UpgradeNavigator() {
    }

    /** Opens the download URL in whatever app handles it, outside this app's task. */
    public static Intent buildDownloadIntent(String downUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl == null ? "" : downUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Forgets the version skipped before. */
    public static void resetUpgradeState() {
        ConfigPreferences.getInstance().edit().remove(KEY_IGNORED_VERSION).apply();
    }

    /** Remembers the version the user skipped. */
    public static void ignoreVersion(int versionCode) {
        ConfigPreferences.getInstance().saveInt(versionCode, KEY_IGNORED_VERSION);
    }
}
