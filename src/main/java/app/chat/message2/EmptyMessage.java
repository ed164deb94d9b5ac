/*
 * Message type with no state of its own beyond BaseMessage.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class EmptyMessage extends BaseMessage {

}
