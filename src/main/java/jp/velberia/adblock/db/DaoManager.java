/*
 * Wraps one greenDAO session over the app database and gives the rest of the app typed store,
 * fetch, update and delete calls for notifications, browser history, bookmarks and folders, tabs,
 * downloads, YoutubeVideo records, CSS and source text, and PacketData and ElroRixPacket records.
 * init() must run once, after MainApplication.instance exists, to build the shared instance, and
 * every method then goes through that one session. Several reads also write: packet reads delete
 * rows older than three months, the video list deletes surplus rows past one hundred, and
 * notification reads clear the new flag on entries older than ten days. The packet statistics read
 * ElroRixPacket rows when AppConfig.flavor is 3 and PacketData rows otherwise, summing saved
 * traffic, saved time and row counts into PagerData buckets.
 */
package jp.velberia.adblock.db;

import config.AppConfig;

import android.text.TextUtils;

import com.bumptech.glide.c_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.dao.ElroRixPacketDao;
import jp.velberia.adblock.db.dao.BookmarkDataDao;
import jp.velberia.adblock.db.dao.BookmarkFolderDataDao;
import jp.velberia.adblock.db.dao.BrowserHistoryDataDao;
import jp.velberia.adblock.db.dao.CssBlockDataDao;
import jp.velberia.adblock.db.dao.DaoMaster;
import jp.velberia.adblock.db.dao.DaoSession;
import jp.velberia.adblock.db.dao.DownloadDataDao;
import jp.velberia.adblock.db.dao.NotificationDataDao;
import jp.velberia.adblock.db.dao.PacketDataDao;
import jp.velberia.adblock.db.dao.SourceDataDao;
import jp.velberia.adblock.db.dao.YoutubeVideoDao;
import jp.velberia.adblock.db.helper.MyOpenHelper;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;
import jp.velberia.adblock.ui.browser.model.BrowserTabData;
import jp.velberia.adblock.ui.browser.model.CssBlockData;
import jp.velberia.adblock.ui.browser.model.DownloadData;
import jp.velberia.adblock.ui.browser.model.PrivateTabData;
import jp.velberia.adblock.vpn.model.ElroRixPacket;
import jp.velberia.adblock.vpn.model.PacketData;
import jp.velberia.adblock.vpn.model.PagerData;
import jp.velberia.adblock.vpn.model.SourceData;

import notification.NotificationData;
import model.YoutubeVideo;

public class DaoManager {
    private static final String TAG = "DaoManager";
    /**
     * Database file name handed to MyOpenHelper; changing it makes the helper open a different
     * file, leaving rows in the old one unreachable.
     */
    private static final String DB_NAME = "ad_cleaner_db";
    public static DaoManager instance;
    /**
     * The one session every DAO call in this class goes through; it is fixed once the constructor
     * has opened the database.
     */
    private final DaoSession mDaoSession;

    private DaoManager() {
        // Opens the database for writing at construction, so MainApplication.instance must already
        // be set, and any failure to open surfaces inside init().
        MyOpenHelper helper = new MyOpenHelper(MainApplication.instance, DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Creates the shared instance on the first call and does nothing afterwards; until it runs,
     * instance is null and no method can be reached through it.
     */
    public static void init() {
        if (instance == null) {
            instance = new DaoManager();
        }
    }

    /**
     * Makes stored notifications match listFromPhone: stored rows absent from it are deleted and
     * its entries absent from storage are inserted, membership being decided by List.contains and
     * so by NotificationData.equals. Returns false without writing when both diffs are empty, true
     * otherwise. Example: stored {A, B}, phone {B, C} deletes A, inserts C and returns true.
     */
    public boolean storeNotificationList(ArrayList<NotificationData> listFromPhone) {
        ArrayList<NotificationData> addList = new ArrayList<>();
        ArrayList<NotificationData> deleteList = new ArrayList<>();
        // Reading through fetchNotificationList also clears the new flag on stale stored entries
        // before the comparison is made.
        List<NotificationData> localList = fetchNotificationList();
        for (NotificationData d: localList) {
            if (!listFromPhone.contains(d)) {
                deleteList.add(d);
            }
        }
        for (NotificationData d: listFromPhone) {
            if (!localList.contains(d)) {
                addList.add(d);
            }
        }
        if (addList.isEmpty() && deleteList.isEmpty()) return false;
        for (NotificationData d: deleteList) {
            mDaoSession.getNotificationDataDao().delete(d);
        }
        for (NotificationData d: addList) {
            mDaoSession.getNotificationDataDao().insert(d);
        }
        return true;
    }

    /**
     * Returns every stored notification, highest id first, and on the way marks each one older
     * than ten days as no longer new, writing that change back row by row.
     */
    public List<NotificationData> fetchNotificationList() {
        List<NotificationData> list = mDaoSession.getNotificationDataDao().queryBuilder()
                .orderDesc(NotificationDataDao.Properties.Id).list();
        long now = System.currentTimeMillis();
        for (NotificationData d: list) {
            // timestamp is held in seconds, so it is scaled to milliseconds before being
            // subtracted from the current time.
            long dt = now - d.timestamp * 1000L;
            // Ten days in milliseconds: 1000*60*60*24*10 = 864,000,000, which fits in an int
            // before the comparison widens it to long.
            if (dt > 1000 * 60 * 60 * 24 * 10) {
                // Runs for each old row on every call, whatever isNew held before.
                markNotificationOld(d);
            }
        }
        return list;
    }

    /**
     * Clears isNew on the object the caller holds and writes it back by key, so the caller's copy
     * and the row agree.
     */
    public void markNotificationOld(NotificationData data) {
        data.isNew = false;
        mDaoSession.getNotificationDataDao().update(data);
    }

    /**
     * Builds a short text with the PacketData row count and, when rows exist, the id and timestamp
     * of the first and last rows in query order. It goes through fetchAllPacketData, so it also
     * deletes rows older than three months.
     */
    public String getOldManPhoneDebugLog() {
        List<PacketData> packetDataList = fetchAllPacketData();
        int len = packetDataList.size();
        String msg = "\nDPS: " + len + "\n";
        if (len != 0) {
            msg += "0PS: " + packetDataList.get(0).getId() + " , " + packetDataList.get(0).getTimestamp() + "\n";
            msg += "-1PS: " + packetDataList.get(len - 1).getId() + " , " + packetDataList.get(len - 1).getTimestamp();
        }
        return msg;
    }

    public long storeBrowserHistoryData(BrowserHistoryData data) {
        // insertOrReplace overwrites a row with the same key instead of failing; the returned
        // value is the row id.
        return mDaoSession.getBrowserHistoryDataDao().insertOrReplace(data);
    }

    public List<BrowserHistoryData> fetchAllBrowserHistoryData() {
        // Newest timestamp first.
        return mDaoSession.getBrowserHistoryDataDao().queryBuilder().orderDesc(BrowserHistoryDataDao.Properties.Timestamp).list();
    }

    public void deleteBrowserHistoryData(long historyId) {
        mDaoSession.getBrowserHistoryDataDao().deleteByKey(historyId);
    }

    public void deleteAllBrowserHistoryData() {
        mDaoSession.getBrowserHistoryDataDao().deleteAll();
    }

    public void storeElroRixPacketData(ElroRixPacket packet) {
        long id = mDaoSession.getElroRixPacketDao().insert(packet);
        if (id >= 0) {
            packet.getId();
        }
    }

    public void storePacketData(PacketData data) {
        long id = mDaoSession.getPacketDataDao().insert(data);
        if (id >= 0) {
            data.getId();
        }
    }

    /**
     * Prunes, then reads: rows stamped before the same moment three months ago are deleted in one
     * transaction, and the remaining rows come back in the order the query yields, with no
     * explicit sort. Timestamps here are compared as milliseconds.
     */
    public List<PacketData> fetchAllPacketData() {
        Calendar c = Calendar.getInstance();
        // Calendar clamps the day when months change, so on 31 May the bound falls on the last day
        // of February at the current clock time.
        c.add(Calendar.MONTH, -3);
        List<PacketData> list = mDaoSession.getPacketDataDao().queryBuilder().where(PacketDataDao.Properties.Timestamp.lt(c.getTimeInMillis())).list();
        mDaoSession.getPacketDataDao().deleteInTx(list);
        return mDaoSession.getPacketDataDao().queryBuilder().list();
    }

    /**
     * Walks the pruned packet list from its last element to its first, skipping rows with no
     * domain and dropping a row only when its domain equals that of the row kept just before it.
     * Only adjacent repeats collapse: domains a, b, b read back to front give b, a, while a, b, a
     * give a, b, a.
     */
    public List<PacketData> fetchBlockListData() {
        ArrayList<PacketData> result = new ArrayList<>();
        String lastDomain = "";
        List<PacketData> origin = fetchAllPacketData();
        for (int i = origin.size() - 1; i >= 0 ; i--) {
            PacketData data = origin.get(i);
            if (TextUtils.isEmpty(data.getDomain())) continue;
            if (lastDomain.equals(data.getDomain())) {
            } else {
                result.add(data);
                lastDomain = data.getDomain();
            }
        }
        return result;
    }

    public List<ElroRixPacket> fetchElroRixPacketList() {
        // Newest 10,000 rows by id; older rows stay in the table but are not returned.
        return mDaoSession.getElroRixPacketDao().queryBuilder().orderDesc(ElroRixPacketDao.Properties.Id).limit(10000).list();
    }

    public List<ElroRixPacket> fetchAllElroRixPacket() {
        // Every row in query order, with no limit and no pruning, unlike the PacketData reads.
        return mDaoSession.getElroRixPacketDao().queryBuilder().list();
    }

    /**
     * Totals rows stamped at or after the same clock time one calendar day ago. AppConfig.flavor 3
     * reads the ElroRixPacket table; any other mode reads PacketData.
     */
    public PagerData fetchOneDayPagerData() {
        PagerData pagerData = new PagerData();

        Calendar lastMonday = Calendar.getInstance();
        lastMonday.add(Calendar.DAY_OF_MONTH, -1);

        if (AppConfig.flavor == 3) {
            List<ElroRixPacket> list = mDaoSession.getElroRixPacketDao().queryBuilder()
                    .where(ElroRixPacketDao.Properties.Timestamp.ge(lastMonday.getTimeInMillis())).build().list();
            pagerData.count = list.size();
            for (ElroRixPacket packet: list) {
                pagerData.savedTraffic += packet.getSavedTraffic();
                pagerData.savedTime += packet.getSavedTime();
            }
        } else {
            List<PacketData> list = mDaoSession.getPacketDataDao().queryBuilder()
                    .where(PacketDataDao.Properties.Timestamp.ge(lastMonday.getTimeInMillis())).build().list();
            pagerData.count = list.size();
            for (PacketData packet: list) {
                pagerData.savedTraffic += packet.getSavedTraffic();
                pagerData.savedTime += packet.getSavedTime();
            }
        }

        return pagerData;
    }

    /**
     * Fills five PagerData buckets from one table chosen by AppConfig.flavor, both branches doing
     * the same work on different DAOs. Slot 4 covers the previous calendar month, slot 3 every row
     * from timestamps[0] on, slot 2 the rows of slot 3 at or after timestamps[1], and slots 1 and
     * 0 split slot 2 at timestamps[3], slot 1 also needing at least timestamps[2]. Each slot's
     * timestamp ends up holding the first non-zero row timestamp met in query order.
     */
    public PagerData[] getPagerData() {
        PagerData[] pagers = new PagerData[5];
        // Every slot starts as a fresh PagerData, so slots that match no rows are still returned
        // non-null with zero totals.
        for (int i = 0; i != pagers.length; i++) {
            pagers[i] = new PagerData();
        }

        // Called on 15 March at 10:20:30, the calendar moves to 15 February, then to 1 February at
        // 00:00:00, which becomes thisMonday; adding one month gives 1 March at 00:00:00, which
        // becomes nextMonday, both to the second.
        Calendar lastMonday = Calendar.getInstance();
        lastMonday.add(Calendar.MONTH, -1);
        lastMonday.set(Calendar.DAY_OF_MONTH, 1);
        lastMonday.set(Calendar.HOUR_OF_DAY, 0);
        lastMonday.set(Calendar.MINUTE, 0);
        lastMonday.set(Calendar.SECOND, 0);
        long thisMonday = lastMonday.getTimeInMillis();
        lastMonday.add(Calendar.MONTH, 1);
        long nextMonday = lastMonday.getTimeInMillis();

        if (AppConfig.flavor == 3) {
            List<ElroRixPacket> list = mDaoSession.getElroRixPacketDao().queryBuilder()
                    .where(ElroRixPacketDao.Properties.Timestamp.ge(thisMonday),
                            ElroRixPacketDao.Properties.Timestamp.le(nextMonday)).build().list();
            pagers[4].count = list.size();
            for (ElroRixPacket packet: list) {
                pagers[4].savedTraffic += packet.getSavedTraffic();
                pagers[4].savedTime += packet.getSavedTime();
                if (pagers[4].timestamp == 0) {
                    pagers[4].timestamp = packet.getTimestamp();
                }
            }
            // c_2.F() supplies the bounds used below: index 0 as the query's lower limit and
            // indexes 1 to 3 as thresholds applied to each row of that result.
            long[] timestamps = c_2.F();
            List<ElroRixPacket> list1 = mDaoSession.getElroRixPacketDao().queryBuilder()
                    .where(ElroRixPacketDao.Properties.Timestamp.ge(timestamps[0])).build().list();
            // Slot 3's count is the whole result size, while slots 0 to 2 count rows one at a time
            // as they pass their tests.
            pagers[3].count = list1.size();
            for (int i = 0; i != list1.size(); i++) {
                ElroRixPacket packet = list1.get(i);
                pagers[3].savedTraffic += packet.getSavedTraffic();
                pagers[3].savedTime += packet.getSavedTime();
                if (pagers[3].timestamp == 0) {
                    pagers[3].timestamp = packet.getTimestamp();
                }
                if (packet.getTimestamp() >= timestamps[1]) {
                    pagers[2].savedTraffic += packet.getSavedTraffic();
                    pagers[2].savedTime += packet.getSavedTime();
                    pagers[2].count += 1;
                    if (pagers[2].timestamp == 0) {
                        pagers[2].timestamp = packet.getTimestamp();
                    }
                    // A row reaches slot 1 or slot 0 only after passing the timestamps[1] test.
                    // With bounds 100, 200, 300, 400: a row at 150 lands in slot 3 only, 250 in
                    // slots 3 and 2, 350 in slots 3, 2 and 1, and 450 in slots 3, 2 and 0.
                    if (packet.getTimestamp() >= timestamps[2] && packet.getTimestamp() < timestamps[3]) {
                        pagers[1].savedTraffic += packet.getSavedTraffic();
                        pagers[1].savedTime += packet.getSavedTime();
                        pagers[1].count += 1;
                        if (pagers[1].timestamp == 0) {
                            pagers[1].timestamp = packet.getTimestamp();
                        }
                    } else if (packet.getTimestamp() >= timestamps[3]) {
                        pagers[0].savedTraffic += packet.getSavedTraffic();
                        pagers[0].savedTime += packet.getSavedTime();
                        pagers[0].count += 1;
                        if (pagers[0].timestamp == 0) {
                            pagers[0].timestamp = packet.getTimestamp();
                        }
                    }
                }
            }
        } else {
            // Same bucketing as the branch above, applied to PacketData rows.
            List<PacketData> list = mDaoSession.getPacketDataDao().queryBuilder()
                    .where(PacketDataDao.Properties.Timestamp.ge(thisMonday),
                            PacketDataDao.Properties.Timestamp.le(nextMonday)).build().list();
            pagers[4].count = list.size();
            for (PacketData packet: list) {
                pagers[4].savedTraffic += packet.getSavedTraffic();
                pagers[4].savedTime += packet.getSavedTime();
                if (pagers[4].timestamp == 0) {
                    pagers[4].timestamp = packet.getTimestamp();
                }
            }
            long[] timestamps = c_2.F();
            List<PacketData> list1 = mDaoSession.getPacketDataDao().queryBuilder()
                    .where(PacketDataDao.Properties.Timestamp.ge(timestamps[0])).build().list();
            pagers[3].count = list1.size();
            for (int i = 0; i != list1.size(); i++) {
                PacketData packet = list1.get(i);
                pagers[3].savedTraffic += packet.getSavedTraffic();
                pagers[3].savedTime += packet.getSavedTime();
                if (pagers[3].timestamp == 0) {
                    pagers[3].timestamp = packet.getTimestamp();
                }
                if (packet.getTimestamp() >= timestamps[1]) {
                    pagers[2].savedTraffic += packet.getSavedTraffic();
                    pagers[2].savedTime += packet.getSavedTime();
                    pagers[2].count += 1;
                    if (pagers[2].timestamp == 0) {
                        pagers[2].timestamp = packet.getTimestamp();
                    }
                    if (packet.getTimestamp() >= timestamps[2] && packet.getTimestamp() < timestamps[3]) {
                        pagers[1].savedTraffic += packet.getSavedTraffic();
                        pagers[1].savedTime += packet.getSavedTime();
                        pagers[1].count += 1;
                        if (pagers[1].timestamp == 0) {
                            pagers[1].timestamp = packet.getTimestamp();
                        }
                    } else if (packet.getTimestamp() >= timestamps[3]) {
                        pagers[0].savedTraffic += packet.getSavedTraffic();
                        pagers[0].savedTime += packet.getSavedTime();
                        pagers[0].count += 1;
                        if (pagers[0].timestamp == 0) {
                            pagers[0].timestamp = packet.getTimestamp();
                        }
                    }
                }
            }
        }

        return pagers;
    }

    public long storeBookmark(BookmarkData data) {
        // Plain insert, unlike the folder and tab stores, so a row with an existing key is not
        // replaced; returns the new row id.
        return mDaoSession.getBookmarkDataDao().insert(data);
    }

    public List<BookmarkData> fetchAllBookmark() {
        return mDaoSession.getBookmarkDataDao().queryBuilder().list();
    }

    public void deleteBookmark(long id) {
        mDaoSession.getBookmarkDataDao().deleteByKey(id);
    }

    public void updateBookmark(BookmarkData data) {
        mDaoSession.getBookmarkDataDao().update(data);
    }

    /**
     * Returns null, not an empty object, when no bookmark has this id; the query filters on the
     * key, so at most one row is expected.
     */
    public BookmarkData fetchBookmarkData(long id) {
        List<BookmarkData> list = mDaoSession.getBookmarkDataDao().queryBuilder().where(BookmarkDataDao.Properties.Id.eq(id)).build().list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Matches bookmarks whose Folder equals id; those with no folder are reached only through
     * fetchBookmarksWithoutFolderId, which matches a null Folder.
     */
    public List<BookmarkData> fetchBookmarksByFolderId(long id) {
        return mDaoSession.getBookmarkDataDao().queryBuilder().where(BookmarkDataDao.Properties.Folder.eq(id)).build().list();
    }

    public List<BookmarkData> fetchBookmarksWithoutFolderId() {
        return mDaoSession.getBookmarkDataDao().queryBuilder().where(BookmarkDataDao.Properties.Folder.isNull()).build().list();
    }

    public long storeBookmarkFolder(BookmarkFolderData data) {
        return mDaoSession.getBookmarkFolderDataDao().insertOrReplace(data);
    }

    public List<BookmarkFolderData> fetchAllBookmarkFolder() {
        return mDaoSession.getBookmarkFolderDataDao().queryBuilder().list();
    }

    public List<BookmarkFolderData> fetchParentBookmarkFolder() {
        // Top-level folders are those with a null Parent; fetchChildrenBookmarkFolder goes one
        // level down from a given folder.
        return mDaoSession.getBookmarkFolderDataDao().queryBuilder().where(BookmarkFolderDataDao.Properties.Parent.isNull()).build().list();
    }

    public List<BookmarkFolderData> fetchChildrenBookmarkFolder(long id) {
        return mDaoSession.getBookmarkFolderDataDao().queryBuilder().where(BookmarkFolderDataDao.Properties.Parent.eq(id)).build().list();
    }

    /**
     * Returns null when no folder has this id; fetchFolderName builds on this.
     */
    public BookmarkFolderData fetchBookmarkFolderData(long id) {
        List<BookmarkFolderData> list = mDaoSession.getBookmarkFolderDataDao().queryBuilder().where(BookmarkFolderDataDao.Properties.Id.eq(id)).build().list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string, not null, when no folder has this id (0 is the top level).
     */
    public String fetchFolderName(long id) {
        BookmarkFolderData data = fetchBookmarkFolderData(id);
        return data != null ? data.getName() : "";
    }

    public void deleteBookmarkFolder(long id) {
        mDaoSession.getBookmarkFolderDataDao().deleteByKey(id);
    }

    public void updateBookmarkFolder(BookmarkFolderData data) {
        mDaoSession.getBookmarkFolderDataDao().update(data);
    }

    public long storeTabData(BrowserTabData data) {
        // insertOrReplace lets one call save a new tab or overwrite a tab with the same key;
        // returns the row id.
        return mDaoSession.getBrowserTabDataDao().insertOrReplace(data);
    }

    public List<BrowserTabData> fetchAllTabData() {
        return mDaoSession.getBrowserTabDataDao().queryBuilder().list();
    }

    public void deleteTabData(long id) {
        mDaoSession.getBrowserTabDataDao().deleteByKey(id);
    }

    public void updateTabData(BrowserTabData data) {
        mDaoSession.getBrowserTabDataDao().update(data);
    }

    public long storeDownloadData(DownloadData data) {
        return mDaoSession.getDownloadDataDao().insertOrReplace(data);
    }

    public List<DownloadData> fetchAllDownloadData() {
        // Newest timestamp first.
        return mDaoSession.getDownloadDataDao().queryBuilder().orderDesc(DownloadDataDao.Properties.Timestamp).list();
    }

    public void deleteDownloadData(long id) {
        mDaoSession.getDownloadDataDao().deleteByKey(id);
    }

    public void updateDownloadData(DownloadData data) {
        mDaoSession.getDownloadDataDao().update(data);
    }

    public void storeYoutubeVideo(YoutubeVideo data) {
        // insertOrReplace, so storing a video whose key already exists overwrites that row.
        mDaoSession.getYoutubeVideoDao().insertOrReplace(data);
    }

    public void deleteYoutubeVideo(YoutubeVideo data) {
        // Deletes by the object's id field, so the object must carry the key it was stored or
        // loaded with.
        mDaoSession.getYoutubeVideoDao().deleteByKey(data.id);
    }

    /**
     * Looks up by YoutubeId rather than by row key and returns the first match, or null when none
     * exists.
     */
    public YoutubeVideo fetchYoutubeVideo(String youtubeId) {
        List<YoutubeVideo> list = mDaoSession.getYoutubeVideoDao().queryBuilder().where(YoutubeVideoDao.Properties.YoutubeId.eq(youtubeId)).build().list();
        if (list != null && !list.isEmpty()) {
            return  list.get(0);
        }
        return null;
    }

    public long fetchYoutubeLikeCount() {
        // Counts matching rows in the database without loading them.
        return mDaoSession.getYoutubeVideoDao().queryBuilder().where(YoutubeVideoDao.Properties.IsLike.eq(true)).count();
    }

    /**
     * Returns videos newest first with a cap: the first 100 are always kept; after that only rows
     * with keep set are returned, and the others are deleted from the table during this call.
     * Example: 130 rows, 5 of them past the hundredth with keep true, gives 105 results and 25
     * deletions.
     */
    public ArrayList<YoutubeVideo> fetchYoutubeVideoList() {
        ArrayList<YoutubeVideo> result = new ArrayList<>();
        List<YoutubeVideo> list = mDaoSession.getYoutubeVideoDao().queryBuilder().orderDesc(YoutubeVideoDao.Properties.Timestamp).list();
        int count = 0;
        for (YoutubeVideo v: list) {
            // count stops at 100, so every later row takes this branch; kept rows among the first
            // 100 still use up places in the cap.
            if (count == 100) {
                if (v.keep) {
                    result.add(v);
                } else {
                    deleteYoutubeVideo(v);
                }
            } else {
                result.add(v);
                count++;
            }
        }
        return result;
    }

    /**
     * Replaces each table only when its incoming list is non-empty; an empty list leaves that
     * table's rows untouched rather than clearing it. Videos, then folders, then bookmarks are
     * replaced, each by deleteAll followed by plain inserts of the given objects.
     */
    public void restoreData(ArrayList<YoutubeVideo> v, ArrayList<BookmarkFolderData> f, ArrayList<BookmarkData> b) {
        if (!v.isEmpty()) {
            mDaoSession.getYoutubeVideoDao().deleteAll();
            for (YoutubeVideo vv: v) {
                mDaoSession.getYoutubeVideoDao().insert(vv);
            }
        }

        if (!f.isEmpty()) {
            mDaoSession.getBookmarkFolderDataDao().deleteAll();
            for (BookmarkFolderData vv: f) {
                mDaoSession.getBookmarkFolderDataDao().insert(vv);
            }
        }

        if (!b.isEmpty()) {
            mDaoSession.getBookmarkDataDao().deleteAll();
            for (BookmarkData vv: b) {
                mDaoSession.getBookmarkDataDao().insert(vv);
            }
        }
    }

    public long storeCssBlockData(CssBlockData data) {
        return mDaoSession.getCssBlockDataDao().insertOrReplace(data);
    }

    public List<CssBlockData> fetchAllCssBlockData() {
        return mDaoSession.getCssBlockDataDao().queryBuilder().list();
    }

    public void deleteCssBlockData(long id) {
        mDaoSession.getCssBlockDataDao().deleteByKey(id);
    }

    /**
     * Returns the source text of the matching row, or an empty string when none exists, so a
     * missing row never yields null.
     */
    public String fetchCssBlockData(long id) {
        List<CssBlockData> list = mDaoSession.getCssBlockDataDao().queryBuilder().where(CssBlockDataDao.Properties.Id.eq(id)).build().list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getSource();
        }
        return "";
    }

    public long storePrivateTabData(PrivateTabData data) {
        return mDaoSession.getPrivateTabDataDao().insertOrReplace(data);
    }

    public List<PrivateTabData> fetchAllPrivateTabData() {
        return mDaoSession.getPrivateTabDataDao().queryBuilder().list();
    }

    public void deletePrivateTabData(long id) {
        mDaoSession.getPrivateTabDataDao().deleteByKey(id);
    }

    public void updatePrivateTabData(PrivateTabData data) {
        mDaoSession.getPrivateTabDataDao().update(data);
    }

    public long storeSourceData(SourceData data) {
        return mDaoSession.getSourceDataDao().insertOrReplace(data);
    }

    /**
     * Same pattern as fetchCssBlockData: the source text of the matching row, or an empty string
     * when no row has this id.
     */
    public String fetchSourceData(long id) {
        List<SourceData> list = mDaoSession.getSourceDataDao().queryBuilder().where(SourceDataDao.Properties.Id.eq(id)).build().list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getSource();
        }
        return "";
    }

    public void deleteSourceData(long id) {
        mDaoSession.getSourceDataDao().deleteByKey(id);
    }
}
