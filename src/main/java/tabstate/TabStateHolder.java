package tabstate;

import tabevents.TabChangeCallback;

/**
 * Holds the callback that the home bottom bar tells of tab changes; null when none is set.
 */
public final class TabStateHolder {
    private static TabChangeCallback callback;

    public static TabChangeCallback current() {
        return callback;
    }
}
