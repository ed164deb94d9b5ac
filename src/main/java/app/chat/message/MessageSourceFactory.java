/*
 * Builds Rx sources for chat requests. createSource wraps a MultiTaskCallback for an order ID in a
 * Single and flat-maps it through ApiTaskFunction. sendGiftMessage forwards a gift send to
 * ConversationService and maps its result through SendGiftFunction.
 */
package app.chat.message;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import com.lorvavan.chat.module.api.ApiTaskFunction;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.chat.thread.ConversationItem;
import app.codec.ConversationService;
import app.callbacks2.MultiTaskCallback;

public final class MessageSourceFactory {
    public static Single createSource(String orderId) {
        return Single.create(new MultiTaskCallback(orderId, 16)).flatMap(new ApiTaskFunction(2));
    }

    public static Observable sendGiftMessage(ConversationItem thread, VCProto.VPBProp gift, boolean isGlobal,
                                         long localId, String uuid, String filePath, int duration) {
        // The gift's obtainMethod is sent as a flag that is true only when it equals 1. The
        // thread's underlying Thread is passed, not the ConversationItem, and the lifecycle hooks
        // are no-ops.
        return ConversationService.getInstance()
                .sendMessageWithGift(localId, isGlobal,
                        gift.obtainMethod == 1, gift.id, gift.gemsPrice,
                        thread.getThread(), null, uuid, filePath, duration)
                .map(new SendGiftFunction()).doOnLifecycle(Functions.emptyConsumer(), Functions.EMPTY_ACTION);
    }
}
