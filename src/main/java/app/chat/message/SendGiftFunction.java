package app.chat.message;

import io.reactivex.functions.Function;

import app.chat.message2.FileMessage;
import app.chat.model.BaseMessage;
import responses.MessageResponse;

import com.lorvavan.chat.module.live.LiveHelper;

/**
 * Turns the stored gift message a send reports into its list row, with the prop's title, label and
 * price filled in.
 */
public final class SendGiftFunction implements Function<MessageResponse, BaseMessage> {
    @Override
    public final BaseMessage apply(MessageResponse response) {
        BaseMessage row = MessageUtils.convertMessage(response.message);
        if (row instanceof FileMessage) {
            LiveHelper.fillPropDetails((FileMessage) row);
        }
        return row;
    }
}
