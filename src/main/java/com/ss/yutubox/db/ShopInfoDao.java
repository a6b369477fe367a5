/*
 * Maps ShopInfo objects to rows of SHOP_INFO for greenDAO's AbstractDao, using the string shopid
 * as primary key. Unlike the Long-keyed DAOs, the database does not generate this key: the caller
 * must set shopid before insert, and updateKeyAfterInsert ignores the SQLite row id. The 23
 * columns keep one order across Properties, createTable, bindValues and both readEntity methods,
 * with ordinal n as parameter n+1 and cursor column offset+n. The fields create, admin and
 * update_data are primitives, so they are bound and read without null handling.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.ShopInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SHOP_INFO".
*/
public class ShopInfoDao extends AbstractDao<ShopInfo, String> {

    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SHOP_INFO";

    /**
     * Properties of entity ShopInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property stored in column SHOPID; ordinal 0 is parameter 1 in bindValues and cursor
         * column offset in readKey.
         */
        public final static Property Shopid = new Property(0, String.class, "shopid", true, "SHOPID");
        /**
         * CREATE is an SQL keyword; createTable wraps every column name in double quotes, which
         * lets names like this and END serve as columns.
         */
        public final static Property Create = new Property(1, long.class, "create", false, "CREATE");
        public final static Property Shop = new Property(2, String.class, "shop", false, "SHOP");
        public final static Property Pass = new Property(3, String.class, "pass", false, "PASS");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Brandid = new Property(5, String.class, "brandid", false, "BRANDID");
        public final static Property Channelid = new Property(6, String.class, "channelid", false, "CHANNELID");
        public final static Property Brand = new Property(7, String.class, "brand", false, "BRAND");
        public final static Property Channel = new Property(8, String.class, "channel", false, "CHANNEL");
        public final static Property Province = new Property(9, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        public final static Property Area = new Property(11, String.class, "area", false, "AREA");
        public final static Property Start = new Property(12, String.class, "start", false, "START");
        public final static Property End = new Property(13, String.class, "end", false, "END");
        /**
         * admin is an int and update_data a long, so both, like create, map to NOT NULL INTEGER
         * columns.
         */
        public final static Property Admin = new Property(14, int.class, "admin", false, "ADMIN");
        public final static Property Url = new Property(15, String.class, "url", false, "URL");
        public final static Property Update_data = new Property(16, long.class, "update_data", false, "UPDATE_DATA");
        public final static Property Report = new Property(17, String.class, "report", false, "REPORT");
        public final static Property Temperature = new Property(18, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Url_figure = new Property(19, String.class, "url_figure", false, "URL_FIGURE");
        /**
         * Latitude and longitude are kept as text, not numbers, so this DAO does no numeric
         * handling of them.
         */
        public final static Property Latitude = new Property(20, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(21, String.class, "longitude", false, "LONGITUDE");
        /**
         * The Java name reportDate becomes column REPORT_DATE, while the other fields keep their
         * own spelling in upper case.
         */
        public final static Property ReportDate = new Property(22, String.class, "reportDate", false, "REPORT_DATE");
    }


    public ShopInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ShopInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true turns a repeat call on an existing table into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is TEXT PRIMARY KEY NOT NULL with no AUTOINCREMENT, so each row needs a distinct
        // non-null shopid from the caller; a second insert with the same shopid violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_INFO\" (" + //
                "\"SHOPID\" TEXT PRIMARY KEY NOT NULL ," + // 0: shopid
                "\"CREATE\" INTEGER NOT NULL ," + // 1: create
                "\"SHOP\" TEXT," + // 2: shop
                "\"PASS\" TEXT," + // 3: pass
                "\"ADDRESS\" TEXT," + // 4: address
                "\"BRANDID\" TEXT," + // 5: brandid
                "\"CHANNELID\" TEXT," + // 6: channelid
                "\"BRAND\" TEXT," + // 7: brand
                "\"CHANNEL\" TEXT," + // 8: channel
                "\"PROVINCE\" TEXT," + // 9: province
                "\"CITY\" TEXT," + // 10: city
                "\"AREA\" TEXT," + // 11: area
                "\"START\" TEXT," + // 12: start
                "\"END\" TEXT," + // 13: end
                "\"ADMIN\" INTEGER NOT NULL ," + // 14: admin
                "\"URL\" TEXT," + // 15: url
                "\"UPDATE_DATA\" INTEGER NOT NULL ," + // 16: update_data
                "\"REPORT\" TEXT," + // 17: report
                "\"TEMPERATURE\" TEXT," + // 18: temperature
                "\"URL_FIGURE\" TEXT," + // 19: url_figure
                "\"LATITUDE\" TEXT," + // 20: latitude
                "\"LONGITUDE\" TEXT," + // 21: longitude
                "\"REPORT_DATE\" TEXT);"); // 22: reportDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShopInfo entity) {
        // Resets all 23 parameters, so any field skipped below as null is stored as NULL rather
        // than keeping the value bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        String shopid = entity.getShopid();
        // A null shopid leaves parameter 1 NULL, which the NOT NULL key column rejects, so the
        // insert fails instead of creating a row without a key.
        if (shopid != null) {
            stmt.bindString(1, shopid);
        }
        // create is a primitive long, bound every time as parameter 2 right after the key.
        stmt.bindLong(2, entity.getCreate());
 
        String shop = entity.getShop();
        if (shop != null) {
            stmt.bindString(3, shop);
        }
 
        String pass = entity.getPass();
        if (pass != null) {
            stmt.bindString(4, pass);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(6, brandid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(7, channelid);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(8, brand);
        }
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(9, channel);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(10, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(12, area);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(13, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(14, end);
        }
        // admin here and update_data below are primitives bound unconditionally at 15 and 17,
        // their ordinals 14 and 16 plus one.
        stmt.bindLong(15, entity.getAdmin());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(16, url);
        }
        stmt.bindLong(17, entity.getUpdate_data());
 
        String report = entity.getReport();
        if (report != null) {
            stmt.bindString(18, report);
        }
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(19, temperature);
        }
 
        String url_figure = entity.getUrl_figure();
        if (url_figure != null) {
            stmt.bindString(20, url_figure);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(21, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(22, longitude);
        }
 
        String reportDate = entity.getReportDate();
        if (reportDate != null) {
            // reportDate, ordinal 22, is the last parameter at 23; a column added after it would
            // take parameter 24 here and offset+23 in both readEntity methods.
            stmt.bindString(23, reportDate);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the string key from the first of this table's columns, which begin at offset in
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShopInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; create, admin and update_data at offsets 1,
        // 14 and 16 are read with getLong or getInt without a null check because their columns are
        // NOT NULL, and every other column maps NULL to null.
        ShopInfo entity = new ShopInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // shopid
            cursor.getLong(offset + 1), // create
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shop
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pass
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brandid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // channelid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brand
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // channel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // province
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // area
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // start
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // end
            cursor.getInt(offset + 14), // admin
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // url
            cursor.getLong(offset + 16), // update_data
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // report
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // temperature
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // url_figure
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // latitude
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // longitude
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // reportDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopInfo entity, int offset) {
        // In-place variant used to reload an existing ShopInfo; it sets the same fields from the
        // same offsets as the constructor call above, so both must change together.
        entity.setShopid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreate(cursor.getLong(offset + 1));
        entity.setShop(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPass(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBrand(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChannel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProvince(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArea(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStart(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEnd(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAdmin(cursor.getInt(offset + 14));
        entity.setUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdate_data(cursor.getLong(offset + 16));
        entity.setReport(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTemperature(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUrl_figure(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLatitude(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLongitude(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReportDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ShopInfo entity, long rowId) {
        // The SQLite row id is unused because the key is the caller's shopid; an entity inserted
        // with shopid already set returns that same string, whatever row id SQLite reports.
        return entity.getShopid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShopInfo entity) {
        // Returns null for a null entity; otherwise whatever shopid holds, which may itself be
        // null.
        if(entity != null) {
            return entity.getShopid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that ShopInfo objects can be written through their setters, as the in-place
        // readEntity does.
        return true;
    }
    
}
