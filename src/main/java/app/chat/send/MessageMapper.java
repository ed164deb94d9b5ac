package app.chat.send;

import app.chat.message.MessageUtils;

import functions.Mapper;

import responses.MessageResponse;

public final class MessageMapper implements Mapper {

    @Override
    public final Object apply(Object abstractResponse) throws Exception {
        return MessageUtils.convertMessage(((MessageResponse) abstractResponse).message);
    }
}
