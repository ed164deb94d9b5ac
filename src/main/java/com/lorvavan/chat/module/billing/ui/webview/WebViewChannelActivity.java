/*
 * Creates a payment order from the caller's extras and collects the result of the payment screen
 * that follows, reporting the final outcome through RechargeBroadcaster. init requests the order
 * only when the extras contain "sku", handing the server's JSON to CallbackDispatcher.
 * onActivityResult then checks the order status and refreshes account info. Failures end in
 * sendResult, which broadcasts and finishes, and the order request's subscription is disposed in
 * onDestroy.
 */
package com.lorvavan.chat.module.billing.ui.webview;

import io.reactivex.disposables.Disposable;

import app.analytics.AnalyticsEvents;
import app.payment.channel.BasePaymentChannel;
import app.databinding.NestedTextBinding;
import app.dispatch2.TaskResultHandler;
import util.RxHelper;
import app.session.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;

import payment.PaymentLaunchHelper;
import com.lorvavan.chat.module.home.CallbackDispatcher;
public class WebViewChannelActivity extends VideoChatActivity<NestedTextBinding> {

    public static final int RESULT_NONE = 0;

    public Bundle extras;
    /**
     * Holds the order request subscription so it can be cancelled when the activity is destroyed.
     */
    public final ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.web_payment_layout;
    }

    @Override
    public final void init() {

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            extras = intent.getBundleExtra("extra_bundle");
        }

        if (extras != null && extras.containsKey("sku")) {
            UIHelper.fixStatusBar(binding.nestedTitle.getRoot());
            binding.nestedText.getRoot().setVisibility(View.VISIBLE);
            disposables.add(RxHelper.rxTransform(ApiProvider.requestPaymentOrder(PaymentLaunchHelper.buildOrderRequest(extras)),
                    null,
                    jsonString -> {
                        new CallbackDispatcher(this, 8).accept(jsonString);
                    }, apiError -> {
                        sendResult("failed", apiError.getMessage(), extras);
                    }));
        } else {
            // Without an "sku" there is no order to build, so the activity closes without
            // broadcasting any result.
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the web payment screen.
            case 597:
                // 4 is the code WebPaymentActivity returns when the user confirms cancelling, so
                // only that case logs the cancel-tip event.
                if (resultCode == 4) {
                    AnalyticsEvents.getEventTracker().notifyEvent(
                            "event_paytm_payments_back_tips_click_cancel");
                }
                Bundle bundle = PaymentLaunchHelper.parseResult(data);
                // Status is queried only when the parsed result carries an order id; the failure
                // callback reports "failed" with message "StatusUpdate".
                if (bundle.containsKey("orderId")) {
                    BasePaymentChannel.queryOrderStatus(bundle,
                            new TaskResultHandler(4, this, bundle), () -> {
                                sendResult("failed", "StatusUpdate", bundle);
                            });
                }
                // Runs for every 597 result, including cancels and results without an order id, so
                // account info is refreshed either way.
                SessionManager.getInstance().requestAccountInfo(null);
                break;
        }
    }

    public final void sendResult(String result, String msg, Bundle bundle) {
        Bundle data = new Bundle();
        data.putString("extra_result", result);
        data.putString("extra_msg", msg);
        // Only a success merges the caller's bundle. Example: sendResult("failed", "timeout", b)
        // broadcasts just extra_result and extra_msg, none of b's keys.
        if (TextUtils.equals(result, "success") && bundle != null) {
            data.putAll(bundle);
        }
        RechargeBroadcaster.getInstance().sendRechargeResult(data);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
