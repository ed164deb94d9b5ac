package profile;

import functions.ValueConsumer;

/**
 * Accepts any Throwable and drops it without logging or rethrowing.
 */
public final class ErrorIgnoringConsumer implements ValueConsumer<Throwable> {
    // ignore error
    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
