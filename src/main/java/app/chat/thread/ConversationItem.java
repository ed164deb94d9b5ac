/*
 * A conversation-list row holding the peer jid, conversation type, unread count, last message,
 * profile and online presence. The backing thread row is loaded lazily from the database. Two
 * items are equal only when they are of the exact same class and have the same jid and type. As a
 * result, different subclasses never equal each other or the base class.
 */
package app.chat.thread;

import app.chat.model.BaseMessage;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;

import com.lorvavan.chat.model.UserProfile;

import presence.OnlineStatus;
import presence.OnlineUser;

public class ConversationItem implements OnlineUser {
    public String jid = null;
    public ConversationType type = ConversationType.Normal;
    public int unreadCount = 0;
    public BaseMessage contact = null;
    public UserProfile userProfile = null;

    /**
     * Don't direct use it. invoke {@link #getThread()}
     */
    public Thread thread = null;
    /**
     * -1 means no thread row is linked. getThread then returns whatever thread is already set,
     * possibly null.
     */
    public long threadId = -1;

    /**
     * 对方的在线状态
     */
    public OnlineStatus onlineStatus = new OnlineStatus();

    /**
     * Looks up the thread by id on first use and caches it in thread. If the lookup yields null,
     * the field stays null and the next call queries again.
     */
    public final Thread getThread() {
        if (thread == null && threadId != -1) {
            thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.Id, threadId);
        }

        return thread;
    }

    @Override
    public final String getJid() {
        return jid;
    }

    @Override
    public final OnlineStatus getOnlineStatus() {
        return onlineStatus;
    }

    @Override
    public final void setOnlineStatus(OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ConversationItem other = (ConversationItem) obj;
        if (jid != null ? !jid.equals(other.jid) : other.jid != null) {
            return false;
        }
        return type == other.type;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal items hash alike. A null jid
        // or type counts as 0.
        int result = (jid != null ? jid.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
