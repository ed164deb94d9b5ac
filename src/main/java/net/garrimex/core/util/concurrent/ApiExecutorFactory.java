/*
 * Supplies one shared ApiExecutor: background tasks run on a cached pool, which creates threads as
 * needed and reuses idle ones, and UI tasks go through a Handler on the main looper.
 */
package net.garrimex.core.util.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared executor: background work on a cached thread pool, UI work on the main looper.
 */
public class ApiExecutorFactory {
    private static final ApiExecutor HANDLER_EXECUTOR = new ApiExecutor() {
        private final ExecutorService pool = Executors.newCachedThreadPool();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void runAsync(Runnable runnable) {
            pool.execute(runnable);
        }

        @Override
        public void runOnUiThread(Runnable runnable) {
            // On the main thread the task runs at once, ahead of tasks already posted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    };

    public static ApiExecutor getHandlerExecutor() {
        return HANDLER_EXECUTOR;
    }
}
