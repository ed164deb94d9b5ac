/*
 * Payment channel that pays inside WebViewChannelActivity. pay rejects invalid items, otherwise
 * either shows a confirmation whose WebViewCallback calls launchWebView on retry, or calls
 * launchWebView directly.
 */
package app.payment.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.webview.WebViewChannelActivity;

import app.billing.PaymentHost;
import callback.dispatch.CallbackDispatcher;

public final class WebViewChannel extends BasePaymentChannel {

    public WebViewChannel(Context context, PaymentHost host) {
        super(context, host);
    }

    @Override
    public BasePaymentChannel clone() {
        // The new instance starts from this channel's config, extras and fragment manager.
        WebViewChannel webViewChannel = new WebViewChannel(activityContext, host);
        webViewChannel.setChannel(channel);
        webViewChannel.extras.putAll(extras);
        webViewChannel.fragmentManager = fragmentManager;
        return webViewChannel;
    }

    @Override
    public String getChannelType() {
        return "WEBVIEW";
    }

    @Override
    public void clearState() {

    }

    @Override
    public void pay(Context context, SkuItem skuItem, CallbackDispatcher callbackDispatcher) {
        if (isValidItem(skuItem)) {
            if (needsConfirmation()) {
                showConfirmation(skuItem, new WebViewCallback(this, skuItem));
            } else {
                launchWebView(skuItem);
            }
        } else {
            failPayment(skuItem, "invalid skuItem", null);
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    public void launchWebView(SkuItem skuItem) {
        Bundle bundle = createBundle(skuItem, null);
        int requestCode = WebViewChannelActivity.RESULT_NONE;
        // createBundle must put a sku entry; without it the launch throws RuntimeException instead
        // of opening the page.
        if (!bundle.containsKey("sku")) {
            throw new RuntimeException("invalid sku, please set up sku PaymentExtraKey.KEY_SKU");
        }
        Intent intent = new Intent(activityContext, WebViewChannelActivity.class);
        intent.putExtra("extra_bundle", bundle);
        // The bundle travels under extra_bundle and the activity starts with plain startActivity.
        activityContext.startActivity(intent);
    }
}
