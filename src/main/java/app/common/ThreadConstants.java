package app.common;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.core.dao.UserDao;

/**
 * The thread types the conversation list shows, and lookups of the local chat store by jid.
 */
public final class ThreadConstants {

    /** thread types of the conversation list (the TYPE values its queries name) */
    public static final Integer[] THREAD_TYPES = {1, 2, 8, 16};

    private ThreadConstants() {
    }

    /** The private thread with jid, or null. */
    public static Thread findThread(String jid) {
        return DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, jid);
    }

    /** The stored user with jid, or null. */
    public static User findUser(String jid) {
        return DaoCore.fetchEntityWithProperty(User.class, UserDao.Properties.EntityID, jid);
    }
}
