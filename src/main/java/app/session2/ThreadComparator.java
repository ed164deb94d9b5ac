/*
 * Orders conversation list entries by fixed precedence: private items first, then the thread whose
 * jid equals targetJid, then group items, system threads, the pay help service thread, and finally
 * newest contact timestamp first. Two entries of the same precedence class compare equal. Entries
 * reaching the final steps are cast to ConversationItem, so any other type there throws
 * ClassCastException.
 */
package app.session2;

import android.text.TextUtils;

import app.chat.thread.ConversationItem;
import app.chat.thread.GroupConversationItem;
import app.chat.thread.PrivateConversationItem;
import app.chat.thread.SystemThread;

import co.weldania.xmpp.XMPPManager;

import java.util.Comparator;

/**
 * Puts private items, the target thread, group items and system threads first,
 * then sorts the remaining threads by descending date.
 */
public final class ThreadComparator implements Comparator<Object> {

    public final String targetJid;

    public ThreadComparator(String targetJid) {
        this.targetJid = targetJid;
    }

    @Override
    public final int compare(Object first, Object last) {

        if (first instanceof PrivateConversationItem) {
            return last instanceof PrivateConversationItem ? 0 : -1;
        } else if (last instanceof PrivateConversationItem) {
            return 1;
        }

        // Only ConversationItem entries can match the target; a null targetJid matches only items
        // whose jid is null.
        boolean firstIsTarget = first instanceof ConversationItem && TextUtils.equals(((ConversationItem) first).jid, targetJid);
        boolean lastIsTarget = last instanceof ConversationItem && TextUtils.equals(((ConversationItem) last).jid, targetJid);

        if (firstIsTarget) {
            return -1;
        }
        if (lastIsTarget) {
            return 1;
        }

        if (first instanceof GroupConversationItem) {
            return last instanceof GroupConversationItem ? 0 : -1;
        }
        if (last instanceof GroupConversationItem) {
            return 1;
        }

        if (first instanceof SystemThread) {
            return last instanceof SystemThread ? 0 : -1;
        }
        if (last instanceof SystemThread) {
            return 1;
        }

        ConversationItem firstItem = (ConversationItem) first;
        ConversationItem lastItem = (ConversationItem) last;

        // An item matching the pay help service name is placed ahead of a non-target item that
        // does not match it.
        if (!TextUtils.equals(firstItem.jid, targetJid)) {
            // The pay help name is fetched from XMPPManager on every comparison. When exactly one
            // item matches it, that item sorts first; when both or neither match, the date
            // decides.
            String payHelp = XMPPManager.shared().getPayHelpServiceName();
            boolean firstIsPayHelp = TextUtils.equals(firstItem.jid, payHelp);
            boolean lastIsPayHelp = TextUtils.equals(lastItem.jid, payHelp);
            if (TextUtils.equals(lastItem.jid, targetJid)
                    || (lastIsPayHelp && !firstIsPayHelp)) {
                return 1;
            }
            if (firstIsPayHelp && !lastIsPayHelp) {
                return -1;
            }
        } else {
            return -1;
        }

        // An item without a contact counts as timestamp 1000. The sign of the difference gives
        // descending order: first 2000 and last 5000 give 3000, which returns 1, so the later item
        // sorts ahead.
        long firstDate = firstItem.contact != null ? firstItem.contact.timestamp : 1000;
        long lastDate = lastItem.contact != null ? lastItem.contact.timestamp : 1000;
        long difference = lastDate - firstDate;
        if (difference > 0) {
            return 1;
        } else if (difference < 0) {
            return -1;
        }
        return 0;
    }
}
