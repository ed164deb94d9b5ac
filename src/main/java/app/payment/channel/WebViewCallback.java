/*
 * Confirmation listener for the web view channel: a retry relaunches the web view for the same
 * item, and a dismiss does nothing.
 */
package app.payment.channel;

import com.lorvavan.chat.module.billing.model.SkuItem;

public final class WebViewCallback implements BasePaymentChannel.DismissListener {

    public final WebViewChannel channel;
    public final SkuItem item;

    public WebViewCallback(WebViewChannel channel, SkuItem item) {
        this.channel = channel;
        this.item = item;
    }

    @Override
    public void onRetry() {
        channel.launchWebView(item);
    }

    @Override
    public void onDismiss() {

    }
}
