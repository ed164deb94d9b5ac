package download;

import java.util.ArrayList;

/**
 * Shared manager of resource downloads. Callers add and remove their listeners under the class
 * lock.
 */
public final class DownloadManager {
    public static final ArrayList<DownloadListener> listeners = new ArrayList<>();
    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }
}
