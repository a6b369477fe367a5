/*
 * Maps DataShopHistory objects to the DATA_SHOP_HISTORY SQLite table for greenDAO. Unlike
 * AreaInfoDao, BoxInfoDao and DataShopHistorySumDao, this table's primary key is not the first
 * column: SHOPID_TIMESTAMP sits at ordinal 13. readKey, getKey and updateKeyAfterInsert therefore
 * work with that column, while inserts bind it at parameter 14. The same 21-column order is
 * repeated in Properties, the CREATE TABLE statement, bindValues and both readEntity methods, and
 * every change must keep them aligned. Numeric and boolean fields are NOT NULL columns bound
 * unconditionally; text fields are nullable and bound only when set.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.DataShopHistory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DATA_SHOP_HISTORY".
*/
public class DataShopHistoryDao extends AbstractDao<DataShopHistory, String> {

    public static final String TABLENAME = "DATA_SHOP_HISTORY";

    /**
     * Properties of entity DataShopHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * timestamp is a long and is not the key, so several rows may share a timestamp as long as
         * their shopid_timestamp keys differ.
         */
        public final static Property Timestamp = new Property(0, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Person = new Property(1, int.class, "person", false, "PERSON");
        public final static Property Gold = new Property(2, int.class, "gold", false, "GOLD");
        /**
         * The four boolean properties exist, existWeather, existFlow and existTotal are stored as
         * INTEGER 1 or 0.
         */
        public final static Property Exist = new Property(3, boolean.class, "exist", false, "EXIST");
        public final static Property DateStr = new Property(4, String.class, "dateStr", false, "DATE_STR");
        public final static Property FlowCounts = new Property(5, String.class, "flowCounts", false, "FLOW_COUNTS");
        public final static Property Shopid = new Property(6, String.class, "shopid", false, "SHOPID");
        public final static Property Figure = new Property(7, String.class, "figure", false, "FIGURE");
        public final static Property MonthStr = new Property(8, String.class, "monthStr", false, "MONTH_STR");
        public final static Property WeekIndex = new Property(9, String.class, "weekIndex", false, "WEEK_INDEX");
        public final static Property WeekStr = new Property(10, String.class, "weekStr", false, "WEEK_STR");
        public final static Property FlowCount = new Property(11, int.class, "flowCount", false, "FLOW_COUNT");
        public final static Property DayInMon = new Property(12, int.class, "dayInMon", false, "DAY_IN_MON");
        /**
         * This is the only property flagged true, so SHOPID_TIMESTAMP is the primary key even
         * though it is the fourteenth column.
         */
        public final static Property Shopid_timestamp = new Property(13, String.class, "shopid_timestamp", true, "SHOPID_TIMESTAMP");
        public final static Property TotalCount = new Property(14, String.class, "totalCount", false, "TOTAL_COUNT");
        public final static Property HourCounts = new Property(15, String.class, "hourCounts", false, "HOUR_COUNTS");
        public final static Property Report = new Property(16, String.class, "report", false, "REPORT");
        public final static Property Temperature = new Property(17, String.class, "temperature", false, "TEMPERATURE");
        public final static Property ExistWeather = new Property(18, boolean.class, "existWeather", false, "EXIST_WEATHER");
        public final static Property ExistFlow = new Property(19, boolean.class, "existFlow", false, "EXIST_FLOW");
        public final static Property ExistTotal = new Property(20, boolean.class, "existTotal", false, "EXIST_TOTAL");
    }


    public DataShopHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public DataShopHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every INTEGER column is NOT NULL because it backs a primitive field; TEXT columns other
        // than the key allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_SHOP_HISTORY\" (" + //
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 0: timestamp
                "\"PERSON\" INTEGER NOT NULL ," + // 1: person
                "\"GOLD\" INTEGER NOT NULL ," + // 2: gold
                "\"EXIST\" INTEGER NOT NULL ," + // 3: exist
                "\"DATE_STR\" TEXT," + // 4: dateStr
                "\"FLOW_COUNTS\" TEXT," + // 5: flowCounts
                "\"SHOPID\" TEXT," + // 6: shopid
                "\"FIGURE\" TEXT," + // 7: figure
                "\"MONTH_STR\" TEXT," + // 8: monthStr
                "\"WEEK_INDEX\" TEXT," + // 9: weekIndex
                "\"WEEK_STR\" TEXT," + // 10: weekStr
                "\"FLOW_COUNT\" INTEGER NOT NULL ," + // 11: flowCount
                "\"DAY_IN_MON\" INTEGER NOT NULL ," + // 12: dayInMon
                "\"SHOPID_TIMESTAMP\" TEXT PRIMARY KEY NOT NULL ," + // 13: shopid_timestamp
                "\"TOTAL_COUNT\" TEXT," + // 14: totalCount
                "\"HOUR_COUNTS\" TEXT," + // 15: hourCounts
                "\"REPORT\" TEXT," + // 16: report
                "\"TEMPERATURE\" TEXT," + // 17: temperature
                "\"EXIST_WEATHER\" INTEGER NOT NULL ," + // 18: existWeather
                "\"EXIST_FLOW\" INTEGER NOT NULL ," + // 19: existFlow
                "\"EXIST_TOTAL\" INTEGER NOT NULL );"); // 20: existTotal
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_SHOP_HISTORY\"";
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DataShopHistory entity) {
        // Clearing first is needed because the statement is reused: null text fields are skipped
        // and must come out as NULL, not as the previous entity's string.
        stmt.clearBindings();
        // Parameters are the property ordinal plus one, so TIMESTAMP at ordinal 0 binds at 1 and
        // EXIST_TOTAL at ordinal 20 binds at 21.
        stmt.bindLong(1, entity.getTimestamp());
        stmt.bindLong(2, entity.getPerson());
        stmt.bindLong(3, entity.getGold());
        // Booleans become 1L or 0L and are never skipped, so their NOT NULL columns always get a
        // value.
        stmt.bindLong(4, entity.getExist() ? 1L: 0L);
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(5, dateStr);
        }
 
        String flowCounts = entity.getFlowCounts();
        if (flowCounts != null) {
            stmt.bindString(6, flowCounts);
        }
 
        String shopid = entity.getShopid();
        if (shopid != null) {
            stmt.bindString(7, shopid);
        }
 
        String figure = entity.getFigure();
        if (figure != null) {
            stmt.bindString(8, figure);
        }
 
        String monthStr = entity.getMonthStr();
        if (monthStr != null) {
            stmt.bindString(9, monthStr);
        }
 
        String weekIndex = entity.getWeekIndex();
        if (weekIndex != null) {
            stmt.bindString(10, weekIndex);
        }
 
        String weekStr = entity.getWeekStr();
        if (weekStr != null) {
            stmt.bindString(11, weekStr);
        }
        // flowCount and dayInMon are primitives bound as longs at 12 and 13, between the nullable
        // text columns.
        stmt.bindLong(12, entity.getFlowCount());
        stmt.bindLong(13, entity.getDayInMon());
 
        String shopid_timestamp = entity.getShopid_timestamp();
        if (shopid_timestamp != null) {
            // A null shopid_timestamp leaves parameter 14 NULL, and the NOT NULL primary key then
            // makes the insert fail.
            stmt.bindString(14, shopid_timestamp);
        }
 
        String totalCount = entity.getTotalCount();
        if (totalCount != null) {
            stmt.bindString(15, totalCount);
        }
 
        String hourCounts = entity.getHourCounts();
        if (hourCounts != null) {
            stmt.bindString(16, hourCounts);
        }
 
        String report = entity.getReport();
        if (report != null) {
            stmt.bindString(17, report);
        }
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(18, temperature);
        }
        stmt.bindLong(19, entity.getExistWeather() ? 1L: 0L);
        stmt.bindLong(20, entity.getExistFlow() ? 1L: 0L);
        // Parameter 21 is the last placeholder, one for each column of the 21-column table.
        stmt.bindLong(21, entity.getExistTotal() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the fourteenth column, so it is read at offset + 13 rather than at the start
        // of the row block; offset is where this table's columns begin in the cursor.
        return cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
    }    

    /** @inheritdoc */
    @Override
    public DataShopHistory readEntity(Cursor cursor, int offset) {
        // Arguments reach the constructor positionally in column order 0 to 20, so its parameter
        // order must match exactly. timestamp uses getLong because it holds a Java long, which
        // getInt would cut to 32 bits. getShort(...) != 0 turns each stored 1 or 0 back into a
        // boolean, so EXIST holding 1 gives true.
        DataShopHistory entity = new DataShopHistory( //
            cursor.getLong(offset + 0), // timestamp
            cursor.getInt(offset + 1), // person
            cursor.getInt(offset + 2), // gold
            cursor.getShort(offset + 3) != 0, // exist
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dateStr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // flowCounts
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // figure
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // monthStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weekIndex
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // weekStr
            cursor.getInt(offset + 11), // flowCount
            cursor.getInt(offset + 12), // dayInMon
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shopid_timestamp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // totalCount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hourCounts
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // report
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // temperature
            cursor.getShort(offset + 18) != 0, // existWeather
            cursor.getShort(offset + 19) != 0, // existFlow
            cursor.getShort(offset + 20) != 0 // existTotal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataShopHistory entity, int offset) {
        // Fills an existing entity using the same column indexes as the constructor path above, so
        // both readers must change together.
        entity.setTimestamp(cursor.getLong(offset + 0));
        entity.setPerson(cursor.getInt(offset + 1));
        entity.setGold(cursor.getInt(offset + 2));
        entity.setExist(cursor.getShort(offset + 3) != 0);
        entity.setDateStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFlowCounts(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFigure(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMonthStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeekIndex(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeekStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFlowCount(cursor.getInt(offset + 11));
        entity.setDayInMon(cursor.getInt(offset + 12));
        // The key is refreshed from column 13 too, so after a reload the entity's key matches the
        // row it came from.
        entity.setShopid_timestamp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTotalCount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHourCounts(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReport(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTemperature(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExistWeather(cursor.getShort(offset + 18) != 0);
        entity.setExistFlow(cursor.getShort(offset + 19) != 0);
        entity.setExistTotal(cursor.getShort(offset + 20) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DataShopHistory entity, long rowId) {
        // The key is the stored shopid_timestamp string, so the SQLite row id passed in is unused.
        return entity.getShopid_timestamp();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DataShopHistory entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getShopid_timestamp();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that DataShopHistory is mutable, as the setters used
        // by the three-argument readEntity require.
        return true;
    }
    
}
