/*
 * Maps an interval tick count to 6 minus that count, so tick 0 becomes 6.
 */
package payment.dialog;

import io.reactivex.functions.Function;

public final class CountdownMapper implements Function {

    @Override
    public final Object apply(Object value) throws Exception {
        Long tick = (Long) value;
        return 6 - tick;
    }
}
