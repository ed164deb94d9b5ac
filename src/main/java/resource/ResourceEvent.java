package resource;

/**
 * A finished preload: key is the URL passed to ResourceManager.preload, path the local file.
 */
public final class ResourceEvent {
    public final String key;
    public final String path;

    public ResourceEvent(String key, String path) {
        this.key = key;
        this.path = path;
    }
}
