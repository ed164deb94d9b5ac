/*
 * Maps chat values as an RxJava Function and handles errors as a Consumer, with kind picking the
 * branch. For kind 2, apply creates a conversation thread with one user. Any other kind fills a
 * new ConversationItem from a request context's thread.
 */
package com.lorvavan.chat.module.api;

import app.codec.ConversationService;

import app.db.ChatMessageHelper;
import app.connection.ChatRequestContext;
import app.chat.thread.ConversationItem;

import co.weldania.core.dao.User;

import java.util.Collections;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ApiTaskFunction implements Function, Consumer {

    public final int kind;

    public ApiTaskFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 0: {
                Throwable e = (Throwable) t;
                break;
            }
            case 1: {
                Throwable e = (Throwable) t;
                break;
            }
            default: {
                ((Throwable) t).printStackTrace();
            }
        }
    }

    @Override
    public Object apply(Object t) {
        switch (kind) {
            case 2: {
                User user = (User) t;
                // The thread is created with an empty string and a one-user list.
                return ConversationService.threadHandler().createThread("", Collections.singletonList(user));
            }
            default: {
                return ChatMessageHelper.fillConversation(((ChatRequestContext) t).thread, new ConversationItem());
            }
        }
    }
}
