/*
 * Handles a failed account-info request by reporting null to the optional callback, so a waiting
 * caller still gets an answer; the error is neither logged nor rethrown.
 */
package app.session;

import app.billing.PaymentCallback;
import com.lorvavan.chat.utility.ResultCallback;

import errors.DefaultErrorConsumer;

public final class AccountInfoErrorHandler extends DefaultErrorConsumer {

    public final ResultCallback callback;

    public AccountInfoErrorHandler(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
