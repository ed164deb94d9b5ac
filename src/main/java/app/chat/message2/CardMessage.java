package app.chat.message2;

import app.chat.model.BaseMessage;

public final class CardMessage extends BaseMessage {

    public String url = null;
    /**
     * price is kept as a raw String; nothing here parses it.
     */
    public String price = null;

}
