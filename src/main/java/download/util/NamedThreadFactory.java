/*
 * Names each new thread with the given prefix and a running number kept per factory.
 */
package download.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread after its pool: "prefix-1", "prefix-2", ...
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    /**
     * Atomic because a pool may ask for threads from several threads at once; incrementAndGet
     * starts the names at 1, so prefix "io" gives "io-1", then "io-2".
     */
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + "-" + count.incrementAndGet());
    }
}
