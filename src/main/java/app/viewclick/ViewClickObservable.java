/*
 * Turns clicks on one view into an RxJava stream. Subscribing on the main thread installs a
 * listener that emits InstanceHolder.INSTANCE for each click until it is disposed, and disposal
 * clears the view's click listener. Subscribing from any other thread sends onError to the
 * observer instead.
 */
package app.viewclick;

import android.os.Looper;
import android.view.View;

import app.singleton.InstanceHolder;

import io.reactivex.android.MainThreadDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ViewClickObservable extends Observable<Object> {
  public final View view;

  public ViewClickObservable(View view) {
    this.view = view;
  }

  @Override
  public final void subscribeActual(Observer<? super Object> observer) {
    boolean onMainThread;
    // Off the main thread the observer gets onError without onSubscribe, and nothing is attached
    // to the view.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      observer.onError(new IllegalStateException("Expected to be called on the main thread but was "
          + Thread.currentThread().getName()));
      onMainThread = false;
    } else {
      onMainThread = true;
    }
    if (onMainThread) {
      ClickListener listener = new ClickListener(view, observer);
      // onSubscribe comes before the listener goes on the view, so the observer can dispose before
      // any click arrives.
      observer.onSubscribe(listener);
      // setOnClickListener replaces any listener already on the view, so only the latest
      // subscriber receives clicks.
      view.setOnClickListener(listener);
    }
  }

  public static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {
    public final View view;
    public final Observer<? super Object> observer;

    public ClickListener(View view, Observer<? super Object> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override
    public void onClick(View v) {
      // Clicks that arrive after disposal are dropped.
      if (!isDisposed()) {
        observer.onNext(InstanceHolder.INSTANCE);
      }
    }

    @Override
    protected void onDispose() {
      // MainThreadDisposable runs onDispose on the main thread, so the view is only touched there.
      view.setOnClickListener(null);
    }
  }
}
