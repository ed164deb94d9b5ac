/*
 * Stateless Disposable that is also an always-empty fusion queue. INSTANCE reports itself
 * disposed, while NEVER reports not disposed. Disposing either one does nothing. Polling returns
 * null, clear does nothing, and any offer throws.
 */
package disposables;

import androidx.annotation.Nullable;

import io.reactivex.internal.fuseable.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Nullable
    @Override
    public Object poll() throws Exception {
        return null;
    }

    @Override
    public int requestFusion(int mode) {
        // Keeps only the bit with value 2 of the requested mode, e.g. 3 gives 2 and 1 gives 0.
        return mode & 2;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
    }
}
