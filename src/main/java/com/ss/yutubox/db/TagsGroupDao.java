/*
 * Maps TagsGroup objects to rows of TAGS_GROUP for greenDAO's AbstractDao, keyed by a
 * caller-supplied string id. All seven columns, the key included, are text, so every field is
 * bound only when non-null and read back with a null check. The shared column order puts ordinal n
 * at parameter n+1 and cursor column offset+n across Properties, createTable, bindValues and both
 * readEntity methods. After insert the SQLite row id is discarded and the entity's own id stays
 * the key.
 */
package com.ss.yutubox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.yutubox.db.model.TagsGroup;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TAGS_GROUP".
*/
public class TagsGroupDao extends AbstractDao<TagsGroup, String> {

    public static final String TABLENAME = "TAGS_GROUP";

    /**
     * Properties of entity TagsGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the Long-keyed DAOs, this key column is named ID rather than _id and holds a
         * String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property GroupDesc = new Property(1, String.class, "groupDesc", false, "GROUP_DESC");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        /**
         * modifyTime and version are stored as text, so any SQL ordering or comparison on them is
         * by string, not by number or time.
         */
        public final static Property ModifyTime = new Property(3, String.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property Category = new Property(4, String.class, "category", false, "CATEGORY");
        public final static Property Group = new Property(5, String.class, "group", false, "GROUP");
        public final static Property Version = new Property(6, String.class, "version", false, "VERSION");
    }


    public TagsGroupDao(DaoConfig config) {
        super(config);
    }
    
    public TagsGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoting lets DESC and GROUP, both SQL keywords, serve as column names; only the ID key
        // carries a NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"TAGS_GROUP\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"GROUP_DESC\" TEXT," + // 1: groupDesc
                "\"DESC\" TEXT," + // 2: desc
                "\"MODIFY_TIME\" TEXT," + // 3: modifyTime
                "\"CATEGORY\" TEXT," + // 4: category
                "\"GROUP\" TEXT," + // 5: group
                "\"VERSION\" TEXT);"); // 6: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAGS_GROUP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TagsGroup entity) {
        // Clears earlier parameters on the reused statement, so each field skipped as null below
        // becomes NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves the NOT NULL key unbound, so SQLite rejects the insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(2, groupDesc);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(4, modifyTime);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(6, group);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            // version, ordinal 6, is the last parameter at 7; a column added after it would take
            // parameter 8 and cursor column offset+7.
            stmt.bindString(7, version);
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
    public TagsGroup readEntity(Cursor cursor, int offset) {
        // Every column, the key included, passes through isNull first, so NULL values come back as
        // Java null; offset selects where these seven columns start in the cursor.
        TagsGroup entity = new TagsGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupDesc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modifyTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // category
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // group
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TagsGroup entity, int offset) {
        // Reloads an existing TagsGroup in place from the same offsets as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModifyTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroup(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(TagsGroup entity, long rowId) {
        // Returns the entity's own string id; the row id SQLite produced is not stored anywhere.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TagsGroup entity) {
        // Returns null for a null entity instead of throwing, otherwise the id as set by the
        // caller.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that TagsGroup objects can be written through their setters, as the in-place
        // readEntity does.
        return true;
    }
    
}
