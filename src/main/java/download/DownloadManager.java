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

    /** URLs whose download is running. */
    private final java.util.HashSet<String> running = new java.util.HashSet<>();

    /** The folder the material package at url is unpacked into. */
    public String getLocalPath(String url) {
        return resource.MaterialManager.getInstance().getLocalPath(url);
    }

    public boolean isDownloading(String url) {
        synchronized (running) {
            return url != null && running.contains(url);
        }
    }

    /**
     * Downloads and unpacks the material package at url in the background, then tells the
     * listeners (on that thread) that the task, keyed by its url, completed or failed.
     */
    public void startDownload(final String url) {
        synchronized (running) {
            running.add(url);
        }
        final ResourceDownloadTask task = new ResourceDownloadTask();
        task.url = url;
        task.key = url;
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> {
            Throwable error = null;
            try {
                resource.MaterialManager.getInstance().download(url);
            } catch (Throwable t) {
                error = t;
            }
            synchronized (running) {
                running.remove(url);
            }
            ArrayList<DownloadListener> copy;
            synchronized (DownloadManager.class) {
                copy = new ArrayList<>(listeners);
            }
            for (DownloadListener listener : copy) {
                if (error == null) {
                    listener.onCompleted(task);
                } else {
                    listener.onError(task, error);
                }
            }
        });
    }
}
