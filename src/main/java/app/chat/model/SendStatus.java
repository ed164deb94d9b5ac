/*
 * Send state of a chat row; BaseMessage starts at Nil.
 */
package app.chat.model;

public enum SendStatus {
    Nil,
    Sending,
    SendSuccess,
    SendFailed,
    ReceiveSuccess
}
