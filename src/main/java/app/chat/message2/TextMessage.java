/*
 * Simple message holding text given at construction, without the translation fields of
 * TranslatableMessage.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class TextMessage extends BaseMessage {

    public String text;

    public TextMessage(String text) {
        this.text = text;
    }
}
