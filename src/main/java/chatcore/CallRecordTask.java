package chatcore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.chat.model.BaseMessage;
import co.weldania.core.dao.Thread;

import java.util.List;

/**
 * Reloads the newest page of the thread, e.g. with the call records written during a call.
 */
public final class CallRecordTask implements ObservableOnSubscribe<List<BaseMessage>> {
    public final CallManager callManager;
    public final Thread thread;

    public CallRecordTask(CallManager callManager, Thread thread) {
        this.callManager = callManager;
        this.thread = thread;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<BaseMessage>> emitter) {
        emitter.onNext(callManager.loadPage(thread, null));
        emitter.onComplete();
    }
}
