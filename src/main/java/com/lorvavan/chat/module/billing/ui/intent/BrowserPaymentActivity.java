/*
 * Opens an external payment app for a created order and reports the outcome through
 * RechargeBroadcaster, which the recharge dialogs listen to. init parses the intent into extras,
 * then either launches the app (order status 1) or logs the failure and queries the order. When
 * the user returns (a pause followed by a resume), onResume queries the order again. Each result
 * path ends in finishWithResult, which broadcasts the extras and finishes the activity.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import app.databinding.SingleChildBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.analytics.AnalyticsEvents;
import app.payment.channel.BasePaymentChannel;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;
import payment.PaymentLaunchHelper;

public class BrowserPaymentActivity extends VideoChatActivity<SingleChildBinding> {

    /**
     * Replaced twice in init and finally carries the result keys that finishWithResult broadcasts.
     */
    public Bundle extras = new Bundle();

    public static final int DEFAULT_VALUE = 0;

    public VCProto.PaymentOrderResponse paymentOrderResponse;

    /**
     * Set by every pause; onResume uses it to tell that the user came back from the payment app,
     * not that the activity is starting for the first time.
     */
    public boolean paused;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upi_layout;
    }

    /**
     * The result and message are written into the same extras that describe the order, so
     * receivers get both in one bundle.
     */
    public final void finishWithResult(String result, String msg) {
        extras.putString("extra_result", result);
        extras.putString("extra_msg", msg);

        RechargeBroadcaster.getInstance().sendRechargeResult(extras);

        if (binding != null) {
            binding.moreButton.getRoot().setVisibility(View.GONE);
        }

        finish();
    }

    @Override
    public void init() {
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        extras = PaymentLaunchHelper.parseExtras(getIntent());
        paymentOrderResponse =
                getIntent().getParcelableExtra("extra_create_order_resp");

        binding.moreButton.getRoot().setVisibility(View.VISIBLE);

        // Read from the parsed extras before createExtras replaces them, and then passed to both
        // createExtras and the launch intent.
        String packageName = extras.getString("package_name");
        extras = PaymentLaunchHelper.createExtras(extras, paymentOrderResponse,
                packageName);

        if (paymentOrderResponse != null && paymentOrderResponse.status == 1) {
            Intent intent = PaymentLaunchHelper.buildLaunchIntent(extras,
                    paymentOrderResponse, packageName);
            // startActivity can throw, for example when no installed app handles the intent; that
            // case is logged and finishes with "failed".
            try {
                startActivity(intent);
            } catch (Exception e) {
                extras.putString("from", "startPay");
                AnalyticsEvents.logOtherPaymentPurchaseVerify("failed",
                        "Launch intent APP Error", extras, e.getMessage());

                finishWithResult("failed", "exception");
            }
        } else {
            extras.putString("from", "upiPurchase");
            AnalyticsEvents.logOtherPaymentPurchaseVerify("failed", "Response Error ",
                    extras, paymentOrderResponse == null ? "orderResponse is null"
                            : String.valueOf(paymentOrderResponse.status));

            // Even when order creation failed, the order is still queried; a reply finishes with
            // its own code and reason, and an error finishes with "failed".
            BasePaymentChannel.queryOrder(extras,
                    (response, res) -> finishWithResult(response.code, response.reason),
                    (resp) ->
                            finishWithResult("failed", resp.reason));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume after creation does nothing because no pause has happened yet. Without
        // an orderId in extras, there is nothing to query, so the activity just finishes.
        if (paused) {
            if (extras != null && extras.containsKey("orderId")) {
                // Reset before querying so a resume without a new pause does not start a second
                // query.
                paused = false;

                extras.putString("extra_result_code", "-2");

                BasePaymentChannel.queryOrder(extras,
                        (response, res) -> finishWithResult(response.code,
                                response.reason),
                        (resp) ->
                                finishWithResult("failed", resp.reason));
            } else {
                finish();
            }
        }
    }
}
