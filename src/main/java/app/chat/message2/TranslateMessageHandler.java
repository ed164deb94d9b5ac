/*
 * Choice-question message that records a user's answer, then sends it and asks the story API for
 * the next step. onAnswerSelected acts only while state is 1 and the detail is MessageChoiceData:
 * it logs the reply, puts the choice on the detail, saves it on the stored message on an io
 * thread, and hands off to TranslateTask on the main thread, which sends the answer and calls
 * requestStory. canAnswer reports whether a pending choice question has been answered. Language is
 * fixed at null and cannot be set.
 */
package app.chat.message2;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import co.weldania.core.dao.DaoCore;

import app.analytics.AnalyticsEvents;
import app.chat.answer.AnswerCallback;
import app.chat.answer.AnswerSender;
import app.chat.answer.MessageChoiceData;
import com.lorvavan.chat.module.api.ApiProvider;

public final class TranslateMessageHandler extends TranslatableMessage implements AnswerCallback {
    public interface TranslateCallback {
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAnswerSelected(String useChoice, String identifyName, AnswerSender callback) {
        // In any other state the selection is ignored, so nothing is logged or stored.
        if (state != 1L) {
            return;
        }

        if (detail instanceof MessageChoiceData) {
            MessageChoiceData data = (MessageChoiceData) detail;
            AnalyticsEvents.logFalseStoryReply(data.step, identifyName, data.identifyName, "question");
            ((MessageChoiceData) detail).useChoice = useChoice;
            // The choice is stored on the message before the answer is sent.
            Completable.create(emitter -> {
                        // Writes the choice under use_choice and persists the entity through
                        // DaoCore, off the main thread.
                        getMessage().setValueForKey(useChoice, "use_choice");
                        DaoCore.updateEntity(getMessage());
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TranslateTask(this, callback, identifyName, useChoice));
        }
    }

    @Override
    public boolean canAnswer() {
        // Outside state 1 an answer is always allowed; in state 1 a choice detail blocks it until
        // useChoice is non-empty, e.g. null gives false and "A" gives true.
        return state == 1L
                ? !(detail instanceof MessageChoiceData) || !TextUtils.isEmpty(((MessageChoiceData) detail).useChoice)
                : true;
    }

    @Override
    public String getLanguage() {
        // Always null, and setLanguage below ignores its argument, so this message keeps no
        // language.
        return null;
    }

    @Override
    public void setLanguage(String language) {
    }

    public static void requestStory(TranslateMessageHandler translator, String identifyName, String useChoice, MessageChoiceData data) {
        // Posts identifyName, the choice, and the detail's message id and step; the response is
        // dropped and an error only prints its stack trace.
        ApiProvider.requestStoryAnswer(identifyName, useChoice, data.messageId, data.step)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), (Consumer<Throwable>) Throwable::printStackTrace, Functions.EMPTY_ACTION);
    }
}
