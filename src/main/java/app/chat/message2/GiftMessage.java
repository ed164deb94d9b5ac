/*
 * Gift message type that adds no fields to BaseMessage.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class GiftMessage extends BaseMessage {

}
