/*
 * Links every MediaMessage row to DemandGiftViewHolder, the only binder ChatMessageAdapter
 * registers for that class.
 */
package chat.message.binder;

import chat.gift.DemandGiftViewHolder;
import app.chat.message2.MediaMessage;
import com.drakeet.multitype.JavaClassLinker;

public final class CardTypeResolver implements JavaClassLinker {
    @Override
    public final Class index(int position, Object o) {
        MediaMessage message = (MediaMessage) o;
        return DemandGiftViewHolder.class;
    }
}
