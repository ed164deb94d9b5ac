package resource;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Live data holding the latest loaded Resource. Subclasses start a load tagged with a request id
 * and post its result; requestCounter holds the id of the latest request.
 */
public abstract class BaseLoader<T> extends MutableLiveData<Resource<T>> {
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract void load(int requestId);

    public void onRefresh(boolean fromCache) {
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public final void postResult(Resource<T> result) {
        postValue(result);
    }
}
