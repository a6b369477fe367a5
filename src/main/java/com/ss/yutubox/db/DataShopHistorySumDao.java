/*
 * Maps DataShopHistorySum objects to the DATA_SHOP_HISTORY_SUM SQLite table for greenDAO, keyed by
 * the text column SHOPID_KEY at ordinal 0. Properties, the CREATE TABLE statement, the one-based
 * bind positions in bindValues and the cursor indexes of both readEntity methods all follow one
 * seven-column order. They must be changed together. The base class uses bindValues for inserts
 * and updates, the readers for queries and refresh, and getKey and updateKeyAfterInsert to
 * identify each row by its shopid_key.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.DataShopHistorySum;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DATA_SHOP_HISTORY_SUM".
*/
public class DataShopHistorySumDao extends AbstractDao<DataShopHistorySum, String> {

    public static final String TABLENAME = "DATA_SHOP_HISTORY_SUM";

    /**
     * Properties of entity DataShopHistorySum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only shopid_key is flagged as the primary key; shopid is a separate, nullable column, so
         * several rows may share the same shopid.
         */
        public final static Property Shopid_key = new Property(0, String.class, "shopid_key", true, "SHOPID_KEY");
        public final static Property Total = new Property(1, int.class, "total", false, "TOTAL");
        public final static Property FlowCount = new Property(2, int.class, "flowCount", false, "FLOW_COUNT");
        public final static Property Shopid = new Property(3, String.class, "shopid", false, "SHOPID");
        public final static Property Figure = new Property(4, String.class, "figure", false, "FIGURE");
        public final static Property DateStr = new Property(5, String.class, "dateStr", false, "DATE_STR");
        /**
         * exist is a boolean kept as INTEGER NOT NULL with the values 1 or 0.
         */
        public final static Property Exist = new Property(6, boolean.class, "exist", false, "EXIST");
    }


    public DataShopHistorySumDao(DaoConfig config) {
        super(config);
    }
    
    public DataShopHistorySumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOTAL, FLOW_COUNT and EXIST back primitives and so are NOT NULL; the text columns other
        // than the key accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_SHOP_HISTORY_SUM\" (" + //
                "\"SHOPID_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: shopid_key
                "\"TOTAL\" INTEGER NOT NULL ," + // 1: total
                "\"FLOW_COUNT\" INTEGER NOT NULL ," + // 2: flowCount
                "\"SHOPID\" TEXT," + // 3: shopid
                "\"FIGURE\" TEXT," + // 4: figure
                "\"DATE_STR\" TEXT," + // 5: dateStr
                "\"EXIST\" INTEGER NOT NULL );"); // 6: exist
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_SHOP_HISTORY_SUM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DataShopHistorySum entity) {
        // Clearing the reused statement first lets each skipped null string stay NULL instead of
        // inheriting a value bound for an earlier entity.
        stmt.clearBindings();
 
        String shopid_key = entity.getShopid_key();
        if (shopid_key != null) {
            // A null shopid_key leaves parameter 1 NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, shopid_key);
        }
        // Primitive ints are always bound, each at its ordinal plus one: total at 2 and flowCount
        // at 3.
        stmt.bindLong(2, entity.getTotal());
        stmt.bindLong(3, entity.getFlowCount());
 
        String shopid = entity.getShopid();
        if (shopid != null) {
            stmt.bindString(4, shopid);
        }
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(5, figure);
        }
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(6, dateStr);
        }
        // The boolean at ordinal 6 binds as 1L or 0L at the last parameter, 7.
        stmt.bindLong(7, entity.getExist() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block, read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DataShopHistorySum readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 6 positionally, and getShort(...) != 0 turns the
        // stored 1 or 0 of EXIST back into a boolean.
        DataShopHistorySum entity = new DataShopHistorySum( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // shopid_key
            cursor.getInt(offset + 1), // total
            cursor.getInt(offset + 2), // flowCount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shopid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // figure
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dateStr
            cursor.getShort(offset + 6) != 0 // exist
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataShopHistorySum entity, int offset) {
        // Reloads an existing instance with the same indexes as the constructor path, key
        // included, so the two readers must stay in step.
        entity.setShopid_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTotal(cursor.getInt(offset + 1));
        entity.setFlowCount(cursor.getInt(offset + 2));
        entity.setShopid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFigure(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExist(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DataShopHistorySum entity, long rowId) {
        // The shopid_key string is the key, so the SQLite row id is ignored.
        return entity.getShopid_key();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DataShopHistorySum entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getShopid_key();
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
