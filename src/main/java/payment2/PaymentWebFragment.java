/*
 * Shows the payment page in the base class's WebView and exposes a PaymentJsBridge to it under the
 * JavaScript name "callback". The host context becomes the listener in onAttach when it implements
 * PaymentListener, and onDetach clears it. Page callbacks therefore reach the host only while the
 * fragment is attached.
 */
package payment2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.base.BaseWebFragment;

/**
 * 承载支付网页的 Fragment，通过 "callback" 这个 JS 接口把支付结果转给宿主 Activity。
 */
public class PaymentWebFragment extends BaseWebFragment {
    public static final int INITIAL_STATE = 0;

    public PaymentListener listener;

    @Override
    public final Object createJsBridge() {
        return new PaymentJsBridge(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement PaymentListener leaves the field null, and the bridge
        // then ignores page calls.
        if (context instanceof PaymentListener) {
            listener = (PaymentListener) context;
        }
    }

    @SuppressWarnings("SpellCheckingInspection")
    @SuppressLint("JavascriptInterface")
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateViewView = super.onCreateView(inflater, container, savedInstanceState);
        WebView webView = this.webView;
        if (webView != null) {
            // The page reaches the bridge as window.callback, for example
            // window.callback.finishPayment().
            String s = "callback";
            webView.addJavascriptInterface(new PaymentJsBridge(PaymentWebFragment.this), s);
        }
        return onCreateViewView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }
}
