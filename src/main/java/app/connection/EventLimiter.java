package app.connection;

import io.reactivex.functions.Predicate;

/**
 * Passes the chat events about a thread whose type is one of the given type bits.
 */
public final class EventLimiter implements Predicate<Object> {

    /** the private thread types, 1 and 2 */
    public static final int PRIVATE = 1 | 2;

    public final int types;

    public EventLimiter(int types) {
        this.types = types;
    }

    @Override
    public boolean test(Object o) {
        if (!(o instanceof ChatRequestContext)) {
            return false;
        }
        co.weldania.core.dao.Thread thread = ((ChatRequestContext) o).thread;
        return thread != null && thread.getType() != null && (thread.getType() & types) != 0;
    }
}
