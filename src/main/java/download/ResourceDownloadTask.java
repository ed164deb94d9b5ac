package download;

/**
 * A download of an app resource (prop, sticker), keyed by the resource id its views are bound to.
 */
public class ResourceDownloadTask extends DownloadTask {
    public String key;
}
