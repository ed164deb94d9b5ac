package payment;

import android.content.Intent;
import android.os.Bundle;

import com.lorvavan.chat.module.api.RequestParams;

/**
 * Bundles of the third-party payment screens: the extras a channel starts them with, the results
 * they get back, and the request parameters built from them.
 */
public final class PaymentLaunchHelper {

    private PaymentLaunchHelper() {
    }

    /** The extras a payment channel put under "extra_data"; empty when there are none. */
    public static Bundle parseExtras(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getBundleExtra("extra_data");
        return bundle == null ? new Bundle() : new Bundle(bundle);
    }

    /** The extras of a payment screen's result; empty when there is none. */
    public static Bundle parseResult(Intent data) {
        Bundle bundle = data == null ? null : data.getBundleExtra("extra_data");
        return bundle == null ? new Bundle() : new Bundle(bundle);
    }

    /** Create-order parameters: sku, channel_type, channel_name, package_name and attribution keys. */
    public static RequestParams buildOrderRequest(Bundle extras) {
        return buildRequest(extras);
    }

    /** Every key of the bundle as a request parameter of the same name. */
    public static RequestParams buildRequest(Bundle extras) {
        RequestParams params = RequestParams.create();
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.get(key));
            }
        }
        return params;
    }

    /** The extras of a created order: a copy of extras with the order id and its payment page ("EXTRA_URL"). */
    public static Bundle createExtras(Bundle extras, com.lorvavan.chat.protocol.nano.VCProto.PaymentOrderResponse response, String paySource) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        if (response != null) {
            bundle.putString("orderId", response.orderId);
            if (!android.text.TextUtils.isEmpty(response.payUrl)) {
                bundle.putString("EXTRA_URL", response.payUrl);
            }
        }
        return bundle;
    }

    /** Opens the order's payment URL ("EXTRA_URL") in the chosen app, or in any app when none is chosen. */
    public static Intent buildLaunchIntent(Bundle extras, com.lorvavan.chat.protocol.nano.VCProto.PaymentOrderResponse response, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(extras.getString("EXTRA_URL", "")));
        if (!android.text.TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return intent;
    }
}
