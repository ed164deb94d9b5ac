package chat.message.binder;

import chat.gift.DemandGiftViewHolder;
import app.chat.message2.MediaMessage;
import multitype.ClassLinker;

public final class CardTypeResolver implements ClassLinker {
    @Override
    public final Class resolve(Object o) {
        MediaMessage message = (MediaMessage) o;
        // There is a single binder, so every MediaMessage resolves to DemandGiftViewHolder.
        return DemandGiftViewHolder.class;
    }
}
