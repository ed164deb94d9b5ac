package net.garrimex.core.util.concurrent;

/**
 * Runs work off the main thread and posts results back to it.
 */
public interface ApiExecutor {
    void runAsync(Runnable runnable);

    void runOnUiThread(Runnable runnable);
}
