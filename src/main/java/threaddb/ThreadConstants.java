package threaddb;

import android.database.Cursor;

import co.weldania.core.dao.DaoCore;

/**
 * The thread types the conversation list shows, and queries on the chat database's threads.
 */
public final class ThreadConstants {

    /** thread types of the conversation list (the TYPE values its queries name) */
    public static final Integer[] THREAD_TYPES = {1, 2, 8, 16};

    /**
     * One row whose ALLCOUNT column counts the messages of the threads that the user with the given
     * row id shares with the user whose entity id is targetJid.
     */
    public static Cursor queryMessageCount(Long userId, String targetJid) {
        return DaoCore.daoSession.getDatabase().rawQuery("select count(*) as ALLCOUNT from MESSAGE where THREAD_ID in"
                + " (select own.THREAD_ID from USER_THREAD_LINK own, USER_THREAD_LINK other, USER target"
                + " where own.USER_ID = ? and other.THREAD_ID = own.THREAD_ID and other.USER_ID = target._id"
                + " and target.ENTITY_ID = ?)", new String[]{String.valueOf(userId), targetJid});
    }
}
