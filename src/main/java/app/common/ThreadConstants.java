package app.common;

import android.database.Cursor;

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

    /**
     * One row with ALLCOUNT, the number of messages (type 46 aside) in the threads the user jid
     * shares with the current user (id userId).
     */
    public static Cursor queryMessageCount(long userId, String jid) {
        String sql = "select count(*) as ALLCOUNT from MESSAGE where MESSAGE.TYPE NOT IN (46) AND MESSAGE.THREAD_ID in "
                + "(select USER_THREAD_LINK.THREAD_ID from USER_THREAD_LINK, USER where USER_THREAD_LINK.USER_ID = USER._id "
                + "AND USER.ENTITY_ID = ? AND USER_THREAD_LINK.THREAD_ID in (select THREAD_ID from USER_THREAD_LINK where USER_ID = ?))";
        return DaoCore.daoSession.getDatabase().rawQuery(sql, new String[]{jid, String.valueOf(userId)});
    }
}
