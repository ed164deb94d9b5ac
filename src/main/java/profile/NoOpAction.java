package profile;

import functions.Task2;

/**
 * A Task2 whose run() has no effect and never throws.
 */
public final class NoOpAction implements Task2 {
    @Override
    public void run() throws Exception {
    }
}
