package sdk;

/**
 * Called once by App.onCreate after the service config is set. Its callers show no work beyond
 * the call; nothing else reads what it would set up.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init() {
    }
}
