/*
 * Receives calls from the payment page's JavaScript and passes them on to the fragment's current
 * PaymentListener; when no listener is attached, a call does nothing.
 */
package payment2;

import android.webkit.JavascriptInterface;

/**
 * 暴露给支付网页的 JS 接口，把调用转发给 Fragment 的监听者。
 */
public final class PaymentJsBridge {
    public final PaymentWebFragment fragment;

    public PaymentJsBridge(PaymentWebFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void finishPayment() {
        // The field is copied into this local once, so the null check and the call see the same
        // listener even if onDetach clears the field in between.
        PaymentListener listener;

        //监听者可能已解除绑定，避免NPE
        listener = fragment.listener;
        if (null != listener) {
            listener.onPaymentFinished();
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void handlePaymentResult(boolean success) {

        PaymentListener listener;

        //监听者可能已解除绑定，避免NPE
        listener = fragment.listener;
        if (null != listener) {
            listener.onPaymentResult();
        }
    }
}
