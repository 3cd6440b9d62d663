/*
 * Maps DownloadData objects to rows of the DOWNLOAD_DATA table and back for greenDAO. Properties
 * fixes each field's position and column, createTable and dropTable manage the schema, bindValues
 * writes an object into a prepared statement, and readEntity fills an object from a cursor row.
 * All of them must agree on the same column order. After an insert, the row id SQLite assigns is
 * copied into the object, so its id is no longer null.
 */
package jp.velberia.adblock.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import jp.velberia.adblock.ui.browser.model.DownloadData;

/**
 * DAO for table "DOWNLOAD_DATA".
 */
public class DownloadDataDao extends AbstractDao<DownloadData, Long> {

    public static final String TABLENAME = "DOWNLOAD_DATA";

    /**
     * Properties of entity DownloadData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset in
         * readEntity, and is one less than its bind index. For example, Url has ordinal 2, is read
         * at offset + 2 and is bound at index 3. Reordering one of these means reordering all of
         * them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property DownloadId = new Property(6, long.class, "downloadId", false, "DOWNLOAD_ID");
    }

    public DownloadDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Status, timestamp and downloadId are NOT NULL because their fields are primitives; with
        // ifNotExists true, an existing table is left alone.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT," + // 2: url
                "\"PATH\" TEXT," + // 3: path
                "\"STATUS\" INTEGER NOT NULL," + // 4: status
                "\"TIMESTAMP\" INTEGER NOT NULL," + // 5: timestamp
                "\"DOWNLOAD_ID\" INTEGER NOT NULL);"); // 6: downloadId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadData entity) {
        // Statements are reused across entities, so old bindings are cleared first; otherwise a
        // null name, url or path would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite stores NULL there and the INTEGER PRIMARY KEY
        // column takes a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getTimestamp());
        stmt.bindLong(7, entity.getDownloadId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadData readEntity(Cursor cursor, int offset) {
        DownloadData entity = new DownloadData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Offset is where this entity's columns begin in the row, and is 0 for a plain query; with
     * offset 3, the name is read from column 4. The nullable id and text columns are checked with
     * isNull, while the NOT NULL columns are read directly.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setDownloadId(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
