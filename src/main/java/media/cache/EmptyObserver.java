/*
 * Completable observer whose callbacks all do nothing, so it subscribes only for side effects and
 * drops any error.
 */
package media.cache;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

public final class EmptyObserver implements CompletableObserver {
    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {

    }
}
