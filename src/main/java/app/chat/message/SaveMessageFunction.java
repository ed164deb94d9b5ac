/*
 * Maps a message to the outcome of saving it: true after MessageUtils.saveMessage returns, false
 * if it throws, so a failed save does not end the stream with an error.
 */
package app.chat.message;

import io.reactivex.functions.Function;
import app.chat.model.BaseMessage;

public final class SaveMessageFunction implements Function<BaseMessage, Boolean> {
    @Override
    public final Boolean apply(BaseMessage message) throws Exception {
        try {
            MessageUtils.saveMessage(message);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
