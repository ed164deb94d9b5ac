/*
 * Translatable text message that shows a valid translation result in place of its raw text,
 * reformats the language code except for received text, and keeps string extras in a Bundle.
 * resolveImageType reads the message-title extra, so it must run after that extra is put.
 */
package app.chat.message2;

import android.os.Bundle;
import android.text.TextUtils;

import app.chat.model.MessageType;
import app.codec.ConversationService;
import sensitive.SensitiveInfo;

public class TextBaseMessage extends TranslatableMessage {
    public String extraText = null;
    public String extraLabel = null;

    public final Bundle extras = new Bundle();

    public SensitiveInfo translationResult;

    @Override
    public final String getText() {
        String result = text;

        // A null translationResult or one that fails isValid leaves the raw text; e.g. text "hola"
        // with a valid result "hello" returns "hello".
        if (translationResult != null && translationResult.isValid()) {
            result = translationResult.text;
        }

        return result;
    }

    @Override
    public final String getLanguage() {
        // Received text always reports no language, whatever code is stored.
        if (type == MessageType.ReceivedText) {
            return null;
        }
        String language = this.language;
        if (!TextUtils.isEmpty(language)) {
            try {
                // replaceChars runs with "-" and then with "_"; if either call throws, the stored
                // language is returned unchanged because the assignment happens only after both
                // succeed.
                language = ConversationService.replaceChars(ConversationService.replaceChars(language, "-"), "_");
            } catch (Exception ignored) {
            }
        }
        return language;
    }

    public final String getExtra(String key) {
        // Bundle.getString returns null for a missing key.
        return extras.getString(key);
    }

    public final void putExtra(String key, String value) {
        extras.putString(key, value);
    }

    /**
     * How the bubble lays out the image extra: 1 when a title comes with it, 0 when it stands
     * alone. Set by resolveImageType.
     */
    public int imageType;

    /**
     * Until this runs imageType keeps its default 0; after putExtra("message-title", "Hi") it sets
     * 1.
     */
    public final void resolveImageType() {
        imageType = TextUtils.isEmpty(getExtra("message-title")) ? 0 : 1;
    }
}
