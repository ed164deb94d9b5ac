/*
 * Wraps one CallManager.loadPage call for RxJava: on subscribe it emits a single list of message
 * rows and then completes.
 */
package chatcore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.chat.model.BaseMessage;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

import java.util.List;

/**
 * Loads the page of the thread's history that comes before actionMsg (the newest page when it is
 * null).
 */
public final class ChatLoadTask implements ObservableOnSubscribe<List<BaseMessage>> {
    public final CallManager callManager;
    public final Message actionMsg;
    public final Thread thread;
    public final String partnerJid;

    public ChatLoadTask(CallManager callManager, Message actionMsg, Thread thread, String partnerJid) {
        this.callManager = callManager;
        this.actionMsg = actionMsg;
        this.thread = thread;
        this.partnerJid = partnerJid;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<BaseMessage>> emitter) {
        // Runs on whatever thread subscribes, because it is a blocking database read. A null
        // thread gives an empty list, and an actionMsg without a date gives the newest page, the
        // same as a null one.
        emitter.onNext(callManager.loadPage(thread, actionMsg));
        emitter.onComplete();
    }
}
