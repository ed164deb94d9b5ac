/*
 * Binds a confirmation answer to one IntentChannel payment: it keeps the channel, context, sku and
 * dispatcher so that a retry can repeat the same request later.
 */
package app.payment.channel;

import android.content.Context;

import com.lorvavan.chat.module.billing.model.SkuItem;

import callback.dispatch.CallbackDispatcher;

/**
 * Confirmation callback: retry resolves the payment apps for the same item, and dismiss does
 * nothing.
 */
public final class IntentCallback implements BasePaymentChannel.DismissListener {

    public final IntentChannel channel;
    public final Context context;
    public final SkuItem item;
    public final CallbackDispatcher callbackDispatcher;

    public IntentCallback(IntentChannel channel, Context context, SkuItem item, CallbackDispatcher callbackDispatcher) {
        this.channel = channel;
        this.context = context;
        this.item = item;
        this.callbackDispatcher = callbackDispatcher;
    }

    @Override
    public void onRetry() {
        // Repeats resolveChannel with the arguments captured at construction.
        channel.resolveChannel(context, item, callbackDispatcher);
    }

    /**
     * Nothing to undo, since creating the callback changed no state.
     */
    @Override
    public void onDismiss() {

    }
}
