package resource;

import app.chat.message.ChatManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Preloads remote resources (gift animations) into the chat download cache and tells the
 * registered listeners, on the main thread, when one is on disk. Material packages are kept by
 * MaterialManager.
 */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    /** Guarded by the ResourceManager class lock. */
    public static final LinkedHashSet<ResourceListener> listeners = new LinkedHashSet<>();

    /** URLs whose preload is running. */
    private final java.util.HashSet<String> loading = new java.util.HashSet<>();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public static synchronized void removeListener(ResourceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Downloads url in the background unless it is cached already; failures are only printed.
     */
    public void preload(final String url) {
        synchronized (loading) {
            loading.add(url);
        }
        ChatManager.getInstance().getRequestCache().buildDownloadObservable(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    synchronized (loading) {
                        loading.remove(url);
                    }
                })
                .subscribe(path -> notifyDownloaded(new ResourceEvent(url, (String) path)), e -> ((Throwable) e).printStackTrace());
    }

    private static void notifyDownloaded(ResourceEvent event) {
        ArrayList<ResourceListener> copy;
        synchronized (ResourceManager.class) {
            copy = new ArrayList<>(listeners);
        }
        for (ResourceListener listener : copy) {
            listener.onDownloaded(event);
        }
    }

    /**
     * The folder the material package at packageUrl is unpacked into.
     */
    public String getPackagePath(String packageUrl) {
        return MaterialManager.getInstance().getLocalPath(packageUrl);
    }

    public boolean isLoading(String url) {
        synchronized (loading) {
            return url != null && loading.contains(url);
        }
    }
}
