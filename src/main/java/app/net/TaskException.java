package app.net;

/**
 * A download task that is given up without retrying.
 */
public class TaskException extends RuntimeException {
    public TaskException(String message) {
        super(message);
    }
}
