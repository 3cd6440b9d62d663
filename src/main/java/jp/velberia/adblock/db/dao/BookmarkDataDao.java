/*
 * Maps BookmarkData objects to rows of BOOKMARK_DATA for greenDAO. bindValues copies the name,
 * folder and url fields into the statement slots after the id, and readEntity copies cursor
 * columns back in that same order. Properties ties each field to its column position, which serves
 * as the cursor offset and, plus one, as the bind slot. A null id is left for SQLite to assign on
 * insert, and updateKeyAfterInsert writes the new key back onto the object.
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

import jp.velberia.adblock.ui.browser.model.BookmarkData;

/**
 * DAO for table "BOOKMARK_DATA".
 */
public class BookmarkDataDao extends AbstractDao<BookmarkData, Long> {

    public static final String TABLENAME = "BOOKMARK_DATA";

    /**
     * Properties of entity BookmarkData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: Url at 3 is read from offset+3 and bound to
         * slot 4, so these numbers must match createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Folder = new Property(2, Long.class, "folder", false, "FOLDER");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }

    public BookmarkDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, creating over an existing table fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARK_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"FOLDER\" INTEGER," + // 2: folder
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARK_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookmarkData entity) {
        // Clearing first makes each skipped null field go in as SQL NULL rather than as a value
        // left from an earlier bind on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so on insert AUTOINCREMENT hands out a fresh key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Long folder = entity.getFolder();
        if (folder != null) {
            stmt.bindLong(3, folder);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookmarkData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookmarkData readEntity(Cursor cursor, int offset) {
        BookmarkData entity = new BookmarkData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookmarkData entity, int offset) {
        // Each column is tested for NULL first, so an empty cell comes back as a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFolder(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookmarkData entity, long rowId) {
        // The row id from the insert becomes the entity's id, so a later update or delete of that
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookmarkData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookmarkData entity) {
        // A null id means the object has not yet been stored or given a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
