/*
 * Upgrades the app's SQLite schema, built on greenDAO, from any older version to the current one.
 * onUpgrade checks oldVersion with a series of `<=` tests, so a database several versions behind
 * runs every later step in order. Most steps create tables with greenDAO's if-not-exists flag set
 * to true, so a table that is already present is left alone. Later steps rebuild BOOKMARK_DATA and
 * add a column to PACKET_DATA.
 */
package jp.velberia.adblock.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import jp.velberia.adblock.db.dao.ElroRixPacketDao;
import jp.velberia.adblock.db.dao.BookmarkDataDao;
import jp.velberia.adblock.db.dao.BookmarkFolderDataDao;
import jp.velberia.adblock.db.dao.BrowserHistoryDataDao;
import jp.velberia.adblock.db.dao.BrowserTabDataDao;
import jp.velberia.adblock.db.dao.CssBlockDataDao;
import jp.velberia.adblock.db.dao.DaoMaster;
import jp.velberia.adblock.db.dao.DownloadDataDao;
import jp.velberia.adblock.db.dao.NotificationDataDao;
import jp.velberia.adblock.db.dao.PrivateTabDataDao;
import jp.velberia.adblock.db.dao.YoutubeVideoDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Because every test uses `<=`, oldVersion 1 runs every block below, while oldVersion 5
        // runs only the blocks from the `<= 5` check onward.
        if (oldVersion <= 1) {
            BookmarkDataDao.createTable(db, true);
            BookmarkFolderDataDao.createTable(db, true);
            BrowserTabDataDao.createTable(db, true);
        }
        // Databases from versions 3 and 4 may lack these two tables as well.
        if (oldVersion <= 2) {
            CssBlockDataDao.createTable(db, true);
            BrowserTabDataDao.createTable(db, true);
        } else if (oldVersion <= 4) {
            CssBlockDataDao.createTable(db, true);
            BrowserTabDataDao.createTable(db, true);
        }
        if (oldVersion <= 3) {
            YoutubeVideoDao.createTable(db, true);
            BrowserHistoryDataDao.createTable(db, true);
            DownloadDataDao.createTable(db, true);
            PrivateTabDataDao.createTable(db, true);
        }

        if (oldVersion <= 5) {
            NotificationDataDao.createTable(db, true);
        }
        if (oldVersion <= 6) {
            // The create, copy, drop and rename run in one transaction. endTransaction in finally
            // commits only if setTransactionSuccessful was reached, so if any statement throws,
            // the old table is kept.
            try {
                db.beginTransaction();
                // execSQL runs a single statement per call, so each step of the table rebuild is issued separately
                db.execSQL("CREATE TABLE \"BOOKMARK_DATA_NEW\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"NAME\" TEXT," +
                        "\"FOLDER\" INTEGER," +
                        "\"URL\" TEXT" +
                        ");");
                // The SELECT lists the four columns in the same order as the new table, because
                // INSERT without a column list fills columns by position; any other column in the
                // old table is dropped.
                db.execSQL("INSERT INTO BOOKMARK_DATA_NEW SELECT \"_id\",\"NAME\" ,\"FOLDER\",\"URL\" FROM BOOKMARK_DATA;");
                db.execSQL("DROP TABLE BOOKMARK_DATA;");
                db.execSQL("ALTER TABLE BOOKMARK_DATA_NEW RENAME TO BOOKMARK_DATA;");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (oldVersion <= 7) {
            ElroRixPacketDao.createTable(db, true);
        }
        if (oldVersion <= 8) {
            // Existing rows get NULL in the new DOMAIN column.
            db.execSQL("ALTER TABLE \"PACKET_DATA\" ADD COLUMN \"DOMAIN\" TEXT;");
        }
    }
}
