package com.lorvavan.chat.module.chat.content;

import app.chat.model.BaseMessage;
import app.chat.thread.ConversationItem;
import chat.menu.MenuItem;

/**
 * Menu entry on a received text message that opens the report dialog.
 */
public final class ReportTextMenuItem extends MenuItem {
    public final Runnable action;

    public ReportTextMenuItem(Runnable action, String label) {
        super(label);
        this.action = action;
    }

    @Override
    public final void execute(ConversationItem conversation, BaseMessage message) {
        action.run();
    }
}
