/*
 * A single ResultCallback whose behaviour is chosen by kind. Kind 0 treats the payload as a
 * SkuCache and the result as main info, and any other kind runs the payload as a Runnable.
 */
package payment;

import app.payment.channel.GooglePayChannel;

import com.lorvavan.chat.module.live.view.VideoChatInputView;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

public final class PaymentCallbackAdapter implements ResultCallback {
    public final int kind;
    public final Object payload;

    public PaymentCallbackAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0: {
                SkuCache cache = (SkuCache) this.payload;
                VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) result;

                // Only a non-null response with status 1 refreshes the cache. refreshCache already
                // calls onSkuCacheUpdated, so the listener receives that call before
                // onSkusRefreshed.
                if (response != null && response.status == 1) {
                    cache.refreshCache();

                    SkuUpdateListener listener = cache.listener;
                    if (listener != null) {
                        ((GooglePayChannel) listener).onSkusRefreshed();
                    }
                }
                break;
            }

            default: {
                // A null payload is allowed and is simply skipped.
                final Runnable finalRunnable = (Runnable) this.payload;
                Boolean initEmoJi = (Boolean) result;
                if (finalRunnable != null) finalRunnable.run(); // VideoChatInputView.runIfPresent ignores the result
                break;
            }

        }

    }
}
