/*
 * Holds a PendingResult delegate that may still be the shared UNINITIALIZED marker. While it is
 * the marker, addCallback chains each new callback onto the factory listener under the object
 * lock; once it is anything else, callbacks run at once with it. get() reads straight through to
 * whatever the delegate is.
 */
package app.callbacks2;

import androidx.mediarouter.media.i0_2;

import app.provider.Deferred;
import app.provider.PendingResult;

import com.facebook.w_2;

public final class DoubleCheckProvider<T> implements PendingResult<T>, Deferred<T> {
    public static final w_2 INIT_FACTORY = new w_2(14);
    public static final EmptyPendingResult UNINITIALIZED = new EmptyPendingResult(0);
    public Deferred.Listener<T> factory;
    /**
     * Volatile so the first unlocked read in addCallback sees a delegate written on another
     * thread. The second read inside the lock covers a change between the two checks.
     */
    public volatile PendingResult<T> delegate;

    public DoubleCheckProvider(w_2 factory, PendingResult delegate) {
        this.factory = factory;
        this.delegate = delegate;
    }

    @Override
    public final void addCallback(Deferred.Listener<T> callback) {
        PendingResult<T> current = delegate;
        EmptyPendingResult uninitialized = UNINITIALIZED;
        if (current != uninitialized) {
            callback.onResult(current);
            return;
        }

        PendingResult<T> ready = null;
        synchronized (this) {
            current = delegate;
            if (current != uninitialized) {
                ready = current;
            } else {
                // Not resolved yet: chain the callback onto the pending listeners
                final Deferred.Listener<T> prevFactory = factory;
                factory = new i0_2(8, prevFactory, callback);
            }
        }

        if (ready != null) {
            callback.onResult(current);
        }
    }

    @Override
    public final T get() {
        return delegate.get();
    }
}
