/*
 * Builds one DAO per entity table for a single database session and makes each reachable both
 * through a typed getter and by entity class. The constructor takes a shared map of per-DAO
 * configurations, copies each entry, gives the copy an identity scope of the requested kind, and
 * builds the DAO with this session as its owner. Each DAO is then registered under its entity
 * class with the AbstractDaoSession base, so generic calls on the session are routed to the right
 * DAO. Everything is set once in the constructor, and a session's DAOs never change afterward.
 */
package jp.velberia.adblock.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;
import jp.velberia.adblock.ui.browser.model.BrowserTabData;
import jp.velberia.adblock.ui.browser.model.CssBlockData;
import jp.velberia.adblock.ui.browser.model.DownloadData;
import jp.velberia.adblock.ui.browser.model.PrivateTabData;
import jp.velberia.adblock.vpn.model.ElroRixPacket;
import jp.velberia.adblock.vpn.model.PacketData;
import jp.velberia.adblock.vpn.model.SourceData;
import model.YoutubeVideo;
import notification.NotificationData;

/**
 * Holds one DAO per table of the schema.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * All DAOs are final and assigned only in the constructor; each is bound to this session and
     * to its own cloned config, so two sessions built from the same map never share a DAO.
     */
    private final BookmarkDataDao bookmarkDataDao;
    private final BookmarkFolderDataDao bookmarkFolderDataDao;
    private final BrowserHistoryDataDao browserHistoryDataDao;
    private final BrowserTabDataDao browserTabDataDao;
    private final CssBlockDataDao cssBlockDataDao;
    private final DownloadDataDao downloadDataDao;
    private final ElroRixPacketDao elroRixPacketDao;
    private final NotificationDataDao notificationDataDao;
    private final PacketDataDao packetDataDao;
    private final PrivateTabDataDao privateTabDataDao;
    private final SourceDataDao sourceDataDao;
    private final YoutubeVideoDao youtubeVideoDao;

    /**
     * Every DAO class must be a key in daoConfigMap: a missing entry makes get return null, and
     * the clone call then throws NullPointerException, which aborts the whole session. The type
     * argument sets the identity-scope behaviour for all twelve DAOs alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from altering the shared config in the map, so each
        // session gets its own identity scope and the map can seed further sessions. The same
        // clone, init and construct steps repeat for every table below.
        DaoConfig bookmarkDataDaoConfig = daoConfigMap.get(BookmarkDataDao.class).clone();
        bookmarkDataDaoConfig.initIdentityScope(type);
        bookmarkDataDao = new BookmarkDataDao(bookmarkDataDaoConfig, this);

        DaoConfig bookmarkFolderDataDaoConfig = daoConfigMap.get(BookmarkFolderDataDao.class).clone();
        bookmarkFolderDataDaoConfig.initIdentityScope(type);
        bookmarkFolderDataDao = new BookmarkFolderDataDao(bookmarkFolderDataDaoConfig, this);

        DaoConfig browserHistoryDataDaoConfig = daoConfigMap.get(BrowserHistoryDataDao.class).clone();
        browserHistoryDataDaoConfig.initIdentityScope(type);
        browserHistoryDataDao = new BrowserHistoryDataDao(browserHistoryDataDaoConfig, this);

        DaoConfig browserTabDataDaoConfig = daoConfigMap.get(BrowserTabDataDao.class).clone();
        browserTabDataDaoConfig.initIdentityScope(type);
        browserTabDataDao = new BrowserTabDataDao(browserTabDataDaoConfig, this);

        DaoConfig cssBlockDataDaoConfig = daoConfigMap.get(CssBlockDataDao.class).clone();
        cssBlockDataDaoConfig.initIdentityScope(type);
        cssBlockDataDao = new CssBlockDataDao(cssBlockDataDaoConfig, this);

        DaoConfig downloadDataDaoConfig = daoConfigMap.get(DownloadDataDao.class).clone();
        downloadDataDaoConfig.initIdentityScope(type);
        downloadDataDao = new DownloadDataDao(downloadDataDaoConfig, this);

        DaoConfig elroRixPacketDaoConfig = daoConfigMap.get(ElroRixPacketDao.class).clone();
        elroRixPacketDaoConfig.initIdentityScope(type);
        elroRixPacketDao = new ElroRixPacketDao(elroRixPacketDaoConfig, this);

        DaoConfig notificationDataDaoConfig = daoConfigMap.get(NotificationDataDao.class).clone();
        notificationDataDaoConfig.initIdentityScope(type);
        notificationDataDao = new NotificationDataDao(notificationDataDaoConfig, this);

        DaoConfig packetDataDaoConfig = daoConfigMap.get(PacketDataDao.class).clone();
        packetDataDaoConfig.initIdentityScope(type);
        packetDataDao = new PacketDataDao(packetDataDaoConfig, this);

        DaoConfig privateTabDataDaoConfig = daoConfigMap.get(PrivateTabDataDao.class).clone();
        privateTabDataDaoConfig.initIdentityScope(type);
        privateTabDataDao = new PrivateTabDataDao(privateTabDataDaoConfig, this);

        DaoConfig sourceDataDaoConfig = daoConfigMap.get(SourceDataDao.class).clone();
        sourceDataDaoConfig.initIdentityScope(type);
        sourceDataDao = new SourceDataDao(sourceDataDaoConfig, this);

        DaoConfig youtubeVideoDaoConfig = daoConfigMap.get(YoutubeVideoDao.class).clone();
        youtubeVideoDaoConfig.initIdentityScope(type);
        youtubeVideoDao = new YoutubeVideoDao(youtubeVideoDaoConfig, this);

        // Registration must follow construction, because a DAO field is non-null only after its
        // constructor has run. It maps each entity class to its DAO so the base session's
        // entity-typed operations can find it. Adding a table means adding a field, a config
        // block, a registerDao call and a getter.
        registerDao(BookmarkData.class, bookmarkDataDao);
        registerDao(BookmarkFolderData.class, bookmarkFolderDataDao);
        registerDao(BrowserHistoryData.class, browserHistoryDataDao);
        registerDao(BrowserTabData.class, browserTabDataDao);
        registerDao(CssBlockData.class, cssBlockDataDao);
        registerDao(DownloadData.class, downloadDataDao);
        registerDao(ElroRixPacket.class, elroRixPacketDao);
        registerDao(NotificationData.class, notificationDataDao);
        registerDao(PacketData.class, packetDataDao);
        registerDao(PrivateTabData.class, privateTabDataDao);
        registerDao(SourceData.class, sourceDataDao);
        registerDao(YoutubeVideo.class, youtubeVideoDao);
    }

    /**
     * Each getter returns the same DAO instance on every call, so callers may keep it for as long
     * as they use the session.
     */
    public BookmarkDataDao getBookmarkDataDao() {
        return bookmarkDataDao;
    }

    public BookmarkFolderDataDao getBookmarkFolderDataDao() {
        return bookmarkFolderDataDao;
    }

    public BrowserHistoryDataDao getBrowserHistoryDataDao() {
        return browserHistoryDataDao;
    }

    public BrowserTabDataDao getBrowserTabDataDao() {
        return browserTabDataDao;
    }

    public CssBlockDataDao getCssBlockDataDao() {
        return cssBlockDataDao;
    }

    public DownloadDataDao getDownloadDataDao() {
        return downloadDataDao;
    }

    public ElroRixPacketDao getElroRixPacketDao() {
        return elroRixPacketDao;
    }

    public NotificationDataDao getNotificationDataDao() {
        return notificationDataDao;
    }

    public PacketDataDao getPacketDataDao() {
        return packetDataDao;
    }

    public PrivateTabDataDao getPrivateTabDataDao() {
        return privateTabDataDao;
    }

    public SourceDataDao getSourceDataDao() {
        return sourceDataDao;
    }

    /**
     * Like the other getters, this never returns null, since the constructor either assigns every
     * field or throws.
     */
    public YoutubeVideoDao getYoutubeVideoDao() {
        return youtubeVideoDao;
    }
}
