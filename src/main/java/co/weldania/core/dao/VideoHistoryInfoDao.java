/*
 * Maps VideoHistoryInfo objects to rows of VIDEO_HISTORY_INFO for greenDAO's AbstractDao.
 * bindValues writes fields into statement parameters, and readEntity builds or refills an entity
 * from cursor columns starting at an offset. updateKeyAfterInsert stores the generated id back.
 * Only id and jId may be NULL; the primitive fields go into NOT NULL columns and are read without
 * null checks. The call reason crosses the boundary as an int: its ordinal on the way in,
 * convertCallStatus on the way out.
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
 * DAO for table "VIDEO_HISTORY_INFO".
 */
public class VideoHistoryInfoDao extends AbstractDao<VideoHistoryInfo, Long> {

    public static final String TABLENAME = "VIDEO_HISTORY_INFO";

    /**
     * Properties of entity VideoHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix the order shared by the table definition, the bind indexes (ordinal + 1)
         * and the cursor offsets (offset + ordinal). CallStatus is declared int because the column
         * holds the enum's ordinal, not the enum.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JId = new Property(1, String.class, "jId", false, "J_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property VideoType = new Property(3, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property VideoStartTime = new Property(4, long.class, "videoStartTime", false, "VIDEO_START_TIME");
        public final static Property VideoEndTime = new Property(5, long.class, "videoEndTime", false, "VIDEO_END_TIME");
        public final static Property CallStatus = new Property(6, int.class, "callStatus", false, "CALL_STATUS");
    }

    public VideoHistoryInfoDao(DaoConfig config) {
        super(config);
    }

    public VideoHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_HISTORY_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"J_ID\" TEXT," + // 1: jId
                "\"USER_ID\" INTEGER NOT NULL," + // 2: userId
                "\"VIDEO_TYPE\" INTEGER NOT NULL," + // 3: videoType
                "\"VIDEO_START_TIME\" INTEGER NOT NULL," + // 4: videoStartTime
                "\"VIDEO_END_TIME\" INTEGER NOT NULL," + // 5: videoEndTime
                "\"CALL_STATUS\" INTEGER NOT NULL);"); // 6: callStatus
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoHistoryInfo entity) {
        // Clearing makes every parameter skipped below NULL. A null id lets AUTOINCREMENT assign
        // the key, and a null jId is stored as NULL rather than a value left from an earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String jId = entity.getJId();
        if (jId != null) {
            stmt.bindString(2, jId);
        }
        // Primitive fields are always bound, so their NOT NULL columns always get a value; a time
        // never set is stored as 0.
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getVideoType());
        stmt.bindLong(5, entity.getVideoStartTime());
        stmt.bindLong(6, entity.getVideoEndTime());
        // Expects a non-null call status. The column stores its ordinal, so the first
        // CallEndReason constant is stored as 0.
        stmt.bindLong(7, entity.getCallStatus().ordinal());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoHistoryInfo entity) {
        // Same layout as the DatabaseStatement overload above; a column change has to be made in
        // both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String jId = entity.getJId();
        if (jId != null) {
            stmt.bindString(2, jId);
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getVideoType());
        stmt.bindLong(5, entity.getVideoStartTime());
        stmt.bindLong(6, entity.getVideoEndTime());
        stmt.bindLong(7, entity.getCallStatus().ordinal());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoHistoryInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven consecutive columns starting at offset. A CALL_STATUS
        // number out of range becomes INITIAL through convertCallStatus instead of throwing.
        return new VideoHistoryInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jId
                cursor.getLong(offset + 2), // userId
                cursor.getInt(offset + 3), // videoType
                cursor.getLong(offset + 4), // videoStartTime
                cursor.getLong(offset + 5), // videoEndTime
                VideoHistoryInfo.convertCallStatus(cursor.getInt(offset + 6)) // callStatus
        );
    }

    @Override
    public void readEntity(Cursor cursor, VideoHistoryInfo entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setVideoType(cursor.getInt(offset + 3));
        entity.setVideoStartTime(cursor.getLong(offset + 4));
        entity.setVideoEndTime(cursor.getLong(offset + 5));
        entity.setCallStatus(VideoHistoryInfo.convertCallStatus(cursor.getInt(offset + 6)));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoHistoryInfo entity, long rowId) {
        // Writes the SQLite row id into the entity, so later updates and deletes address the row
        // just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoHistoryInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoHistoryInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
