/*
 * Data-only message for an action entry; its strings start null and enabled starts false.
 */
package app.chat.message2;

import app.chat.model.BaseMessage;

public final class ActionMessage extends BaseMessage {

    public String action = null;

    public String title = null;

    public boolean enabled = false;

    public String extra = null;

}
