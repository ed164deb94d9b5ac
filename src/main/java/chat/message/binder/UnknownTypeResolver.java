package chat.message.binder;

import chat.StoryViewHolder;
import app.chat.message2.TranslateMessageHandler;
import multitype.ClassLinker;

public final class UnknownTypeResolver implements ClassLinker {
    @Override
    public final Class resolve(Object o) {
        TranslateMessageHandler message = (TranslateMessageHandler) o;
        return StoryViewHolder.class;
    }
}
