/*
 * Maps AreaInfo objects to rows of the AREA_INFO SQLite table for the greenDAO base class, keyed
 * by the text column CODE. createTable and dropTable issue the DDL. bindValues, readEntity and
 * readKey convert between entity fields and statement parameters or cursor columns. All of them
 * use one fixed column order, which Properties, the CREATE statement and every bind and read index
 * must share. The base class calls these hooks for inserts, updates and queries, and the key is
 * the entity's own code rather than a generated row id.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.AreaInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "AREA_INFO".
*/
public class AreaInfoDao extends AbstractDao<AreaInfo, String> {

    public static final String TABLENAME = "AREA_INFO";

    /**
     * Properties of entity AreaInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals are zero-based column positions, the true flag marks CODE as the
         * primary key, and the last argument is the SQL column name that query builders use.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Sheng = new Property(1, String.class, "sheng", false, "SHENG");
        public final static Property Di = new Property(2, String.class, "di", false, "DI");
        public final static Property Xian = new Property(3, String.class, "xian", false, "XIAN");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        /**
         * LEVEL backs a primitive int, so it is declared NOT NULL and is read without a null
         * check.
         */
        public final static Property Level = new Property(5, int.class, "level", false, "LEVEL");
    }


    public AreaInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AreaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the prefix makes creation a no-op on an existing table; with
        // false, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_INFO\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"SHENG\" TEXT," + // 1: sheng
                "\"DI\" TEXT," + // 2: di
                "\"XIAN\" TEXT," + // 3: xian
                "\"NAME\" TEXT," + // 4: name
                "\"LEVEL\" INTEGER NOT NULL );"); // 5: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AreaInfo entity) {
        // The base class reuses statements, so bindings are cleared first. A null field is then
        // skipped and its parameter stays NULL, instead of keeping the previous row's value.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            // Parameters are one-based, so column 0 binds at 1. A null code leaves it NULL, which
            // the NOT NULL primary key rejects.
            stmt.bindString(1, code);
        }
 
        String sheng = entity.getSheng();
        if (sheng != null) {
            stmt.bindString(2, sheng);
        }
 
        String di = entity.getDi();
        if (di != null) {
            stmt.bindString(3, di);
        }
 
        String xian = entity.getXian();
        if (xian != null) {
            stmt.bindString(4, xian);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getLevel());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, the position where this table's columns start
        // in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AreaInfo readEntity(Cursor cursor, int offset) {
        AreaInfo entity = new AreaInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sheng
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // di
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // xian
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5) // level
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AreaInfo entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSheng(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXian(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(AreaInfo entity, long rowId) {
        // The primary key is the text code, not SQLite's row id, so rowId is ignored and the
        // entity's own code is returned.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AreaInfo entity) {
        if(entity != null) {
            return entity.getCode();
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
