/*
 * Ties the five DAO classes to one database. createAllTables creates their tables, the constructor
 * registers each DAO so sessions can find its config, and OpenHelper creates the tables when it
 * first opens a database file.
 */
package co.weldania.core.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper, so the version the helper opens the file with
     * matches the version the master reports.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates only its own table.
        UserDao.createTable(db, ifNotExists);
        ThreadDao.createTable(db, ifNotExists);
        UserThreadLinkDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        VideoHistoryInfoDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering a DAO puts its config into daoConfigMap, and DaoSession's constructor looks
        // up each of the five there. A DAO left out here would make that lookup return null.
        registerDaoClass(UserDao.class);
        registerDaoClass(ThreadDao.class);
        registerDaoClass(UserThreadLinkDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(VideoHistoryInfoDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same row twice in one session gives the same object
        // back.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false because onCreate runs only for a new database, where none of the tables exists
            // yet.
            createAllTables(db, false);
        }
    }
}
