package v1;

/**
 * A finished file upload: the URL the file can be fetched from.
 */
public class UploadResult {
    public final String url;

    public UploadResult(String url) {
        this.url = url;
    }
}
