/*
 * Links every TranslateMessageHandler item to StoryViewHolder, the only binder ChatMessageAdapter
 * registers for that class.
 */
package chat.message.binder;

import chat.StoryViewHolder;
import app.chat.message2.TranslateMessageHandler;
import com.drakeet.multitype.JavaClassLinker;

public final class UnknownTypeResolver implements JavaClassLinker {
    @Override
    public final Class index(int position, Object o) {
        TranslateMessageHandler message = (TranslateMessageHandler) o;
        return StoryViewHolder.class;
    }
}
