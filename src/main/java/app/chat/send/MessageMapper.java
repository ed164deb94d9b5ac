/*
 * Rx mapping step that turns a MessageResponse into the app's display message through
 * MessageUtils.convertMessage.
 */
package app.chat.send;

import app.chat.message.MessageUtils;

import io.reactivex.functions.Function;

import responses.MessageResponse;

public final class MessageMapper implements Function {

    @Override
    public final Object apply(Object abstractResponse) throws Exception {
        return MessageUtils.convertMessage(((MessageResponse) abstractResponse).message);
    }
}
