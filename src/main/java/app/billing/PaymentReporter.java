/*
 * Sends one payment result report to the server through ApiProvider, and the call is executed by
 * RxHelper without its reply being used here. The report always names GOOGLEPAY as the channel and
 * sends the result code as a string.
 */
package app.billing;

import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;

import rxutil.RxHelper;

public final class PaymentReporter {
    public String channel;

    /**
     * Holds one shared instance, created when Holder is first used.
     */
    public static final class Holder {
        public static final PaymentReporter INSTANCE = new PaymentReporter();
    }

    public static void reportPayment(int result, String skuId, String eventID, String paymentMode, String orderId, String tip) {
        RequestParams params = new RequestParams();
        params.put("sku", skuId);
        params.put("channelName", "GOOGLEPAY");
        params.put("eventId", eventID);
        params.put("pay_mode", paymentMode);
        params.put("orderId", orderId);
        params.put("result_code", String.valueOf(result));
        params.put("result_message", tip);
        RxHelper.execute(ApiProvider.updatePaymentReport(params));
    }
}
