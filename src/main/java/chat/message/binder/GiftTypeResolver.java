/*
 * Chooses the gift row layout for FileMessage items: type SentGift maps to SendGiftViewHolder and
 * any other type to GiftViewHolder, the pair ChatMessageAdapter registers.
 */
package chat.message.binder;

import app.chat.model.MessageType;
import chat.gift.GiftViewHolder;
import chat.gift.SendGiftViewHolder;
import app.chat.message2.FileMessage;
import com.drakeet.multitype.JavaClassLinker;

public final class GiftTypeResolver implements JavaClassLinker {
    @Override
    public final Class index(int position, Object message) {
        return (((FileMessage) message).type == MessageType.SentGift) ? SendGiftViewHolder.class : GiftViewHolder.class;
    }
}
