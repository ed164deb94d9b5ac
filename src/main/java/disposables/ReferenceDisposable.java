/*
 * Holds one Disposable in an atomic reference. Its disposed state and its disposal both go through
 * RxJava's DisposableHelper, which works on the held value.
 */
package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceDisposable extends AtomicReference<Disposable> implements Disposable {

    private static final long serialVersionUID = -754898800686245608L;

    public ReferenceDisposable() {
    }

    public ReferenceDisposable(ReferenceDisposable referenceDisposable) {
        // The given ReferenceDisposable becomes the held value, so disposing this object acts on
        // that one.
        lazySet(referenceDisposable);
    }


    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }


    @Override
    public void dispose() {
        // Disposal of the held reference is delegated to DisposableHelper.
        DisposableHelper.dispose(this);
    }
}
