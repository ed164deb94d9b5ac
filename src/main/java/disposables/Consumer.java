package disposables;

import core.Disposable;

/**
 * Callback that receives a Disposable.
 */
public interface Consumer {
    void accept(Disposable obj);
}
