/*
 * A single static subject carries each posted event to every current subscriber. Events posted
 * before a subscriber joins are not replayed to it.
 */
package bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event stream; subscribers receive each event on the main thread.
 */
public final class RxBus {

    /**
     * toSerialized allows post to be called from several threads at once.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static Disposable subscribe(Consumer<Object> onEvent) {
        // Dispose the returned Disposable to stop receiving events.
        return BUS.observeOn(AndroidSchedulers.mainThread()).subscribe(onEvent);
    }

    public static void post(Object event) {
        BUS.onNext(event);
    }
}
