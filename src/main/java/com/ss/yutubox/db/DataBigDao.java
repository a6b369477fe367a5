/*
 * Maps DataBig objects to rows of the DATA_BIG table, keyed by the text column SHOPID_KEY, and
 * back again. Properties lists the nine columns by ordinal. That ordinal fixes the cursor offset
 * used when reading and, plus one, the statement slot used when writing. DaoMaster calls
 * createTable and dropTable. bindValues, readKey, the two readEntity methods, getKey and
 * updateKeyAfterInsert are the hooks greenDAO's base class calls during inserts, updates, loads
 * and queries.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.DataBig;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DATA_BIG".
*/
public class DataBigDao extends AbstractDao<DataBig, String> {

    public static final String TABLENAME = "DATA_BIG";

    /**
     * Properties of entity DataBig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. readKey, getKey and updateKeyAfterInsert all
         * depend on this being the key.
         */
        public final static Property Shopid_key = new Property(0, String.class, "shopid_key", true, "SHOPID_KEY");
        public final static Property Total = new Property(1, int.class, "total", false, "TOTAL");
        public final static Property FlowCount = new Property(2, int.class, "flowCount", false, "FLOW_COUNT");
        public final static Property Shopid = new Property(3, String.class, "shopid", false, "SHOPID");
        public final static Property Figure = new Property(4, String.class, "figure", false, "FIGURE");
        public final static Property DateStrDisplay = new Property(5, String.class, "dateStrDisplay", false, "DATE_STR_DISPLAY");
        public final static Property DateStrDown = new Property(6, String.class, "dateStrDown", false, "DATE_STR_DOWN");
        /**
         * Stored as an INTEGER holding 1 or 0, because SQLite has no boolean column type.
         */
        public final static Property Exist = new Property(7, boolean.class, "exist", false, "EXIST");
        public final static Property Timestamp = new Property(8, long.class, "timestamp", false, "TIMESTAMP");
    }


    public DataBigDao(DaoConfig config) {
        super(config);
    }
    
    public DataBigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_BIG\" (" + //
                "\"SHOPID_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: shopid_key
                "\"TOTAL\" INTEGER NOT NULL ," + // 1: total
                "\"FLOW_COUNT\" INTEGER NOT NULL ," + // 2: flowCount
                "\"SHOPID\" TEXT," + // 3: shopid
                "\"FIGURE\" TEXT," + // 4: figure
                "\"DATE_STR_DISPLAY\" TEXT," + // 5: dateStrDisplay
                "\"DATE_STR_DOWN\" TEXT," + // 6: dateStrDown
                "\"EXIST\" INTEGER NOT NULL ," + // 7: exist
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 8: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_BIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DataBig entity) {
        // The statement is reused, so clearing first matters. A null string is skipped below, and
        // without the clear its slot would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null shopid_key leaves slot 1 NULL, which the NOT NULL primary key column rejects, so
        // the key must be set before an insert.
        String shopid_key = entity.getShopid_key();
        if (shopid_key != null) {
            stmt.bindString(1, shopid_key);
        }
        // The slot is the ordinal plus one, e.g. total is ordinal 1 and binds to slot 2. Primitive
        // columns are bound without a check because they cannot be null.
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
 
        String dateStrDisplay = entity.getDateStrDisplay();
        if (dateStrDisplay != null) {
            stmt.bindString(6, dateStrDisplay);
        }
 
        String dateStrDown = entity.getDateStrDown();
        if (dateStrDown != null) {
            stmt.bindString(7, dateStrDown);
        }
        stmt.bindLong(8, entity.getExist() ? 1L: 0L);
        stmt.bindLong(9, entity.getTimestamp());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor and may be nonzero when a
        // query selects other columns first. The key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DataBig readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. Adding or reordering a Property means
        // changing this call, bindValues and the setter version below together.
        DataBig entity = new DataBig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // shopid_key
            cursor.getInt(offset + 1), // total
            cursor.getInt(offset + 2), // flowCount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shopid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // figure
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dateStrDisplay
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dateStrDown
            cursor.getShort(offset + 7) != 0, // exist
            cursor.getLong(offset + 8) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataBig entity, int offset) {
        // Refills an instance the caller already holds, using the same column mapping as the
        // constructor call above.
        entity.setShopid_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTotal(cursor.getInt(offset + 1));
        entity.setFlowCount(cursor.getInt(offset + 2));
        entity.setShopid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFigure(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateStrDisplay(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDateStrDown(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads back as true, e.g. 1 gives true and 0 gives false.
        entity.setExist(cursor.getShort(offset + 7) != 0);
        entity.setTimestamp(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DataBig entity, long rowId) {
        // rowId is ignored because the key is a caller-supplied string, not SQLite's row id, so
        // the entity already holds its key after an insert.
        return entity.getShopid_key();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DataBig entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getShopid_key();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that DataBig has setters, so the base class may refill an existing object
        // through the in-place readEntity above.
        return true;
    }
    
}
