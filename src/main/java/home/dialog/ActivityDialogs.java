/*
 * Supplies the activity dialog's layout data. showActivityDialog downloads the image with Glide on
 * the io scheduler and maps it through CallbackAction id 0 to a height-over-width AspectRatio. It
 * then switches to the main thread and delivers the result to the callback, and the stream ends if
 * the activity is destroyed first. applyTopMarginLayout writes that ratio into a ConstraintLayout
 * child as its dimension ratio.
 */
package home.dialog;

import io.reactivex.internal.functions.Functions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.callbacks2.MultiTaskCallback;
import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.util.concurrent.Callable;
import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.UIHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import db.BaseCardPresenter;
import app.callbacks.ChatEntry;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public final class ActivityDialogs {

    public static void applyTopMarginLayout(AspectRatio aspectRatio, ConstraintLayout backgroundLayout, int sivId, ChatEntry entry, View sdv) {
        // Only an entry of type 0 moves sdv below the status bar. The height is added to the
        // current margin, so calling this twice on the same view adds it twice.
        if (entry != null && entry.getType() == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sdv.getLayoutParams();
            layoutParams.topMargin += UIHelper.getStatusBarHeight(App.instance);
            sdv.setLayoutParams(layoutParams);
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(backgroundLayout);
        // The ratio becomes width:height text for ConstraintLayout. For example, a ratio of 1.5
        // gives "1:1.5", a view one and a half times as tall as it is wide.
        String ratio = "1:" + aspectRatio.ratio;
        constraintSet.getConstraint(sivId).layout.dimensionRatio = ratio;
        constraintSet.applyTo(backgroundLayout);
    }

    public static final class AspectRatio {
        public final float ratio;

        public AspectRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    // Measures the dialog image off the main thread and delivers its aspect ratio to the callback.
    @SuppressLint("CheckResult")
    public static void showActivityDialog(final RxAppCompatActivity activity, final String activityJid, final BaseCardPresenter.CardCallback<AspectRatio> callback) {
        // get() blocks until the download finishes, which is why the callable is subscribed on the
        // io scheduler.
        Callable<File> iconFileCallable = () -> Glide.with(activity).downloadOnly().load(activityJid).submit().get();
        Observable fromCallable = Observable.fromCallable(iconFileCallable);
        CallbackAction ratioMapper = new CallbackAction(0);
        Observable ratioObservable = fromCallable.map(ratioMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ActivityEvent destroyEvent = ActivityEvent.DESTROY;
        // Binding to DESTROY ends the stream when the activity is destroyed, so the callback is
        // not called on a dead activity.
        ObservableSource source = RxLifecycle.bindUntilEvent(activity.lifecycle(), destroyEvent).apply(ratioObservable);
        Consumer<Object> onResult = result -> callback.onSuccess((AspectRatio) result);
        // Failures, including download errors raised by get(), go to a MultiTaskCallback with id 9
        // instead of the success consumer.
        MultiTaskCallback onError = new MultiTaskCallback(callback, 9);
        source.subscribe(new LambdaObserver<>(onResult, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
