/*
 * Maps User objects to the three-column USER table through greenDAO's AbstractDao, with the
 * profile data kept as a single METADATA text column. The bind and read methods use the same
 * order, _id, ENTITY_ID, METADATA, and a null field is written as NULL. Unlike the message and
 * thread DAOs, this one keeps no session and does not override attachEntity. It also provides the
 * join query that Thread.getUsers uses to find the users linked to a thread through
 * USER_THREAD_LINK.
 */
package co.weldania.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Must equal the quoted name in createTable, which does not use this constant.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals, 0 to 2, are the cursor positions relative to the offset. The bind indices
         * are the ordinals plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Metadata = new Property(2, String.class, "metadata", false, "METADATA");
    }

    /**
     * Built once, on the first _queryThread_Users call, and then reused with a new parameter on
     * every later call.
     */
    private Query<User> thread_UsersQuery;

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed to the base class only. No field keeps it, because User has no
        // relations to resolve.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so an existing table is left untouched. false lets SQLite
        // report an error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"METADATA\" TEXT);"); // 2: metadata
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clears the parameters so that a null entityID or metadata is stored as NULL, not as a
        // value left from an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(3, metadata);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(3, metadata);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a NULL _id instead of the 0 that getLong returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order id, entityID, metadata, which matches the
        // column positions.
        return new User(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // metadata
        );
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMetadata(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores the inserted row id in the entity; for example, row 3 makes getId() return 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "users" to-many relationship of Thread. */
    public List<User> _queryThread_Users(Long threadId) {
        // Synchronizing here ensures that two threads calling at the same time build only one
        // shared query.
        synchronized (this) {
            if (thread_UsersQuery == null) {
                QueryBuilder<User> queryBuilder = queryBuilder();
                // Joins USER._id to USER_THREAD_LINK.USER_ID and filters on the link's THREAD_ID.
                // The threadId given on the first call only fills the initial parameter value.
                queryBuilder.join(UserThreadLink.class, UserThreadLinkDao.Properties.UserId)
                        .where(UserThreadLinkDao.Properties.ThreadId.eq(threadId));
                thread_UsersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a Query for the calling thread, so setting the parameter below
        // does not change what other threads' queries use.
        Query<User> query = thread_UsersQuery.forCurrentThread();
        // Parameter 0 is the THREAD_ID condition. Setting it on every call makes each call use its
        // own threadId and not the one from the first call.
        query.setParameter(0, threadId);
        return query.list();
    }
}
