/*
 * Base for messages that can be translated: it keeps the raw text, translated text, translation
 * state and language, and exposes the sender's jid. A translator sets the translated text first
 * and then the state; on success the state setter writes that text into the stored message, then
 * notifies every page listener and starts a background task. Subclasses override getText and
 * getLanguage to change what is shown.
 */
package app.chat.message2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import app.callbacks2.MultiTaskCallback;
import app.chat.message.ChatManager;
import app.chat.message.MessageCallback;
import app.chat.model.BaseMessage;
import io.reactivex.internal.observers.EmptyCompletableObserver;

import java.util.ArrayList;

public class TranslatableMessage extends BaseMessage implements translate.TranslatableMessage {
    public String text = null;

    public String translatedText = null;
    public TranslateState translateState = TranslateState.NoTranslate;

    public String language = null;

    @Override
    public String getText() {
        return text;
    }

    @Override
    public final TranslateState getTranslateState() {
        return translateState;
    }

    @Override
    public final void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    @Override
    public final void setTranslateState(TranslateState state) {
        // setTranslatedText must come before a TranslateSuccess state, otherwise the stored
        // message receives the earlier translatedText, which starts null.
        if (state == TranslateState.TranslateSuccess && getMessage() != null) {
            getMessage().setTranslateText_sns(translatedText);
        }
        translateState = state;

        // Every registered page callback runs synchronously on the calling thread.
        ArrayList<MessageCallback> callbacks = ChatManager.getInstance().getPageManager().listeners;
        for (MessageCallback callback : callbacks) {
            callback.onMessageUpdated(this);
        }

        // Runs MultiTaskCallback on an io thread; the empty observer ignores completion, so the
        // caller does not wait for it.
        Completable.create(new MultiTaskCallback(this, 12))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new EmptyCompletableObserver());
    }

    @Override
    public final String getJid() {
        // Returns null when either the stored message or its sender is missing; otherwise the
        // sender's entity ID.
        if (getMessage() == null) {
            return null;
        }
        if (getMessage().getSender() == null) {
            return null;
        }
        return getMessage().getSender().getEntityID();
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

}
