/*
 * Puts an animated cover drawable from a CoverProgressPresenter into an ImageView and reports the
 * outcome to a subscriber. When the presenter's drawable is an ImageSlot and it has a config, the
 * drawable is shown and the subscriber is attached to the presenter. A one-shot detach listener
 * then cancels the animation when the view leaves its window. Otherwise the subscriber is
 * released.
 */
package app.imageloader;

import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;

import animation.CoverProgressPresenter;
import drawable.ImageSlot;
import drawable.ImageStreamReader;
import imageloading.ImageLoadRequest;
import subscription.Subscriber;

public final class ImageViewLoader implements ImageLoadRequest.ViewTarget {
    public final Subscriber callback;
    public final CoverProgressPresenter imageData;

    public ImageViewLoader(CoverProgressPresenter presenter, Subscriber subscriber) {
        this.imageData = presenter;
        this.callback = subscriber;
    }

    @Override
    public final void loadInto(final ImageView imageView) {
        Subscriber subscriber = this.callback;
        final CoverProgressPresenter presenter = this.imageData;
        // All three must hold: a non-null presenter, an ImageSlot drawable and a non-null config.
        if (!(presenter == null || !(presenter.view instanceof ImageSlot) || presenter.config == null)) {
            imageView.setImageDrawable(presenter.view);
            // Stops the animation once the view leaves the window
            View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public final void onViewAttachedToWindow(View view) {
                }

                @Override
                public final void onViewDetachedFromWindow(View view) {
                    // The listener removes itself first, so the animation is cancelled only on the
                    // first detach.
                    imageView.removeOnAttachStateChangeListener(this);
                    presenter.cancelAnimation();
                }
            };
            imageView.addOnAttachStateChangeListener(detachListener);
            subscriber.attach(presenter);
            return;
        }
        try {
            new FileInputStream((File) null);
            new ImageStreamReader(null);
            throw null;
        } catch (Exception e) {
            subscriber.release();
        }
    }
}
