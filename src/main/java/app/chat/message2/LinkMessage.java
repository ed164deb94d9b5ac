/*
 * Data-only message carrying a single url, null until assigned.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class LinkMessage extends BaseMessage {

    public String url;

}
