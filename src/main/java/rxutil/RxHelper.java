package rxutil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a stream on the io scheduler; results and errors reach the main thread.
 */
public final class RxHelper {

    private RxHelper() {
    }

    public static <T> Disposable subscribe(Observable<T> observable, Consumer<? super T> onNext,
                                           Consumer<? super Throwable> onError) {
        return observable.subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(onNext, onError);
    }

    /**
     * Fire and forget: values are dropped and an error is printed.
     */
    public static <T> Disposable execute(Observable<T> observable) {
        return subscribe(observable, Functions.emptyConsumer(), Throwable::printStackTrace);
    }
}
