/*
 * Presenter that is started and reports progress through a callback.
 */
package app.billing.callback;

public interface PaymentPresenter {

    void start();

    void setCallback(ProgressCallback callback);
}
