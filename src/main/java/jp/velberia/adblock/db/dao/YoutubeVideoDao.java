/*
 * Maps YoutubeVideo objects to rows of the YOUTUBE_VIDEO table for greenDAO, reading and writing
 * the entity's public fields directly. bindValues fills parameters 1 to 8 and readEntity reads
 * cursor columns offset+0 to offset+7, both in Properties order, so property n is parameter n+1
 * and offset+n. The id is a nullable Long. A new entity with a null id is inserted with its key
 * unbound, SQLite assigns the row id, and updateKeyAfterInsert copies it back. The three booleans
 * are stored as INTEGER 0 or 1.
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

import model.YoutubeVideo;

/**
 * DAO for table "YOUTUBE_VIDEO".
 */
public class YoutubeVideoDao extends AbstractDao<YoutubeVideo, Long> {

    public static final String TABLENAME = "YOUTUBE_VIDEO";

    /**
     * Properties of entity YoutubeVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long, so hasKey can tell a new entity (null id) from a stored one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property YoutubeId = new Property(1, String.class, "youtubeId", false, "YOUTUBE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        /**
         * The primitive columns, timestamp and the three flags, are NOT NULL in the table and are
         * always bound.
         */
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property IsLike = new Property(5, boolean.class, "isLike", false, "IS_LIKE");
        public final static Property Keep = new Property(6, boolean.class, "keep", false, "KEEP");
        public final static Property IsDeleted = new Property(7, boolean.class, "isDeleted", false, "IS_DELETED");
    }

    public YoutubeVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the id of a
        // deleted video is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"YOUTUBE_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YOUTUBE_ID\" TEXT," + // 1: youtubeId
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"TIMESTAMP\" INTEGER NOT NULL," + // 4: timestamp
                "\"IS_LIKE\" INTEGER NOT NULL," + // 5: isLike
                "\"KEEP\" INTEGER NOT NULL," + // 6: keep
                "\"IS_DELETED\" INTEGER NOT NULL);"); // 7: isDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YOUTUBE_VIDEO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YoutubeVideo entity) {
        // Null fields below are skipped, so they must go in as NULL and not as the value a reused
        // statement held for the previous row.
        stmt.clearBindings();
        Long id = entity.id;
        // Left unbound when null, so on insert SQLite chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String youtubeId = entity.youtubeId;
        if (youtubeId != null) {
            stmt.bindString(2, youtubeId);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        String author = entity.author;
        if (author != null) {
            stmt.bindString(4, author);
        }
        stmt.bindLong(5, entity.timestamp);
        // true is stored as 1 and false as 0, and readEntity turns any non-zero value back into
        // true.
        stmt.bindLong(6, entity.isLike ? 1L : 0L);
        stmt.bindLong(7, entity.keep ? 1L : 0L);
        stmt.bindLong(8, entity.isDeleted ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YoutubeVideo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public YoutubeVideo readEntity(Cursor cursor, int offset) {
        YoutubeVideo entity = new YoutubeVideo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, YoutubeVideo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.youtubeId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.author = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.timestamp = cursor.getLong(offset + 4);
        // Stored as 0 or 1. Any non-zero value reads as true.
        entity.isLike = cursor.getShort(offset + 5) != 0;
        entity.keep = cursor.getShort(offset + 6) != 0;
        entity.isDeleted = cursor.getShort(offset + 7) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(YoutubeVideo entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(YoutubeVideo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(YoutubeVideo entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
