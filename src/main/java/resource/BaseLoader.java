package resource;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the latest Resource of one request kind. A load starts when the first observer arrives and
 * no value is held; each load gets a fresh id from requestCounter, so subclasses can tell a stale
 * reply from the latest one.
 */
public abstract class BaseLoader<T> extends LiveData<Resource<T>> {
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract void load(int requestId);

    public void onRefresh(boolean fromCache) {
        if (!fromCache) {
            setValue(new Resource<>(Resource.Status.LOADING, null, null));
            load(requestCounter.incrementAndGet());
        }
    }

    @Override
    protected void onActive() {
        onRefresh(getValue() != null);
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void setValue(Resource<T> value) {
        super.setValue(value);
    }

    public final void postResult(Resource<T> result) {
        setValue(result);
    }
}
