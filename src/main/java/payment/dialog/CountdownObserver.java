/*
 * Drives the countdown label on PaymentResultFragment: it hands its subscription to the fragment,
 * writes the remaining seconds onto the secondary button, and switches the fragment to its polling
 * state on completion.
 */
package payment.dialog;

import com.parau.pro.videochat.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class CountdownObserver implements Observer {

    public final PaymentResultFragment paymentResultFragment;

    public CountdownObserver(PaymentResultFragment paymentResultFragment) {
        this.paymentResultFragment = paymentResultFragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Storing the subscription on the fragment lets updateUi and cancelCountdown dispose this
        // countdown later.
        paymentResultFragment.countdownDisposable = d;
    }

    @Override
    public final void onNext(Object value) {
        Long remaining = (Long) value;
        // The label shows the mapped value minus one: tick 0 maps to 6 and shows "(5s)", and tick
        // 1 maps to 5 and shows "(4s)".
        paymentResultFragment.binding.secondaryButton.setText(
                paymentResultFragment.getString(R.string.refresh_purchase_status) + " (" + (remaining - 1) + "s)");
    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {
        paymentResultFragment.showPollingState();
    }
}
