/*
 * Emits one list of conversation items for the current user, built from two raw SQL queries on the
 * local database. The first query returns threads with messages, with unread counts and the latest
 * message; the second returns threads with none. Each row is filled by
 * ChatMessageHelper.fillFromCursor, and both loops apply the same keep rule. The list is emitted
 * once, then onComplete. A failing query throws out of subscribe, which Rx's create turns into
 * onError.
 */
package app.session2;

import android.database.Cursor;
import android.text.TextUtils;

import app.chat.thread.ConversationItem;
import app.codec.ConversationService;
import threaddb.ThreadConstants;
import app.db.ChatMessageHelper;
import app.session.SessionManager;

import co.weldania.core.dao.DaoCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Thread loading
 */

public final class ThreadLoader implements ObservableOnSubscribe<List<ConversationItem>> {

    @Override
    public final void subscribe(ObservableEmitter<List<ConversationItem>> emitter) throws Exception {
        // The current user's id is passed to each fill, and the SQL excludes links to this same
        // id.
        long userId = ConversationService.currentUser().getId();

        final String username = SessionManager.getCurrentJid();
        final List<ConversationItem> threads = new ArrayList<>();

        Integer[] threadTypes = ThreadConstants.THREAD_TYPES;
        // Threads that have messages, with their unread count and latest message
        String selector = "select * from (select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER "
                + ",(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in (select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16) ) AND USER_ID is not " + ConversationService.currentUser().getId().longValue() + " ) where USER._id = USER_ID) as db1,\n" +
                "                (select THREAD_ID, SUM(UNREAD) as UNREAD from (select distinct THREAD_ID, 0 as UNREAD from MESSAGE where  MESSAGE.TYPE NOT IN (46)  AND (IS_READ is 1) " +
                " union select distinct THREAD_ID, count(*) as UNREAD from MESSAGE where  MESSAGE.TYPE NOT IN (46)  AND (IS_READ is not 1) group by THREAD_ID) group by THREAD_ID) as db2, \n" +
                "(select max(DATE) as MAXDATE , * from (select * from MESSAGE where  MESSAGE.TYPE NOT IN (46)  AND MESSAGE.THREAD_ID in( select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16)) ) group by THREAD_ID) as db3 \n" +
                "where db1.THREAD_ID = db2.THREAD_ID AND db2.THREAD_ID = db3.THREAD_ID";

        // Joins three derived tables on THREAD_ID. db1 links other users to threads of types 1, 2,
        // 8 or 16. db2 sums unread counts over messages of any type but 46, with fully read
        // threads giving 0. db3 takes each thread's row with the largest DATE. Threads with no
        // such message drop out here and are covered by the second query.
        Cursor cursor = DaoCore.daoSession.getDatabase().rawQuery(selector, null);
        Objects.toString(cursor);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {

                        ConversationItem threadItem = new ConversationItem();

                        ChatMessageHelper.fillFromCursor(cursor, threadItem, userId, true);

                        // A row is kept when its jid equals the current user's jid, or when it has
                        // a profile whose jid differs from the manager jid. Rows without a
                        // profile, or belonging to the manager, are therefore skipped.
                        if (!TextUtils.equals(username, threadItem.jid)
                                && (threadItem.userProfile == null || TextUtils.equals(threadItem.userProfile.getJId(), SessionManager.getInstance().getManagerJid()))) {
                            continue;
                        }

                        threads.add(threadItem);
                    } while (cursor.moveToNext());
                }
            } finally {
                // The finally block closes the cursor even when filling a row throws.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        Integer[] idleThreadTypes = ThreadConstants.THREAD_TYPES;
        // Threads without any messages
        String idleSelector = "select ENTITY_ID as USER_ID, METADATA, THREAD_ID from USER "
                + ",(select USER_ID, THREAD_ID from USER_THREAD_LINK where USER_THREAD_LINK.THREAD_ID in \n" +
                "(select THREAD._id from THREAD where THREAD.TYPE in (1,2,8,16) AND " +
                " THREAD._id not in \n              " +
                "(select MESSAGE.THREAD_ID from MESSAGE WHERE  MESSAGE.TYPE NOT IN (46)  group by MESSAGE.THREAD_ID) ) AND USER_ID is not " + ConversationService.currentUser().getId().longValue() + " ) where USER._id = USER_ID";

        // Selects links to threads of the same types that have no message other than type 46,
        // again excluding the current user, so no thread appears in both lists.
        Cursor idleCursor = DaoCore.daoSession.getDatabase().rawQuery(idleSelector, null);
        Objects.toString(idleCursor);

        if (idleCursor != null) {
            try {
                if (idleCursor.moveToFirst()) {
                    do {

                        ConversationItem threadItem = new ConversationItem();

                        // Passes false because these rows carry only user, metadata and thread
                        // columns and no message columns.
                        ChatMessageHelper.fillFromCursor(idleCursor, threadItem, userId, false);

                        if (!TextUtils.equals(username, threadItem.jid)
                                && (threadItem.userProfile == null || TextUtils.equals(threadItem.userProfile.getJId(), SessionManager.getInstance().getManagerJid()))) {
                            continue;
                        }

                        threads.add(threadItem);
                    } while (idleCursor.moveToNext());
                }
            } finally {
                if (!idleCursor.isClosed()) {
                    idleCursor.close();
                }
            }
        }

        threads.size();
        // Threads with messages come first, then idle ones, each in cursor order; nothing is
        // sorted here.
        emitter.onNext(threads);
        emitter.onComplete();
    }
}
