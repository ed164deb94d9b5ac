/*
 * Maps Message objects to rows of the MESSAGE table on top of greenDAO's AbstractDao. Properties,
 * createTable, both bindValues overloads and both readEntity methods must keep the same
 * fifteen-column order, with the id at position 0. Writes bind each non-null field to a 1-based
 * statement parameter, and reads take each column from the cursor at offset plus its 0-based
 * position. Dates are stored as epoch milliseconds and booleans as 0 or 1 integers. A null field
 * is left unbound, so its column receives SQL NULL. Entities passed to attachEntity receive the
 * session held by this DAO.
 */
package co.weldania.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.joda.time.DateTime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE".
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Must equal the quoted table name in createTable, which does not use this constant.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the position that readEntity adds to its cursor offset, and it is one
         * less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        /**
         * Declared as Long because the column holds epoch milliseconds. The entity itself holds a
         * Joda DateTime, which bindValues and readEntity convert.
         */
        public final static Property Date = new Property(2, Long.class, "date", false, "DATE");
        /**
         * The Boolean is kept in an INTEGER column as 1 or 0, and IsPlayed_sns is stored the same
         * way.
         */
        public final static Property IsRead = new Property(3, Boolean.class, "isRead", false, "IS_READ");
        public final static Property ResourcesPath = new Property(4, String.class, "resourcesPath", false, "RESOURCES_PATH");
        public final static Property ThumbnailResourcesPath = new Property(5, String.class, "thumbnailResourcesPath", false, "THUMBNAIL_RESOURCES_PATH");
        public final static Property Text = new Property(6, String.class, "text", false, "TEXT");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        /**
         * bindValues reads this field through getStatusOrNull, while both readEntity methods write
         * it back through the constructor or setStatus.
         */
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property Delivered = new Property(9, Integer.class, "delivered", false, "DELIVERED");
        public final static Property CategoryID = new Property(10, Integer.class, "categoryID", false, "CATEGORY_ID");
        public final static Property TranslateText_sns = new Property(11, String.class, "translateText_sns", false, "TRANSLATE_TEXT_SNS");
        public final static Property IsPlayed_sns = new Property(12, Boolean.class, "isPlayed_sns", false, "IS_PLAYED_SNS");
        public final static Property SenderId = new Property(13, Long.class, "senderId", false, "SENDER_ID");
        /**
         * The last ordinal, 14, so a full Message row is read at offset + 0 through offset + 14,
         * and any columns that follow it in a joined cursor start at offset + 15.
         */
        public final static Property ThreadId = new Property(14, Long.class, "threadId", false, "THREAD_ID");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MESSAGE" (...),
        // which does nothing when the table already exists. With false, SQLite reports an error if
        // the table is present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Property ordinals and the bind indices.
        // AUTOINCREMENT makes SQLite assign the next id when _id is inserted as NULL and not reuse
        // the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"DATE\" INTEGER," + // 2: date
                "\"IS_READ\" INTEGER," + // 3: isRead
                "\"RESOURCES_PATH\" TEXT," + // 4: resourcesPath
                "\"THUMBNAIL_RESOURCES_PATH\" TEXT," + // 5: thumbnailResourcesPath
                "\"TEXT\" TEXT," + // 6: text
                "\"TYPE\" INTEGER," + // 7: type
                "\"STATUS\" INTEGER," + // 8: status
                "\"DELIVERED\" INTEGER," + // 9: delivered
                "\"CATEGORY_ID\" INTEGER," + // 10: categoryID
                "\"TRANSLATE_TEXT_SNS\" TEXT," + // 11: translateText_sns
                "\"IS_PLAYED_SNS\" INTEGER," + // 12: isPlayed_sns
                "\"SENDER_ID\" INTEGER," + // 13: senderId
                "\"THREAD_ID\" INTEGER);"); // 14: threadId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Clears every parameter first, so a field that is null on this entity is written as NULL
        // rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so the insert gets a fresh id from AUTOINCREMENT.
        // updateKeyAfterInsert then copies that id back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
        DateTime date = entity.getDate();
        if (date != null) {
            // Stores the instant as milliseconds since the epoch; for example,
            // 1970-01-01T00:00:01Z is stored as 1000. readEntity rebuilds it with new
            // DateTime(millis) in the default time zone.
            stmt.bindLong(3, date.getMillis());
        }
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // true is stored as 1 and false as 0. readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(4, isRead ? 1L : 0L);
        }
        String resourcesPath = entity.getResourcesPath();
        if (resourcesPath != null) {
            stmt.bindString(5, resourcesPath);
        }
        String thumbnailResourcesPath = entity.getThumbnailResourcesPath();
        if (thumbnailResourcesPath != null) {
            stmt.bindString(6, thumbnailResourcesPath);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
        Integer type = entity.getType();
        if (type != null) {
            // Integer columns are widened to long, because the statement binds only long integers.
            stmt.bindLong(8, type);
        }
        // Uses getStatusOrNull, so the STATUS column stays NULL whenever that getter returns null.
        Integer status = entity.getStatusOrNull();
        if (status != null) {
            stmt.bindLong(9, status);
        }
        Integer delivered = entity.getDelivered();
        if (delivered != null) {
            stmt.bindLong(10, delivered);
        }
        Integer categoryID = entity.getCategoryID();
        if (categoryID != null) {
            stmt.bindLong(11, categoryID);
        }
        String translateText_sns = entity.getTranslateText_sns();
        if (translateText_sns != null) {
            stmt.bindString(12, translateText_sns);
        }
        Boolean isPlayed_sns = entity.getIsPlayed_sns();
        if (isPlayed_sns != null) {
            stmt.bindLong(13, isPlayed_sns ? 1L : 0L);
        }
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(14, senderId);
        }
        Long threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(15, threadId);
        }
    }

    /**
     * Binds the same parameters as the DatabaseStatement overload, but for the platform
     * SQLiteStatement type. Any change to the columns has to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }
        DateTime date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getMillis());
        }
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(4, isRead ? 1L : 0L);
        }
        String resourcesPath = entity.getResourcesPath();
        if (resourcesPath != null) {
            stmt.bindString(5, resourcesPath);
        }
        String thumbnailResourcesPath = entity.getThumbnailResourcesPath();
        if (thumbnailResourcesPath != null) {
            stmt.bindString(6, thumbnailResourcesPath);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
        Integer status = entity.getStatusOrNull();
        if (status != null) {
            stmt.bindLong(9, status);
        }
        Integer delivered = entity.getDelivered();
        if (delivered != null) {
            stmt.bindLong(10, delivered);
        }
        Integer categoryID = entity.getCategoryID();
        if (categoryID != null) {
            stmt.bindLong(11, categoryID);
        }
        String translateText_sns = entity.getTranslateText_sns();
        if (translateText_sns != null) {
            stmt.bindString(12, translateText_sns);
        }
        Boolean isPlayed_sns = entity.getIsPlayed_sns();
        if (isPlayed_sns != null) {
            stmt.bindLong(13, isPlayed_sns ? 1L : 0L);
        }
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(14, senderId);
        }
        Long threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(15, threadId);
        }
    }

    @Override
    protected final void attachEntity(Message entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has attached it, so the Message
        // can reach other DAOs from it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the given offset. A NULL _id gives null instead of 0,
        // which a plain getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // The arguments follow the Message constructor order, which equals the column order. For a
        // boolean column, getShort(...) != 0 maps a stored 1 to true and 0 to false.
        return new Message(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
                cursor.isNull(offset + 2) ? null : new DateTime(cursor.getLong(offset + 2)), // date
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isRead
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resourcesPath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnailResourcesPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // text
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // delivered
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // categoryID
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // translateText_sns
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isPlayed_sns
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // senderId
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // threadId
        );
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites every field of an existing instance with the same conversions as the
        // constructor path, including nulls, so no value from the previous state is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new DateTime(cursor.getLong(offset + 2)));
        entity.setIsRead(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setResourcesPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnailResourcesPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDelivered(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCategoryID(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTranslateText_sns(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsPlayed_sns(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setSenderId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setThreadId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Copies the row id reported by the insert into the entity. For example, a new message
        // with a null id that is inserted as row 42 ends up with id 42, and that id is also the
        // returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Message entity) {
        // Returns true once the entity has an id, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
