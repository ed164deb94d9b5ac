/*
 * Runs one intent-based payment from order creation to result. init asks the server for an order
 * built from the launch extras, and goToUpiActivity copies the order into orderExtras and opens
 * UPIActivity with request code 11. When that returns, or when the activity resumes after a pause
 * with no result, the outcome is stored in orderExtras and startPolling queries the order status.
 * showResult then broadcasts the outcome and shows a result fragment, a success dialog or a
 * pending dialog.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import io.reactivex.disposables.Disposable;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.analytics.AnalyticsEvents;
import com.google.gson.JsonObject;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import app.databinding.SingleChildBinding;
import payment.dialog.OrderFailedDialogFragment;
import payment.dialog.PaymentResultDialog;
import payment.dialog.PaymentResultFragment;
import payment.dialog.PaymentSuccessDialog;
import app.analytics.params.EventParams;
import app.payment.channel.BasePaymentChannel;
import app.codec.ConversationService;
import payment.PaymentLaunchHelper;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IntentPaymentActivity extends VideoChatActivity<SingleChildBinding> {

    /**
     * Shared across steps: the order fields, then the UPI result, then the final status all land
     * here, and both polling and the broadcast read it.
     */
    public Bundle orderExtras = new Bundle();
    /**
     * From the pendingTimeOut extra, 30 when absent.
     */
    public int pendingTimeout;
    /**
     * Cleared when polling starts, so later resumes do not start another poll.
     */
    public boolean shouldCheckOnResume = true;

    public int startType = 0;

    /**
     * Created on the first result that carries order details and reused afterwards, so repeated
     * polls update one dialog instead of stacking new ones.
     */
    public PaymentResultFragment resultFragment = null;

    /**
     * Disposed before each new poll, on a poll error, and on a pause while finishing.
     */
    public Disposable pollingDisposable = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_upi_layout;
    }

    @Override
    public final void init() {
        Window window = getWindow();
        if (window != null) {
            // Clearing FLAG_SECURE lets this window be captured in screenshots.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (getIntent() != null) {
            pendingTimeout = getIntent().getIntExtra("pendingTimeOut", 30);
            startType = getIntent().getIntExtra("startType", 0);
        }

        binding.moreButton.getRoot().setVisibility(View.VISIBLE);

        Bundle extras = PaymentLaunchHelper.parseExtras(getIntent());
        String intentPackageName = extras.getString("package_name");
        // The request is tied to the activity's destroy; a returned order goes to goToUpiActivity
        // and any error shows the failure dialog.
        ConversationService.bindSubscribe(ApiProvider.requestPaymentOrder(PaymentLaunchHelper.buildOrderRequest(extras)), bindUntilDestroy(),
                data -> {
                    VCProto.PaymentOrder order = data.paymentOrder;
                    goToUpiActivity(intentPackageName, extras,
                            order);
                }, error -> showCreateOrderFailed());
    }

    private void goToUpiActivity(String packageName, Bundle bundle, VCProto.PaymentOrder paymentOrder) {
        // Initialize the Bundle if it's null
        if (orderExtras == null) {
            orderExtras = new Bundle();
        }

        // Add relevant information to extras
        orderExtras.putString("orderId", paymentOrder.orderId);
        orderExtras.putInt("order_incentive_diamonds", paymentOrder.orderIncentive);
        orderExtras.putDouble("order_backup_usd_price", paymentOrder.price);
        orderExtras.putString("order_backup_app_sku_id", paymentOrder.discountPriceId);
        orderExtras.putString("productId", paymentOrder.productId);
        orderExtras.putString("diamondCount", String.valueOf(paymentOrder.coin));
        orderExtras.putString("diamondType", paymentOrder.provider);
        orderExtras.putDouble("usd_price", paymentOrder.usdPrice);
        orderExtras.putDouble("local_price", paymentOrder.localPrice);

        orderExtras.putString("app_sku_id", paymentOrder.appSkuId);
        orderExtras.putString("local_currency_code", paymentOrder.currency);

        if (!TextUtils.isEmpty(paymentOrder.paymentChannelName)) {
            orderExtras.putString("payment_display_name", paymentOrder.paymentChannelName);
        }

        UpiOrderBundleData data = new UpiOrderBundleData();
        data.vcCountRaw = paymentOrder.coin;
        data.vcCount = String.valueOf(paymentOrder.coin);
        data.amountRaw = paymentOrder.usdPrice;
        // Both amounts use the default-locale currency formatter with the order's currency code.
        data.amount = NumberFormatHelper.formatCurrency(NumberFormat.getCurrencyInstance(), data.amountRaw, paymentOrder.currency, 0);
        data.amountRawLocal = paymentOrder.localPrice;
        data.amountLocal = NumberFormatHelper.formatCurrency(NumberFormat.getCurrencyInstance(), data.amountRawLocal, paymentOrder.currency, 0);
        data.currencyName = paymentOrder.currency;
        data.diamondType = paymentOrder.provider;
        UPIActivity.go(this, data, paymentOrder.orderId, paymentOrder, 11);
    }

    public final void showCreateOrderFailed() {
        Bundle arguments = new Bundle();

        OrderFailedDialogFragment orderFailedDialogFragment = new OrderFailedDialogFragment();
        orderFailedDialogFragment.setArguments(arguments);

        // With no order to pay, tapping the failure dialog closes the activity.
        orderFailedDialogFragment.clickListener = v -> finish();
        orderFailedDialogFragment.show(getSupportFragmentManager(), "CreateOrderFailedDialog");
    }

    public final void startPolling() {
        // Set before querying so resumes during polling do nothing, and the previous poll is
        // disposed so only one is held at a time.
        shouldCheckOnResume = false;
        UIHelper.dispose(pollingDisposable);
        // Each status result goes to showResult; an error just disposes the poll and leaves the
        // screen as it is.
        pollingDisposable = BasePaymentChannel.queryOrderStatus(orderExtras,
                (result, msg, orderDetail) -> showResult(result, msg, orderDetail),
                error -> UIHelper.dispose(pollingDisposable));
    }

    public final void showResult(String result, String msg, VCProto.OrderDetail product) {
        // Result and message are stored before the broadcast so receivers find them in the same
        // bundle.
        orderExtras.putString("extra_result", result);
        orderExtras.putString("extra_msg", msg);

        RechargeBroadcaster.getInstance().sendRechargeResult(orderExtras);

        if (null != binding) binding.moreButton.getRoot().setVisibility(View.GONE);
        // With order details a result fragment is shown or updated. Without them, a success result
        // shows the success dialog and anything else shows the cancelable pending dialog.
        if (product != null) {
            if (resultFragment == null) {
                PaymentResultFragment dialogFragment = new PaymentResultFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("order_detail", product);
                arguments.putString("result", result);
                dialogFragment.setArguments(arguments);

                resultFragment = dialogFragment;
                resultFragment.callback = new PaymentDialogListener(this);
                resultFragment.show(getSupportFragmentManager(), "PaymentOrderDialog");

            } else {
                resultFragment.resultStatus = result;
                resultFragment.updateUi();
            }

            if (orderExtras != null) {
                AnalyticsEvents.logUpiPaymentSuccessfulDialogShow(orderExtras);
            }
            return;
        }

        if (TextUtils.equals("success", result)) {
            Bundle paymentBundle = new Bundle();
            PaymentSuccessDialog paymentSuccess = new PaymentSuccessDialog();
            paymentSuccess.setArguments(paymentBundle);
            paymentSuccess.show(getSupportFragmentManager(), "PaymentSuccess");

            if (orderExtras != null) {
                AnalyticsEvents.logUpiPaymentSuccessfulDialogShow(orderExtras);
            }
            return;
        }

        if (!UIHelper.isValidActivity(this)) {
            return;
        }

        PaymentResultDialog paymentResultDialog = new PaymentResultDialog(this,
                new InvokeClickListener(this, 0));
        // Cancelling the pending dialog finishes the activity through DialogCancelListener kind 0.
        DialogCancelListener cancelListener = new DialogCancelListener(this, 0);
        Dialog dialog = paymentResultDialog.alertDialog;
        if (dialog != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        // A failure while showing the dialog is swallowed so the pending event is still logged.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.setCancelable(true);
                dialog.show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        } catch (Exception ignored) {
        }

        Bundle orderExtras = this.orderExtras;
        if (orderExtras != null) {
            EventParams params = AnalyticsEvents.createBaseParams();
            EventParams extraParams = AnalyticsEvents.createBundleParams(orderExtras);
            params.putAll((Map) extraParams);
            AnalyticsEvents.logEvent("event_upi_payment_pending_dialog_show", params);
        }
    }

    public static final int DEFAULT_CODE;
    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) { // Upi支付的返回值
            if (orderExtras == null || !orderExtras.containsKey("orderId")) {
                return;
            }

            // Cleared so the onResume that follows this result does not start a second poll.
            paused = false;

            // The code is stored as text, e.g. a result code of -1 becomes "-1".
            orderExtras.putString("extra_result_code", resultCode + "");
            if (orderExtras == null) {
                orderExtras = new Bundle();
            }

            if (data != null) {
                String response = data.getStringExtra("response");
                if (response != null) {
                    orderExtras.putString("upi_payment_response", response);
                    JsonObject jsonObject = new JsonObject();

                    try {
                        // The response is read as key=value pairs joined by &; e.g. "a=1&b=2"
                        // stores a and b as separate extras and as a JSON object holding both. A
                        // pair with no value is dropped, text after a second = is lost, and a
                        // repeated key keeps its last value.
                        String[] strSplit = response.split("&");
                        Map<String, String> map = new HashMap();
                        String[] pairs = strSplit;
                        int pairCount = strSplit.length;

                        for (int index = 0; index < pairCount; ++index) {
                            String stringSplit = pairs[index];

                            try {
                                String[] split = stringSplit.split("=");
                                if (split.length > 1) {
                                    map.put(split[0], split[1]);
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        Iterator it = map.keySet().iterator();

                        while (it.hasNext()) {
                            String key = (String) it.next();
                            String value = (String) map.get(key);
                            orderExtras.putString(key, value);  // 每个字段单独存一份
                            jsonObject.addProperty(key, value);
                        }
                    } catch (Exception ignored) {
                    }

                    // Written even when no pair parses, in which case it is {}.
                    orderExtras.putString("extra_result_data", jsonObject.toString());
                }
            }

            startPolling();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onResume reads this flag to spot a return that brought no activity result.
        paused = true;

        // Only a finishing activity stops the poll; an ordinary pause keeps it running.
        if (isFinishing()) {
            UIHelper.dispose(pollingDisposable);
        }
    }

    public boolean paused;

    @Override
    public final void onResume() {
        super.onResume();
        // A return with no result yet: with an order the status is polled using result code -2,
        // otherwise the activity finishes. After any poll starts, resumes skip this check.
        if (paused && shouldCheckOnResume) {
            if (orderExtras != null && orderExtras.containsKey("orderId")) {
                paused = false;
                orderExtras.putString("extra_result_code", "-2");
                startPolling();
            } else {
                finish();
            }
        }
    }
}
