/*
 * Maps OfflineInfo objects to rows of OFFLINE_INFO for greenDAO's AbstractDao: schema creation and
 * removal, binding an entity into a statement, reading it back from a cursor, and key handling.
 * One column order is shared by Properties, the CREATE TABLE text, bindValues and both readEntity
 * methods, so ordinal n is parameter n+1 and cursor column offset+n. The Long key autoincrements
 * and is copied back into the entity after insert.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.OfflineInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "OFFLINE_INFO".
*/
public class OfflineInfoDao extends AbstractDao<OfflineInfo, Long> {

    public static final String TABLENAME = "OFFLINE_INFO";

    /**
     * Properties of entity OfflineInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Shopid = new Property(2, String.class, "shopid", false, "SHOPID");
        /**
         * The only non-key field with a primitive type, and the only NOT NULL column besides _id.
         */
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
    }


    public OfflineInfoDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT, SHOPID and CONTENT accept NULL; TIMESTAMP does not, matching its primitive
        // long.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"SHOPID\" TEXT," + // 2: shopid
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"CONTENT\" TEXT);"); // 4: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OfflineInfo entity) {
        // Clears parameters left from the previous use of the reused statement, so a null account,
        // shopid or content is written as NULL rather than an earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key NULL so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String shopid = entity.getShopid();
        if (shopid != null) {
            stmt.bindString(3, shopid);
        }
        // Bound unconditionally between the nullable strings because a long is never null; index 4
        // follows from ordinal 3.
        stmt.bindLong(4, entity.getTimestamp());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfflineInfo readEntity(Cursor cursor, int offset) {
        // Column offset+3 is read directly with getLong since the schema forbids NULL there; the
        // other columns are null-checked first.
        OfflineInfo entity = new OfflineInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopid
            cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OfflineInfo entity, long rowId) {
        // For example an entity inserted with a null id that lands in row 5 leaves here with id 5,
        // which getKey then returns for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OfflineInfo entity) {
        // Returns null both for a null entity and for one whose id was never assigned.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
