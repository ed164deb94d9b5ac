/*
 * Callback that receives one Disposable through accept.
 */
package disposables;

import io.reactivex.disposables.Disposable;

public interface Consumer {
    void accept(Disposable disposable);
}
