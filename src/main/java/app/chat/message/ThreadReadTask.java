package app.chat.message;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

import app.codec.ConversationService;

import java.util.List;

/**
 * Marks a thread read in the local database, then queues a save for the messages whose state
 * changed and posts the thread's update.
 */
public final class ThreadReadTask implements ObservableOnSubscribe<Void> {
    public final Thread thread;

    public ThreadReadTask(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final void subscribe(ObservableEmitter<Void> emitter) throws Exception {
        List<Message> needUpdated = DaoCore.markThreadAsRead(thread);
        // A null or empty list means nothing changed, so no update task is queued. Completion is
        // signalled either way.
        if (needUpdated != null && !needUpdated.isEmpty()) {
            ConversationService.submitTask(Observable.create(new MessageUpdateTask(needUpdated)));
            ConversationService.bus().source().onNext(app.connection.ChatRequestContext.threadUpdated(thread)); // its row's unread count
        }
        emitter.onComplete();
    }
}
