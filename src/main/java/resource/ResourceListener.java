package resource;

/**
 * Hears about resources that ResourceManager finished preloading.
 */
public interface ResourceListener {
    void onDownloaded(ResourceEvent event);
}
