/*
 * Data-only message holding a comment's content, time, avatar and name as strings.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class CommentMessage extends BaseMessage {

    public String content;
    public String time;
    public String avatar;
    public String name;

}
