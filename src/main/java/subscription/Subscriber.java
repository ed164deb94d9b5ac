/*
 * Contract for objects that attach to a PaymentPresenter and are later released.
 */
package subscription;

import app.billing.callback.PaymentPresenter;

public interface Subscriber {
    void attach(PaymentPresenter presenter);

    void release();
}
