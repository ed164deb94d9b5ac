/*
 * Maps Thread objects to the five-column THREAD table through greenDAO's AbstractDao. Properties,
 * createTable, the two bindValues overloads and the two readEntity methods all share one column
 * order, with the id first. creationDate is a java.util.Date stored as epoch milliseconds.
 * attachEntity gives each Thread this DAO's session. Thread.__setDaoSession uses that session to
 * look up its own DAO, which addMessage needs before it calls update, and to reach UserDao when
 * getUsers loads the members.
 */
package co.weldania.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THREAD".
 */
public class ThreadDao extends AbstractDao<Thread, Long> {

    /**
     * Must equal the quoted name in createTable, which does not use this constant.
     */
    public static final String TABLENAME = "THREAD";

    /**
     * Properties of entity Thread.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals, 0 to 4, are the positions that readEntity adds to its offset. Each bind
         * index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        /**
         * Declared as Date, but stored in an INTEGER column as milliseconds from getTime().
         */
        public final static Property CreationDate = new Property(3, Date.class, "creationDate", false, "CREATION_DATE");
        public final static Property CreatorEntityId = new Property(4, String.class, "creatorEntityId", false, "CREATOR_ENTITY_ID");
    }

    /**
     * Stays null when the one-argument constructor is used. In that case attachEntity passes null,
     * and Thread.addMessage and getUsers then throw DaoException.
     */
    private DaoSession daoSession;

    public ThreadDao(DaoConfig config) {
        super(config);
    }

    public ThreadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so the call does nothing on an existing table. false lets
        // SQLite report an error when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"THREAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"TYPE\" INTEGER," + // 2: type
                "\"CREATION_DATE\" INTEGER," + // 3: creationDate
                "\"CREATOR_ENTITY_ID\" TEXT);"); // 4: creatorEntityId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Thread entity) {
        // Clears old parameters, so a null field here is written as NULL instead of a value left
        // from an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving a null id unbound lets AUTOINCREMENT assign the key. updateKeyAfterInsert then
        // stores it in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // For example, a Date of one second after the epoch is stored as 1000, and readEntity
            // rebuilds it with new Date(1000).
            stmt.bindLong(4, creationDate.getTime());
        }
        String creatorEntityId = entity.getCreatorEntityId();
        if (creatorEntityId != null) {
            stmt.bindString(5, creatorEntityId);
        }
    }

    /**
     * Identical to the DatabaseStatement overload but for the platform statement type. A column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Thread entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindLong(4, creationDate.getTime());
        }
        String creatorEntityId = entity.getCreatorEntityId();
        if (creatorEntityId != null) {
            stmt.bindString(5, creatorEntityId);
        }
    }

    @Override
    protected final void attachEntity(Thread entity) {
        super.attachEntity(entity);
        // Without this call the Thread would have no DAO of its own and no session, and it could
        // not resolve users or store messages.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id rather than the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Thread readEntity(Cursor cursor, int offset) {
        // The arguments follow the Thread constructor order, id, entityID, type, creationDate,
        // creatorEntityId, which matches the column positions.
        return new Thread(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // creationDate
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // creatorEntityId
        );
    }

    @Override
    public void readEntity(Cursor cursor, Thread entity, int offset) {
        // Refreshes every field of an existing instance in place, setting null where the column is
        // NULL. The cached users list is left as it is.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCreationDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setCreatorEntityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Thread entity, long rowId) {
        // The row id from the insert becomes the entity's id; for example, row 7 makes getId()
        // return 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Thread entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Thread entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Thread.addMessage calls update on this DAO after it stores a message.
        return true;
    }
}
