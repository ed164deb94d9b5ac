package app.task;

/**
 * A web page that failed to load: the WebView error code and its description.
 */
public final class LoadException extends Exception {
    public final int errorCode;

    public LoadException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
}
