/*
 * States of a message translation, from none through in progress to success or failure.
 */
package app.chat.message2;

public enum TranslateState {
    NoTranslate,
    Translating,
    TranslateSuccess,
    TranslateFailed
}
