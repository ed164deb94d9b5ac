/*
 * Runs a single app-wide reward count-down and passes its events on to registered listeners.
 * showCountDown either opens the offer page or asks the server for a reward.
 * RewardResponseConsumer then posts a CountDownStarter on the main-thread handler, which
 * subscribes a CountDownObserver and stores it here as the running state. stop disposes both the
 * pending request and the count-down and notifies listeners; the observer calls stop itself when
 * the count ends. Listeners also share a floating position changed through updatePosition.
 */
package com.lorvavan.chat.module.billing.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.module.dialog.CountDownActivity;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;

import java.util.ArrayList;

public final class CountDownManager {

    public static CountDownManager instance;

    /**
     * Main-looper handler used to delay the count-down start on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read directly by CountDownObserver and CountDownStarter; null entries are skipped wherever
     * it is iterated.
     */
    public final ArrayList<CountDownManager.Listener> listeners = new ArrayList<>();
    public Point position;
    public Disposable timerDisposable;
    public CountDownObserver observer;

    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                }
            }
        }
        return instance;
    }

    public static Point createDefaultPosition() {
        int x;
        if (DeviceUtils.isRtlLayout()) {
            x = 0;
        } else {
            // RTL layouts pin the view to the left edge; otherwise it sits 80dp from the right.
            // Example: a 1080px width at density 3 gives x = 1080 - 240 = 840.
            x = UIHelper.getScreenWidth(App.instance) - DensityUtils.dpToPx(80F);
        }
        int y = UIHelper.getScreenHeight() - DensityUtils.dpToPx(241F);
        return new Point(x, y);
    }

    /**
     * observer is never cleared, so after a stop this depends on isDisposed() alone.
     */
    public final boolean isRunning() {
        return this.observer != null && !this.observer.isDisposed();
    }

    /**
     * While the count-down runs the offer page opens; otherwise the server is asked for the
     * offer's count-down (reward), which starts it (RewardResponseConsumer).
     */
    public final void showCountDown(Activity activity, String root) {
        if (isRunning()) {
            CountDownActivity.launch(activity, root, true);
        } else {
            // timerDisposable holds this request, so stop can cancel it before the reward arrives;
            // request errors are only printed.
            timerDisposable = ApiProvider.requestReward(RequestParams.create()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RewardResponseConsumer(this), Throwable::printStackTrace);
        }
    }

    public final void stop() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        CountDownObserver observer = this.observer;
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }

        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onStopTime(true);
            }
        }
    }

    public final void updatePosition(Listener ignore, int x, int y) {
        position.x = x;
        position.y = y;

        for (Listener listener : listeners) {
            // The listener that caused the move is skipped, so it is not told about its own
            // position change.
            if (listener != null && listener != ignore) {
                listener.onMove(x, y);
            }
        }
    }

    public interface Listener {

        void onStartTime(int countDownType);

        void onStopTime(boolean readyToStart);

        void onTime(int remainingSeconds);

        void onMove(int xPos, int yPos);
    }
}
