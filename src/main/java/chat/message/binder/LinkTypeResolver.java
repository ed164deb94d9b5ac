/*
 * Links every LinkMessage row to ChatInviteItemBinder, the only binder ChatMessageAdapter
 * registers for that class.
 */
package chat.message.binder;

import chat.invite.ChatInviteItemBinder;
import app.chat.message2.LinkMessage;
import com.drakeet.multitype.JavaClassLinker;

public final class LinkTypeResolver implements JavaClassLinker {
    @Override
    public final Class index(int position, Object o) {
        LinkMessage message = (LinkMessage) o;
        return ChatInviteItemBinder.class;
    }
}
