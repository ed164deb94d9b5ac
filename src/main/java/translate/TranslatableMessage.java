/*
 * Message that TranslateManager can translate: it exposes sender jid, text and language, and
 * receives the translation state and text.
 */
package translate;

import app.chat.message2.TranslateState;

//可翻译的消息
public interface TranslatableMessage {

    String getJid();

    String getLanguage();

    void setLanguage(String language);

    TranslateState getTranslateState();

    void setTranslateState(TranslateState state);

    String getText();

    void setTranslatedText(String translatedText);

}
