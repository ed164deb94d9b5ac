package animation;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import app.billing.callback.PaymentPresenter;
import app.billing.callback.ProgressCallback;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import subscription.Subscriber;

/**
 * Decodes a downloaded prop animation (animated WebP/GIF) off the main thread. The drawable is
 * delivered first; after the subscriber has shown it, the listener is attached to a presenter
 * that plays it once and reports the end. A file that can't be decoded releases the listener.
 */
public final class PropAnimationLoader {
    public final Context context;

    public PropAnimationLoader(Context context) {
        this.context = context;
    }

    public Single<Drawable> load(File file, Subscriber listener) {
        return Single.fromCallable(() -> ImageDecoder.decodeDrawable(ImageDecoder.createSource(file)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(drawable -> {
                    if (listener != null) {
                        listener.attach(new DrawablePresenter(drawable));
                    }
                })
                .doOnError(e -> {
                    if (listener != null) {
                        listener.release();
                    }
                });
    }

    /** Plays an animated drawable once; a still image counts as finished at once. */
    public static final class DrawablePresenter implements PaymentPresenter {
        public final Drawable drawable;
        public ProgressCallback callback;

        public DrawablePresenter(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void setCallback(ProgressCallback callback) {
            this.callback = callback;
        }

        @Override
        public void start() {
            if (drawable instanceof AnimatedImageDrawable) {
                AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
                animated.setRepeatCount(0);
                animated.registerAnimationCallback(new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable d) {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
                animated.start();
            } else if (callback != null) {
                callback.onFinished();
            }
        }
    }
}
