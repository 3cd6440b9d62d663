/*
 * Stores CssBlockData in CSS_BLOCK_DATA, pairing a required id with nullable SOURCE text. The id
 * is a primitive long, so bindValues always binds it, and readKey and readEntity read it with no
 * null test. The column has no AUTOINCREMENT, which leaves the key to whoever builds the entity.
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

import jp.velberia.adblock.ui.browser.model.CssBlockData;

/**
 * DAO for table "CSS_BLOCK_DATA".
 */
public class CssBlockDataDao extends AbstractDao<CssBlockData, Long> {

    public static final String TABLENAME = "CSS_BLOCK_DATA";

    /**
     * Properties of entity CssBlockData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
    }

    public CssBlockDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This is an INTEGER PRIMARY KEY without AUTOINCREMENT: the bound id becomes the row id,
        // and a second insert with the same id breaks the primary-key rule.
        db.execSQL("CREATE TABLE " + constraint + "\"CSS_BLOCK_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SOURCE\" TEXT);"); // 1: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CSS_BLOCK_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CssBlockData entity) {
        stmt.clearBindings();
        // Always bound, so the key is whatever id the entity holds at insert time.
        stmt.bindLong(1, entity.getId());
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CssBlockData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull test is needed because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public CssBlockData readEntity(Cursor cursor, int offset) {
        CssBlockData entity = new CssBlockData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CssBlockData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(CssBlockData entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is the bound id, so this stores the same value
        // back.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CssBlockData entity) {
        // A null entity still gives null; otherwise the primitive id is boxed.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CssBlockData entity) {
        // This entity always has an id, so asking whether it has one throws
        // UnsupportedOperationException instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
