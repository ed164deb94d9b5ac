/*
 * Maps UserThreadLink objects to and from rows of the USER_THREAD_LINK table for greenDAO's
 * AbstractDao, which drives the calls here. Writes go through bindValues, which fills statement
 * parameters in column order. Reads go through readKey and readEntity, which take cursor columns
 * starting at an offset in that same order. After an insert, updateKeyAfterInsert stores the new
 * row id in the entity. The Properties ordinals, the CREATE TABLE column order, the bind indexes
 * and the cursor offsets must stay in step.
 */
package co.weldania.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_THREAD_LINK".
 */
public class UserThreadLinkDao extends AbstractDao<UserThreadLink, Long> {

    public static final String TABLENAME = "USER_THREAD_LINK";

    /**
     * Properties of entity UserThreadLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position: bind index is ordinal + 1 and the cursor column is
         * offset + ordinal. Id is the only primary-key property and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ThreadId = new Property(2, Long.class, "threadId", false, "THREAD_ID");
    }

    public UserThreadLinkDao(DaoConfig config) {
        super(config);
    }

    public UserThreadLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_THREAD_LINK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"THREAD_ID\" INTEGER);"); // 2: threadId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserThreadLink entity) {
        // Clearing first turns every parameter left unbound below into NULL, so a null field never
        // keeps an earlier value when the statement is reused. A null id lets AUTOINCREMENT pick
        // the row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        Long threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(3, threadId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserThreadLink entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; keep
        // the two in step when a column changes.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        Long threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(3, threadId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserThreadLink readEntity(Cursor cursor, int offset) {
        return new UserThreadLink(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // threadId
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserThreadLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setThreadId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserThreadLink entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later update or delete calls
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserThreadLink entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserThreadLink entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
