package util;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request stream on the io scheduler and hands its results to the main thread, bound to a
 * lifecycle when a transformer is given.
 */
public final class RxHelper {

    private RxHelper() {
    }

    public static <T> Disposable rxTransform(Observable<T> observable, LifecycleTransformer transformer,
                                             Consumer<T> onNext, Consumer<Throwable> onError) {
        Observable<T> chain = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            chain = chain.compose(transformer);
        }
        return chain.subscribe(onNext, onError);
    }

    public static <T> Disposable rxConsume(Observable<T> observable, LifecycleTransformer<T> transformer,
                                           Consumer<T> onNext) {
        return rxTransform(observable, transformer, onNext, throwable -> {
        });
    }
}
