/*
 * Serves as the body of either an Observable or a Completable over one list of stored messages. As
 * an Observable source it converts the messages and logs a single analytics event for the last
 * story choice it finds. As a Completable source it writes each message back through DaoCore.
 * Neither path emits items; both just complete.
 */
package app.chat.message;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.analytics.params.EventParams;

import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.chat.answer.MessageChoiceData;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import app.chat.model.BaseMessage;

import java.util.List;

public final class MessageUpdateTask implements ObservableOnSubscribe, CompletableOnSubscribe {
    public final List<Message> messages;

    public MessageUpdateTask(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        String euTriedBtnStoryId = null;
        String euTriedBtnTargetJid = null;
        int euStepIndex = -1;
        // A later choice message overwrites the values from earlier ones, so the event reports the
        // last one in list order. A failed sender lookup leaves the target null, which is logged
        // as the text "null".
        for (Message message : messages) {
            BaseMessage baseMessage = MessageUtils.convertMessage(message);
            if (baseMessage.categoryId == 1 && baseMessage.detail instanceof MessageChoiceData) {
                euStepIndex = ((MessageChoiceData) baseMessage.detail).step;
                euTriedBtnStoryId = ((MessageChoiceData) baseMessage.detail).identifyName;
                try {
                    euTriedBtnTargetJid = baseMessage.getMessage().getSender().getEntityID();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Nothing is logged unless a choice message had a step of 0 or more and a non-empty story
        // name; for example, step 2 with story "s1" logs step "2".
        if (euStepIndex >= 0 && !TextUtils.isEmpty(euTriedBtnStoryId)) {
            EventParams params = AnalyticsEvents.createBaseParams();
            params.put("story_id", euTriedBtnStoryId);
            params.put("step", String.valueOf(euStepIndex));
            params.put("target_jid", String.valueOf(euTriedBtnTargetJid));
            AnalyticsEvents.logEvent("event_false_story_view", params);
        }

        emitter.onComplete();
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        // Updates run one after another on the subscribing thread. An exception stops the loop,
        // and RxJava signals it as an error instead of completion.
        for (Message message : messages) {
            DaoCore.updateEntity(message);
        }
        emitter.onComplete();
    }
}
