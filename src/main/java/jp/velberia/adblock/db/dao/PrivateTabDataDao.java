/*
 * Maps PrivateTabData objects, each holding a url, title, icon and preview string, to rows of
 * PRIVATE_TAB_DATA. Every column except the id is nullable TEXT, so bindValues binds a value only
 * when the field is non-null, and readEntity checks each column with isNull. Both follow the
 * ordinals in Properties, and an inserted object gets its new row id through updateKeyAfterInsert.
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

import jp.velberia.adblock.ui.browser.model.PrivateTabData;

/**
 * DAO for table "PRIVATE_TAB_DATA".
 */
public class PrivateTabDataDao extends AbstractDao<PrivateTabData, Long> {

    public static final String TABLENAME = "PRIVATE_TAB_DATA";

    /**
     * Properties of entity PrivateTabData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Preview = new Property(4, String.class, "preview", false, "PREVIEW");
    }

    public PrivateTabDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column here carries NOT NULL, so a tab whose fields are all null can still be stored
        // as a row holding only its id.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVATE_TAB_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TITLE\" TEXT," + // 2: title
                "\"ICON\" TEXT," + // 3: icon
                "\"PREVIEW\" TEXT);"); // 4: preview
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVATE_TAB_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivateTabData entity) {
        // With every field optional, clearing is what makes a skipped bind become NULL; without
        // it, a tab lacking an icon could be saved with the icon of the previous tab written
        // through this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        // Preview is stored as text at bind index 5, and whatever string the entity holds is
        // written as it is.
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(5, preview);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivateTabData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PrivateTabData readEntity(Cursor cursor, int offset) {
        PrivateTabData entity = new PrivateTabData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PrivateTabData entity, int offset) {
        // With offset 0, a row of 4, a url and three NULLs produces a tab with id 4, that url, and
        // a null title, icon and preview.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPreview(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PrivateTabData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PrivateTabData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PrivateTabData entity) {
        // Unlike getKey, this needs a non-null entity; it returns true once an id has been set on
        // the object or written back after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated.
        return true;
    }
}
