/*
 * Add, membership and removal operations for a collection of Disposables.
 */
package disposables;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean add(@NonNull Disposable d);

    boolean contains(@NonNull Disposable d);

    boolean remove(@NonNull Disposable d);
}
