package chat.message.binder;

import chat.invite.ChatInviteItemBinder;
import app.chat.message2.LinkMessage;
import multitype.ClassLinker;

public final class LinkTypeResolver implements ClassLinker {
    @Override
    public final Class resolve(Object o) {
        LinkMessage message = (LinkMessage) o;
        // There is a single binder, so every LinkMessage resolves to ChatInviteItemBinder.
        return ChatInviteItemBinder.class;
    }
}
