package errors;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of a subscription that only prints the stack trace.
 */
public class DefaultErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
