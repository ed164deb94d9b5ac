package app.net;

/**
 * Task failure for a download that is only allowed over Wi-Fi.
 */
public final class WifiOnlyException extends TaskException {

    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type");
    }

}
