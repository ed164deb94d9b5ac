/*
 * Handles two Rx results by kind in accept. Kind 4 ignores the emitted value and asks a
 * ChatEntryPresenter to hide the chat entry with the stored callback and binding. Any other kind
 * treats the value as the error from creating a browser payment order: the channel stops loading,
 * its host shows the error, and the failure is logged with the stored bundle.
 */
package app.dispatch2;

import io.reactivex.functions.Consumer;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;



import app.analytics.AnalyticsEvents;
import app.billing.PaymentManager;
import app.callbacks.AppCallback;
import app.payment.channel.BasePaymentChannel;
import app.payment.channel.BrowserChannel;
import app.dialog.ChatEntryPresenter;

/**
 * kind selects the branch in accept.
 */
public final class TokenRefreshHandler implements Consumer {

    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public TokenRefreshHandler(int kind, Object target, Object arg, Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 4: {
                ChatEntryPresenter presenter = (ChatEntryPresenter) this.target;
                AppCallback callback = (AppCallback) this.arg;
                ViewDataBinding binding = (ViewDataBinding) this.extra;
                presenter.hideEntry(callback, binding);
                break;
            }
            default: {
                BrowserChannel channel = (BrowserChannel) this.target;
                Bundle bundle = (Bundle) this.extra;
                Throwable error = (Throwable) t;
                // Loading stops before the error is shown, and a null error throws at toString.
                channel.stopLoading();
                String message = error.toString();
                ((PaymentManager) channel.host).showError("create order failed", message);
                AnalyticsEvents.logPaymentCreateOrderResult("failed", "create order failed", bundle, error.toString());
                break;
            }
        }
    }
}
