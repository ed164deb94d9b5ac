/*
 * Sends a chosen answer by obtaining a conversation thread source for the given identify name and
 * running AnswerMessageMapper on the emitted thread. Loading runs on the io scheduler while
 * mapping, which touches the fragment, runs on the Android main thread. The mapped result is
 * discarded and errors are only printed.
 */
package app.chat.answer;

import io.reactivex.Single;

import app.chat.message.MessageSourceFactory;
import app.chat.message2.TranslateMessageHandler;
import com.lorvavan.chat.module.chat.content.user.ListPaddingUpdater;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;



import io.reactivex.android.schedulers.AndroidSchedulers;


public final class AnswerSender implements TranslateMessageHandler.TranslateCallback {

    public final String answer;

    public final String identifyName;
    public final ChoiceData messageData;
    public final ListPaddingUpdater fragmentListener;

    public AnswerSender(String identifyName, String answer, ChoiceData messageData,
                        ListPaddingUpdater fragmentListener) {
        this.identifyName = identifyName;
        this.answer = answer;
        this.messageData = messageData;
        this.fragmentListener = fragmentListener;
    }

    public final void sendAnswer() {
        final ChoiceData data = this.messageData;
        // Step and identify name for the stored message come from the choice data; this sender's
        // own identifyName field is only passed to MessageSourceFactory to create the source.
        int step = data.getStep();
        String answerIdentify = data.getIdentifyName();

        Single source = MessageSourceFactory.createSource(identifyName);
        AnswerMessageMapper answerMessageMapper = new AnswerMessageMapper(answer, step, answerIdentify, fragmentListener);

        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // the mapper hands the answer to the page
                .map(answerMessageMapper)
                .subscribe(Functions.emptyConsumer(), (Consumer<Throwable>) Throwable::printStackTrace);

    }
}
