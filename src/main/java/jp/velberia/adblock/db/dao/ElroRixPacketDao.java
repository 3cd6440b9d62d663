/*
 * Maps ElroRixPacket objects to rows of the ELRO_RIX_PACKET table, whose columns match those of
 * PACKET_DATA: an auto-assigned id, three required long values and a nullable domain text.
 * Properties, createTable, bindValues and readEntity all follow the same column order, with each
 * bind index one higher than the matching ordinal and cursor offset. An inserted object without an
 * id receives the row id SQLite assigns, through updateKeyAfterInsert.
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

import jp.velberia.adblock.vpn.model.ElroRixPacket;

/**
 * DAO for table "ELRO_RIX_PACKET".
 */
public class ElroRixPacketDao extends AbstractDao<ElroRixPacket, Long> {

    public static final String TABLENAME = "ELRO_RIX_PACKET";

    /**
     * Properties of entity ElroRixPacket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SavedTraffic = new Property(1, long.class, "savedTraffic", false, "SAVED_TRAFFIC");
        public final static Property SavedTime = new Property(2, long.class, "savedTime", false, "SAVED_TIME");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Domain = new Property(4, String.class, "domain", false, "DOMAIN");
    }

    public ElroRixPacketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SAVED_TRAFFIC, SAVED_TIME and TIMESTAMP are NOT NULL because their fields are primitive
        // longs; only DOMAIN and the id may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ELRO_RIX_PACKET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVED_TRAFFIC\" INTEGER NOT NULL," + // 1: savedTraffic
                "\"SAVED_TIME\" INTEGER NOT NULL," + // 2: savedTime
                "\"TIMESTAMP\" INTEGER NOT NULL," + // 3: timestamp
                "\"DOMAIN\" TEXT);"); // 4: domain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELRO_RIX_PACKET\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ElroRixPacket entity) {
        // Clearing matters most for domain: when it is null, nothing is bound at index 5, and a
        // reused statement must not keep the last entity's domain.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three primitive values are always bound, so a zero is stored as 0 rather than
        // becoming NULL.
        stmt.bindLong(2, entity.getSavedTraffic());
        stmt.bindLong(3, entity.getSavedTime());
        stmt.bindLong(4, entity.getTimestamp());
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(5, domain);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ElroRixPacket entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ElroRixPacket readEntity(Cursor cursor, int offset) {
        ElroRixPacket entity = new ElroRixPacket();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ElroRixPacket entity, int offset) {
        // With offset 0, a row of 7, 1024, 30, a timestamp and NULL yields id 7, savedTraffic
        // 1024, savedTime 30 and a null domain.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavedTraffic(cursor.getLong(offset + 1));
        entity.setSavedTime(cursor.getLong(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setDomain(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ElroRixPacket entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ElroRixPacket entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ElroRixPacket entity) {
        // Unlike getKey, this expects a non-null entity; a null id means no row id has been set or
        // written back into the object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
