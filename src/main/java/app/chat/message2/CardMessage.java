/*
 * Data-only message carrying a card's title and subtitle, both null until assigned.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class CardMessage extends BaseMessage {

    public String title = null;
    public String subtitle = null;

}
