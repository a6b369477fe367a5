/*
 * Maps BoxInfo objects to the BOX_INFO SQLite table for greenDAO, keyed by the text column HWID.
 * One column order drives Properties, the CREATE TABLE statement, the bind positions in bindValues
 * and the cursor indexes in both readEntity methods. A column that is added or moved must
 * therefore change all of them together. The base class calls bindValues on insert and update, the
 * readEntity methods on queries and refresh, and getKey or updateKeyAfterInsert to track each
 * entity by its hwid.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.BoxInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BOX_INFO".
*/
public class BoxInfoDao extends AbstractDao<BoxInfo, String> {

    public static final String TABLENAME = "BOX_INFO";

    /**
     * Properties of entity BoxInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Hwid = new Property(0, String.class, "hwid", true, "HWID");
        /**
         * online is a boolean stored as INTEGER NOT NULL. It is written as 1 or 0 and read back as
         * true for any non-zero value.
         */
        public final static Property Online = new Property(1, boolean.class, "online", false, "ONLINE");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property Position = new Property(3, String.class, "position", false, "POSITION");
        public final static Property Shopid = new Property(4, String.class, "shopid", false, "SHOPID");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Pass = new Property(6, String.class, "pass", false, "PASS");
        public final static Property Version = new Property(7, String.class, "version", false, "VERSION");
    }


    public BoxInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BoxInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only HWID and ONLINE are NOT NULL; every other text column accepts NULL, which matches
        // the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"BOX_INFO\" (" + //
                "\"HWID\" TEXT PRIMARY KEY NOT NULL ," + // 0: hwid
                "\"ONLINE\" INTEGER NOT NULL ," + // 1: online
                "\"MAC\" TEXT," + // 2: mac
                "\"POSITION\" TEXT," + // 3: position
                "\"SHOPID\" TEXT," + // 4: shopid
                "\"URL\" TEXT," + // 5: url
                "\"PASS\" TEXT," + // 6: pass
                "\"VERSION\" TEXT);"); // 7: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOX_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BoxInfo entity) {
        // Clearing first matters because the statement is reused between entities: a skipped null
        // string then stays NULL rather than keeping the last bound value.
        stmt.clearBindings();
 
        String hwid = entity.getHwid();
        if (hwid != null) {
            stmt.bindString(1, hwid);
        }
        // The boolean is always bound, so parameter 2 is never left NULL; for example, online true
        // binds 1L and false binds 0L.
        stmt.bindLong(2, entity.getOnline() ? 1L: 0L);
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(4, position);
        }
 
        String shopid = entity.getShopid();
        if (shopid != null) {
            stmt.bindString(5, shopid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(7, pass);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            // Parameter 8 is the last one and matches the eighth column, VERSION, at property
            // ordinal 7.
            stmt.bindString(8, version);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // HWID sits at column 0 of this table's block in the cursor, so the key is read at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BoxInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order, so the constructor's parameter order
        // must match ordinals 0 to 7. getShort(...) != 0 turns the stored 1 or 0 of the NOT NULL
        // ONLINE column back into a boolean without an isNull check.
        BoxInfo entity = new BoxInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // hwid
            cursor.getShort(offset + 1) != 0, // online
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shopid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pass
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BoxInfo entity, int offset) {
        // Refreshes an existing instance in place, in the same column order as the constructor
        // call above, so the two readEntity methods must change together.
        entity.setHwid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOnline(cursor.getShort(offset + 1) != 0);
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPass(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(BoxInfo entity, long rowId) {
        // Keys are hwid strings, so the SQLite row id from the insert is not used.
        return entity.getHwid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BoxInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getHwid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class that BoxInfo instances are mutable, as the setters used by the
        // three-argument readEntity require.
        return true;
    }
    
}
