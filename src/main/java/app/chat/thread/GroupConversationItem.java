package app.chat.thread;

import co.weldania.xmpp.XMPPManager;

/**
 * Never equals a PrivateConversationItem, since ConversationItem.equals compares exact classes.
 * The recharge row: the pay-help service's conversation.
 */
public final class GroupConversationItem extends ConversationItem {

    public GroupConversationItem() {
        jid = XMPPManager.shared().getPayHelpServiceName();
    }
}
