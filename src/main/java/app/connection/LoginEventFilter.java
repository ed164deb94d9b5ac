/*
 * Serves as an RxJava filter predicate over the chat event stream.
 */
package app.connection;

import io.reactivex.functions.Predicate;

/**
 * Passes the chat events whose kind is one of the given ones.
 */
public final class LoginEventFilter implements Predicate<Object> {

    public final LoginEvent[] events;

    public LoginEventFilter(LoginEvent... events) {
        this.events = events;
    }

    @Override
    public boolean test(Object o) {
        if (!(o instanceof ChatRequestContext)) {
            // Any object on the stream that is not a ChatRequestContext never passes.
            return false;
        }
        LoginEvent event = ((ChatRequestContext) o).event;
        // A linear scan with == is enough for enum constants. An empty list passes nothing, and
        // duplicate kinds do no harm.
        for (LoginEvent e : events) {
            if (e == event) {
                return true;
            }
        }
        return false;
    }
}
