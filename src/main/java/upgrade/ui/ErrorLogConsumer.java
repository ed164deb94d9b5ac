/*
 * Acts as an RxJava error consumer: it casts each received value to Throwable and prints its stack
 * trace when non-null.
 */
package upgrade.ui;

import io.reactivex.functions.Consumer;
import java.util.Objects;

public final class ErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
        Objects.toString(throwable);
        if (throwable != null){
            throwable.printStackTrace();
        }
    }
}
