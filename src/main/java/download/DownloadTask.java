package download;

/**
 * One download, named by its url.
 */
public class DownloadTask {
    public String url;
}
