/*
 * Maps DataShopFlow objects to rows of DATA_SHOP_FLOW and back, with the text column
 * SHOPID_TIME_INTERVAL as primary key. Unlike in DataBigDao, the key is not the first column but
 * ordinal 6, so readKey reads cursor offset + 6 and bindValues writes statement slot 7. The ten
 * Properties ordinals fix both positions for every column. createTable, bindValues and both
 * readEntity methods must list the columns in that one order. DaoMaster calls the static table
 * methods, and the base class calls the rest during inserts, updates and loads.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.DataShopFlow;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DATA_SHOP_FLOW".
*/
public class DataShopFlowDao extends AbstractDao<DataShopFlow, String> {

    public static final String TABLENAME = "DATA_SHOP_FLOW";

    /**
     * Properties of entity DataShopFlow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * TIME_INTERVAL is a plain NOT NULL long here and is not part of the key; uniqueness rests
         * on the text key at ordinal 6.
         */
        public final static Property TimeInterval = new Property(0, long.class, "timeInterval", false, "TIME_INTERVAL");
        public final static Property FlowCount = new Property(1, int.class, "flowCount", false, "FLOW_COUNT");
        public final static Property Figure = new Property(2, String.class, "figure", false, "FIGURE");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Shopid = new Property(5, String.class, "shopid", false, "SHOPID");
        /**
         * This is the only property with the primary-key flag, and its ordinal 6 is what readKey
         * and bindValues use.
         */
        public final static Property Shopid_timeInterval = new Property(6, String.class, "shopid_timeInterval", true, "SHOPID_TIME_INTERVAL");
        public final static Property Hour = new Property(7, int.class, "hour", false, "HOUR");
        /**
         * Both booleans are kept in NOT NULL INTEGER columns holding 1 or 0.
         */
        public final static Property Exist = new Property(8, boolean.class, "exist", false, "EXIST");
        public final static Property ExistFigure = new Property(9, boolean.class, "existFigure", false, "EXIST_FIGURE");
    }


    public DataShopFlowDao(DaoConfig config) {
        super(config);
    }
    
    public DataShopFlowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // DaoMaster.onCreate passes false here, so on a new database a leftover table of this name
        // would make creation throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_SHOP_FLOW\" (" + //
                "\"TIME_INTERVAL\" INTEGER NOT NULL ," + // 0: timeInterval
                "\"FLOW_COUNT\" INTEGER NOT NULL ," + // 1: flowCount
                "\"FIGURE\" TEXT," + // 2: figure
                "\"DATE\" TEXT," + // 3: date
                "\"TIME\" TEXT," + // 4: time
                "\"SHOPID\" TEXT," + // 5: shopid
                "\"SHOPID_TIME_INTERVAL\" TEXT PRIMARY KEY NOT NULL ," + // 6: shopid_timeInterval
                "\"HOUR\" INTEGER NOT NULL ," + // 7: hour
                "\"EXIST\" INTEGER NOT NULL ," + // 8: exist
                "\"EXIST_FIGURE\" INTEGER NOT NULL );"); // 9: existFigure
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table makes the drop a no-op, which DevOpenHelper's
        // upgrade relies on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_SHOP_FLOW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DataShopFlow entity) {
        // Resets every slot to NULL so that the nullable strings skipped below do not inherit
        // values from the last bound entity.
        stmt.clearBindings();
        // The slot is the ordinal plus one, so timeInterval at ordinal 0 goes to slot 1 and
        // flowCount at ordinal 1 goes to slot 2.
        stmt.bindLong(1, entity.getTimeInterval());
        stmt.bindLong(2, entity.getFlowCount());
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(3, figure);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String shopid = entity.getShopid();
        if (shopid != null) {
            stmt.bindString(6, shopid);
        }
 
        // The key is bound in slot 7. Leaving it null leaves NULL there, which the NOT NULL
        // primary key rejects on insert.
        String shopid_timeInterval = entity.getShopid_timeInterval();
        if (shopid_timeInterval != null) {
            stmt.bindString(7, shopid_timeInterval);
        }
        // hour, exist and existFigure fill slots 8 to 10, with the booleans written as 1L or 0L.
        stmt.bindLong(8, entity.getHour());
        stmt.bindLong(9, entity.getExist() ? 1L: 0L);
        stmt.bindLong(10, entity.getExistFigure() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from its own column without building the entity, e.g. with offset 0 it
        // reads column 6.
        return cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public DataShopFlow readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinal order 0 to 9, so any column change must be mirrored here,
        // in bindValues and in the in-place readEntity.
        DataShopFlow entity = new DataShopFlow( //
            cursor.getLong(offset + 0), // timeInterval
            cursor.getInt(offset + 1), // flowCount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // figure
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shopid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopid_timeInterval
            cursor.getInt(offset + 7), // hour
            cursor.getShort(offset + 8) != 0, // exist
            cursor.getShort(offset + 9) != 0 // existFigure
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataShopFlow entity, int offset) {
        // Applies the same mapping as the constructor call above, but through setters on an
        // instance the caller already holds.
        entity.setTimeInterval(cursor.getLong(offset + 0));
        entity.setFlowCount(cursor.getInt(offset + 1));
        entity.setFigure(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShopid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopid_timeInterval(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHour(cursor.getInt(offset + 7));
        // getShort != 0 turns any nonzero stored value back into true.
        entity.setExist(cursor.getShort(offset + 8) != 0);
        entity.setExistFigure(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DataShopFlow entity, long rowId) {
        // Returns the caller-set text key and ignores rowId, since SQLite's row id is not this
        // table's key.
        return entity.getShopid_timeInterval();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DataShopFlow entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getShopid_timeInterval();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class refresh a DataShopFlow the caller already holds, through the
        // setter-based readEntity.
        return true;
    }
    
}
