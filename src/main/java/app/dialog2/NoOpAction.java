package app.dialog2;

import rx.functions.Task2;

/**
 * Completion action that does nothing.
 */
public final class NoOpAction implements Task2 {
    @Override
    public final void run() throws Exception {
    }
}
