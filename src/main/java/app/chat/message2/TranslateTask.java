/*
 * Observes the save of a chosen answer and, whether the save completed or failed, sends the answer
 * through the AnswerSender and then requests the next story step. source holds the identify name
 * and target the choice; the detail cast to MessageChoiceData holds because the handler subscribes
 * only for such a detail.
 */
package app.chat.message2;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import app.chat.answer.AnswerSender;
import app.chat.answer.MessageChoiceData;

public final class TranslateTask implements CompletableObserver {
    public final TranslateMessageHandler translator;
    public final String target;
    public final TranslateMessageHandler.TranslateCallback callback;
    public final String source;

    /**
     * The AnswerSender is stored as a TranslateCallback, which compiles only because AnswerSender
     * is assignable to it, and is cast back before use.
     */
    public TranslateTask(TranslateMessageHandler translator, AnswerSender callback, String source, String target) {
        this.translator = translator;
        this.callback = callback;
        this.source = source;
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        ((AnswerSender) callback).sendAnswer();
        TranslateMessageHandler.requestStory(this.translator, source, target, (MessageChoiceData) translator.detail);
    }

    @Override
    public void onError(Throwable e) {
        ((AnswerSender) callback).sendAnswer();
        TranslateMessageHandler.requestStory(this.translator, source, target, (MessageChoiceData) translator.detail);
    }
}
