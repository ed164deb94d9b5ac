package app.chat.message;

import io.reactivex.functions.Function;

import app.chat.message2.FileMessage;
import app.chat.model.BaseMessage;
import co.weldania.core.dao.Message;

import com.lorvavan.chat.module.live.LiveHelper;

/**
 * Turns the stored gift message a send emits into its list row, with the prop's title, label and
 * price filled in.
 */
public final class SendGiftFunction implements Function<Message, BaseMessage> {
    @Override
    public final BaseMessage apply(Message message) {
        BaseMessage row = MessageUtils.convertMessage(message);
        if (row instanceof FileMessage) {
            LiveHelper.fillPropDetails((FileMessage) row);
        }
        return row;
    }
}
