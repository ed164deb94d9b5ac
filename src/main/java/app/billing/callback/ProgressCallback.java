package app.billing.callback;

/**
 * Told when a started flow (an animation or a load) has finished.
 */
public interface ProgressCallback {
    void onFinished();
}
