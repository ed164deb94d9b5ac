/*
 * Receives a result string and reports it with a step and identifyName taken from the request's
 * message. These are read only from a GiftMessage with category 1 whose detail is
 * MessageChoiceData; otherwise step -1 and the unknown-id text are reported. retryOnError picks
 * the target: true calls the static loadCallInfo with 5, and false calls startVideoChat on the
 * manager.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Consumer;

import app.chat.answer.ChoiceData;
import app.chat.answer.MessageChoiceData;
import app.chat.message.MessageUtils;
import app.chat.model.BaseMessage;
import app.chat.message2.GiftMessage;
import app.connection.ChatRequestContext;

public final class ResultReporter implements Consumer {
    public final VideoCallManager videoCallManager;
    public final ChatRequestContext requestContext;
    public final boolean retryOnError;

    public ResultReporter(VideoCallManager videoCallManager, ChatRequestContext chatRequestContext, boolean retryOnError) {
        this.videoCallManager = videoCallManager;
        this.requestContext = chatRequestContext;
        this.retryOnError = retryOnError;
    }

    @Override
    public final void accept(Object obj) {
        ChatRequestContext chatRequestContext = this.requestContext;
        boolean retry = this.retryOnError;
        String result = (String) obj;
        VideoCallManager videoCallManager = this.videoCallManager;
        String identifyName = "UnKnown Id";
        int step = -1;
        try {
            BaseMessage convertMessage = MessageUtils.convertMessage(chatRequestContext.message);
            if (convertMessage instanceof GiftMessage && convertMessage.categoryId == 1L) {
                ChoiceData content = convertMessage.detail;
                if (content instanceof MessageChoiceData) {
                    step = ((MessageChoiceData) content).step;
                    identifyName = ((MessageChoiceData) content).identifyName;
                }
            }
        } catch (Exception e) {
            // A failed conversion still reports once, with whatever step and name were read before
            // it failed.
            if (retry) {
                VideoCallManager.loadCallInfo(5, step, result, identifyName);
                return;
            }
            videoCallManager.startVideoChat(step, result, identifyName);
            return;
        } catch (Throwable th) {
            if (retry) {
                VideoCallManager.loadCallInfo(5, step, result, "UnKnown Id");
            } else {
                videoCallManager.startVideoChat(step, result, "UnKnown Id");
            }
            throw th;
        }
        if (!retry) {
            videoCallManager.startVideoChat(step, result, identifyName);
            return;
        }
        VideoCallManager.loadCallInfo(5, step, result, identifyName);
    }
}
