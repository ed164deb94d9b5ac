package tracker;

import android.text.TextUtils;

import app.chat.message.ChatManager;
import app.codec.ConversationService;

/**
 * Fetches the animation of a prop a chat showed before it was on disk, so the next show has it.
 */
public final class ChatTracker {
    private static final ChatTracker instance = new ChatTracker();

    public static ChatTracker getInstance() {
        return instance;
    }

    public void showProp(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ConversationService.runInBackground(ChatManager.getInstance().getRequestCache().buildDownloadObservable(url));
    }
}
