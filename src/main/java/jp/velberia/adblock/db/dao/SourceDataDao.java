/*
 * Maps SourceData objects to rows of the SOURCE_DATA table for greenDAO. createTable and dropTable
 * manage the schema, bindValues turns an entity into statement parameters, and readKey and
 * readEntity turn a cursor row back into an entity. All of them share one column order: Properties
 * ordinal n is bound at parameter n+1 and read at cursor offset+n, so id is parameter 1 and
 * offset+0, and source is parameter 2 and offset+1. The key is a primitive long that is always
 * bound, so an insert stores whatever id the entity already holds.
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

import jp.velberia.adblock.vpn.model.SourceData;

/**
 * DAO for table "SOURCE_DATA".
 */
public class SourceDataDao extends AbstractDao<SourceData, Long> {

    public static final String TABLENAME = "SOURCE_DATA";

    /**
     * Properties of entity SourceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key column "_id". Its Java type is the primitive long, which is why id can never
         * be null in this DAO.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
    }

    public SourceDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SOURCE\" TEXT);"); // 1: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourceData entity) {
        // Statements are reused between rows and SQLite keeps earlier bindings. Clearing first
        // makes an unbound null source go in as NULL rather than as the previous row's text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SourceData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public SourceData readEntity(Cursor cursor, int offset) {
        SourceData entity = new SourceData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SourceData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // A NULL column comes back as a null source instead of going through getString.
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SourceData entity, long rowId) {
        // Copies the row id that SQLite reported into the entity, so the object matches its stored
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SourceData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SourceData entity) {
        // The key is a primitive long that always has a value, so there is nothing to test, and
        // every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
