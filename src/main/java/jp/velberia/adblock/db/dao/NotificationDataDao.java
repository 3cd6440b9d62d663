/*
 * Maps NotificationData objects to rows of NOTIFICATION_DATA, reading and writing the entity's
 * fields directly rather than through getters and setters. The key is a primitive long, so the id
 * is always bound and never null, and its column is a plain INTEGER PRIMARY KEY NOT NULL without
 * AUTOINCREMENT. The isNew flag is kept as the integer 1 or 0 in a column named READ.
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

import notification.NotificationData;

/**
 * DAO for table "NOTIFICATION_DATA".
 */
public class NotificationDataDao extends AbstractDao<NotificationData, Long> {

    public static final String TABLENAME = "NOTIFICATION_DATA";

    /**
     * Properties of entity NotificationData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Detail = new Property(1, String.class, "detail", false, "DETAIL");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
        /**
         * The field isNew and the column READ are linked only here and in createTable, so queries
         * must use this Property or the READ name rather than isNew.
         */
        public final static Property IsNew = new Property(3, boolean.class, "isNew", false, "READ");
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
    }

    public NotificationDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DETAIL\" TEXT," + // 1: detail
                "\"LINK\" TEXT," + // 2: link
                "\"READ\" INTEGER NOT NULL," + // 3: isNew
                "\"TIMESTAMP\" INTEGER NOT NULL);"); // 4: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationData entity) {
        stmt.clearBindings();
        // The primitive id is bound every time, so an object whose id is still 0 is stored under
        // key 0 rather than under a newly assigned row id.
        stmt.bindLong(1, entity.id);
        String detail = entity.detail;
        if (detail != null) {
            stmt.bindString(2, detail);
        }
        String link = entity.link;
        if (link != null) {
            stmt.bindString(3, link);
        }
        // Booleans are stored as 1 for true and 0 for false; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(4, entity.isNew ? 1L : 0L);
        stmt.bindLong(5, entity.timestamp);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is made here because the id column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public NotificationData readEntity(Cursor cursor, int offset) {
        NotificationData entity = new NotificationData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotificationData entity, int offset) {
        entity.id = cursor.getLong(offset + 0);
        entity.detail = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.link = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.isNew = cursor.getShort(offset + 3) != 0;
        entity.timestamp = cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(NotificationData entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(NotificationData entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(NotificationData entity) {
        // This always throws: with a primitive id there is no null to test, so any caller that
        // asks whether a notification has a key fails with UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
