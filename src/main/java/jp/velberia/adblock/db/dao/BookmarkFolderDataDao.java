/*
 * Stores BookmarkFolderData as rows of BOOKMARK_FOLDER_DATA, each with a name and a nullable
 * PARENT number. bindValues fills slots 1 to 3 from the entity, and readEntity reads columns
 * offset+0 to offset+2 back, both in the order Properties sets. An unset id lets AUTOINCREMENT
 * pick one, and updateKeyAfterInsert then stores it on the object.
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

import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

/**
 * DAO for table "BOOKMARK_FOLDER_DATA".
 */
public class BookmarkFolderDataDao extends AbstractDao<BookmarkFolderData, Long> {

    public static final String TABLENAME = "BOOKMARK_FOLDER_DATA";

    /**
     * Properties of entity BookmarkFolderData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Parent at position 2 is read from offset+2 and bound to slot 3; a change here must also
         * be made in createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Parent = new Property(2, Long.class, "parent", false, "PARENT");
    }

    public BookmarkFolderDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, so a plain create on an existing table
        // throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARK_FOLDER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PARENT\" INTEGER);"); // 2: parent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARK_FOLDER_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookmarkFolderData entity) {
        // Leftover bindings are cleared so that a null name or parent is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id bound, the insert gets the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Long parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(3, parent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookmarkFolderData entity) {
        // Delegates through a wrapper so that there is one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookmarkFolderData readEntity(Cursor cursor, int offset) {
        BookmarkFolderData entity = new BookmarkFolderData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookmarkFolderData entity, int offset) {
        // Null checks keep empty columns as null fields; the Long id and parent can hold null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookmarkFolderData entity, long rowId) {
        // Copies the new row id into the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookmarkFolderData entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookmarkFolderData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
