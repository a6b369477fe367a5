/*
 * Maps NotifyInfo objects to rows of the NOTIFY_INFO SQLite table for greenDAO's AbstractDao,
 * which drives insert, update, load and refresh through the overrides below. The static
 * createTable and dropTable build or remove the schema, and they must agree column for column with
 * Properties, bindValues and both readEntity methods. Ordinal n in Properties is SQL parameter n+1
 * when binding and cursor column offset+n when reading. The key is an autoincrement Long, so a new
 * entity may carry a null id and receives the database row id after insert through
 * updateKeyAfterInsert.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.NotifyInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFY_INFO".
*/
public class NotifyInfoDao extends AbstractDao<NotifyInfo, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "NOTIFY_INFO";

    /**
     * Properties of entity NotifyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id rather than ID; ordinal 0 is parameter 1 in bindValues and
         * cursor column offset in readKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Sw_version = new Property(3, String.class, "sw_version", false, "SW_VERSION");
        public final static Property Fota_type = new Property(4, String.class, "fota_type", false, "FOTA_TYPE");
        public final static Property Key_size = new Property(5, String.class, "key_size", false, "KEY_SIZE");
        public final static Property Aes_key = new Property(6, String.class, "aes_key", false, "AES_KEY");
        public final static Property File_size = new Property(7, String.class, "file_size", false, "FILE_SIZE");
        public final static Property Des = new Property(8, String.class, "des", false, "DES");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property Md5 = new Property(10, String.class, "md5", false, "MD5");
        public final static Property Device_imei = new Property(11, String.class, "device_imei", false, "DEVICE_IMEI");
        public final static Property Applyer_name = new Property(12, String.class, "applyer_name", false, "APPLYER_NAME");
        public final static Property Response_message = new Property(13, String.class, "response_message", false, "RESPONSE_MESSAGE");
        /**
         * Declared as Boolean so the field can be null; the column stores it as INTEGER 1 or 0, or
         * NULL when unset.
         */
        public final static Property Is_approve = new Property(14, Boolean.class, "is_approve", false, "IS_APPROVE");
    }


    public NotifyInfoDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing; with false, SQLite raises an error for the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides the key, only TYPE and TIMESTAMP are NOT NULL, matching the two primitive fields
        // that bindValues binds unconditionally and readEntity reads without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"SW_VERSION\" TEXT," + // 3: sw_version
                "\"FOTA_TYPE\" TEXT," + // 4: fota_type
                "\"KEY_SIZE\" TEXT," + // 5: key_size
                "\"AES_KEY\" TEXT," + // 6: aes_key
                "\"FILE_SIZE\" TEXT," + // 7: file_size
                "\"DES\" TEXT," + // 8: des
                "\"URL\" TEXT," + // 9: url
                "\"MD5\" TEXT," + // 10: md5
                "\"DEVICE_IMEI\" TEXT," + // 11: device_imei
                "\"APPLYER_NAME\" TEXT," + // 12: applyer_name
                "\"RESPONSE_MESSAGE\" TEXT," + // 13: response_message
                "\"IS_APPROVE\" INTEGER);"); // 14: is_approve
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NotifyInfo entity) {
        // greenDAO reuses compiled statements, and a slot skipped below for a null field would
        // otherwise keep the previous entity's value; clearing first leaves every skipped slot as
        // SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key lets SQLite pick the next
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int and long cannot be null, so these two are bound on every call, satisfying
        // their NOT NULL columns.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTimestamp());
 
        // Each nullable string follows the same pattern, bound at its ordinal plus one when
        // present; for example sw_version, ordinal 3, goes to parameter 4.
        String sw_version = entity.getSw_version();
        if (sw_version != null) {
            stmt.bindString(4, sw_version);
        }
 
        String fota_type = entity.getFota_type();
        if (fota_type != null) {
            stmt.bindString(5, fota_type);
        }
 
        String key_size = entity.getKey_size();
        if (key_size != null) {
            stmt.bindString(6, key_size);
        }
 
        String aes_key = entity.getAes_key();
        if (aes_key != null) {
            stmt.bindString(7, aes_key);
        }
 
        String file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindString(8, file_size);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(9, des);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(11, md5);
        }
 
        String device_imei = entity.getDevice_imei();
        if (device_imei != null) {
            stmt.bindString(12, device_imei);
        }
 
        String applyer_name = entity.getApplyer_name();
        if (applyer_name != null) {
            stmt.bindString(13, applyer_name);
        }
 
        String response_message = entity.getResponse_message();
        if (response_message != null) {
            stmt.bindString(14, response_message);
        }
 
        Boolean is_approve = entity.getIs_approve();
        if (is_approve != null) {
            // true is bound as 1L and false as 0L, while a null flag leaves parameter 15 NULL.
            stmt.bindLong(15, is_approve ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor and may be nonzero when the
        // query also selects other columns; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotifyInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns offset through offset+14 in constructor order,
        // mapping each nullable NULL to Java null; for is_approve any nonzero value reads as true,
        // so 1 gives true, 0 false and NULL null.
        NotifyInfo entity = new NotifyInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // timestamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sw_version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fota_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // key_size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // aes_key
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // file_size
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // des
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // md5
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // device_imei
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // applyer_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // response_message
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // is_approve
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotifyInfo entity, int offset) {
        // In-place variant used to reload an existing entity; it reads the same offsets as the
        // constructor call above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setSw_version(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFota_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKey_size(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAes_key(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFile_size(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDes(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMd5(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDevice_imei(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setApplyer_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setResponse_message(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIs_approve(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NotifyInfo entity, long rowId) {
        // Receives SQLite's row id after an insert and copies it into the entity so later updates
        // and deletes find the row; for example a null-id entity stored as row 12 leaves with id
        // 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotifyInfo entity) {
        // A null entity yields a null key instead of throwing; otherwise the id, which stays null
        // until inserted or set by the caller.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that NotifyInfo objects can be written through their setters, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
