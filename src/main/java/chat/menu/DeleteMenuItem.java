/*
 * Menu action that deletes one message from the conversation's message store off the main thread.
 * Once the delete completes, it tells every registered page listener on the main thread that the
 * message is gone.
 */
package chat.menu;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.chat.message.ChatManager;
import app.chat.message.MessageCallback;
import app.chat.model.BaseMessage;
import app.chat.thread.ConversationItem;
import app.codec.ConversationService;

import java.util.ArrayList;

public final class DeleteMenuItem extends MenuItem {

    public DeleteMenuItem(String label) {
        super(label);
    }

    @Override
    public final void execute(ConversationItem conversation, BaseMessage message) {
        // With no conversation or no message there is nothing to delete, so the call returns
        // without doing anything.
        if (conversation == null || message == null) {
            return;
        }

        // Deletion runs on the io scheduler, and the result comes back on the main thread so
        // listeners can touch views.
        ConversationService.getMessageStore()
                .deleteMessage(conversation.getThread(), message.getMessageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteCallback(message));
    }

    /**
     * Holds the deleted message so onComplete can pass it on; if the delete fails, no listener is
     * notified.
     */
    private static final class DeleteCallback implements CompletableObserver {
        private final BaseMessage message;

        DeleteCallback(BaseMessage message) {
            this.message = message;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public final void onComplete() {
            // Each listener of the page manager hears about the deletion, in list order.
            for (MessageCallback listener : ChatManager.getInstance().getPageManager().listeners) {
                listener.onMessageDeleted(message);
            }
        }
    }
}
