/*
 * Sets up and versions the SQLite schema for twelve greenDAO entity tables and hands out sessions
 * over one open database. The static createAllTables and dropAllTables helpers call each DAO's own
 * table statements in the same fixed order. OpenHelper runs creation when Android builds a new
 * database, and DevOpenHelper handles an upgrade by dropping and recreating. The DaoMaster
 * constructor records one DaoConfig per DAO class, and each newSession call passes that shared map
 * to a DaoSession, which builds its DAOs from it.
 */
package com.ss.yutubox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to both SQLiteOpenHelper and the base DaoMaster. Raising it makes Android call
     * onUpgrade on a database stored at a lower version, e.g. going from 41 to 42.
     */
    public static final int SCHEMA_VERSION = 42;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        OfflineInfoDao.createTable(db, ifNotExists);
        AreaInfoDao.createTable(db, ifNotExists);
        AccountInfoDao.createTable(db, ifNotExists);
        WifiInfoDao.createTable(db, ifNotExists);
        NotifyInfoDao.createTable(db, ifNotExists);
        DataShopFlowDao.createTable(db, ifNotExists);
        ShopInfoDao.createTable(db, ifNotExists);
        DataShopHistoryDao.createTable(db, ifNotExists);
        DataBigDao.createTable(db, ifNotExists);
        DataShopHistorySumDao.createTable(db, ifNotExists);
        TagsGroupDao.createTable(db, ifNotExists);
        BoxInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        OfflineInfoDao.dropTable(db, ifExists);
        AreaInfoDao.dropTable(db, ifExists);
        AccountInfoDao.dropTable(db, ifExists);
        WifiInfoDao.dropTable(db, ifExists);
        NotifyInfoDao.dropTable(db, ifExists);
        DataShopFlowDao.dropTable(db, ifExists);
        ShopInfoDao.dropTable(db, ifExists);
        DataShopHistoryDao.dropTable(db, ifExists);
        DataBigDao.dropTable(db, ifExists);
        DataShopHistorySumDao.dropTable(db, ifExists);
        TagsGroupDao.dropTable(db, ifExists);
        BoxInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade unimplemented, so each concrete helper must decide how an older database is
     * migrated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate is reached for a new database or, in DevOpenHelper,
            // right after every table is dropped. A table that still exists would make CREATE
            // TABLE throw.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table missing from the older schema does not abort the
            // drop before onCreate rebuilds all twelve at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call stores a DaoConfig for that DAO class in daoConfigMap.
        // DaoSession looks up every class in that map, so a DAO left out here makes session
        // creation fail.
        registerDaoClass(OfflineInfoDao.class);
        registerDaoClass(AreaInfoDao.class);
        registerDaoClass(AccountInfoDao.class);
        registerDaoClass(WifiInfoDao.class);
        registerDaoClass(NotifyInfoDao.class);
        registerDaoClass(DataShopFlowDao.class);
        registerDaoClass(ShopInfoDao.class);
        registerDaoClass(DataShopHistoryDao.class);
        registerDaoClass(DataBigDao.class);
        registerDaoClass(DataShopHistorySumDao.class);
        registerDaoClass(TagsGroupDao.class);
        registerDaoClass(BoxInfoDao.class);
    }
    
    public DaoSession newSession() {
        // Defaults to the Session identity scope, under which each session caches loaded entities
        // by key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
