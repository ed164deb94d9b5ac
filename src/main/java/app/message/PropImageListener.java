/*
 * Shows an image view while a payment presenter runs and hides it when the presenter finishes or
 * the subscriber is released; in both cases a non-null target triggers an account info refresh.
 */
package app.message;

import android.view.View;
import android.widget.ImageView;

import app.billing.callback.PaymentPresenter;
import app.billing.callback.ProgressCallback;
import app.session.SessionManager;

import com.lorvavan.chat.module.chat.content.NoOpCallback;

import subscription.Subscriber;

/**
 * Subscriber for prop image loading lifecycle
 */
public final class PropImageListener implements Subscriber {
    public final ImageView imageView;
    public final PropImageLoader.PropImageTarget target;

    public PropImageListener(ImageView imageView, NoOpCallback target) {
        this.imageView = imageView;
        // The NoOpCallback is stored as a PropImageTarget; later code only checks whether it is
        // null.
        this.target = target;
    }

    @Override
    public final void attach(PaymentPresenter payment) {
        imageView.setVisibility(View.VISIBLE);
        // The callback is registered before start(), so the finish handler is already in place
        // when the presenter starts.
        payment.setCallback(new ProgressCallback() {
            @Override
            public final void onFinished() {
                imageView.setVisibility(View.GONE);

                if (target != null) {
                    SessionManager.getInstance().requestAccountInfo(null);
                }
            }
        });
        payment.start();
    }

    @Override
    public final void release() {
        imageView.setVisibility(View.GONE);

        if (target != null) {
            SessionManager.getInstance().requestAccountInfo(null);
        }

    }
}
