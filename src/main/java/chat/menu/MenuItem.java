/*
 * Base class for popup menu actions: it holds the label shown in the list and runs against a
 * conversation and a message.
 */
package chat.menu;

import app.chat.model.BaseMessage;
import app.chat.thread.ConversationItem;

public abstract class MenuItem {

    public String label = null;

    public MenuItem(String label) {
        this.label = label;
    }

    public abstract void execute(ConversationItem conversation, BaseMessage message);
}
