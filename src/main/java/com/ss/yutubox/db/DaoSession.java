/*
 * Gives one database connection a full set of twelve DAOs, each driven by its own copy of the
 * master's configuration. The constructor runs in three phases. It clones each DaoConfig and
 * attaches an identity scope of the requested type, then builds each DAO from its cloned config
 * with this session as owner, then registers each DAO under its entity class for the base
 * session's generic calls. Because the configs are cloned, entity caches are kept per session
 * instead of being shared with other sessions from the same DaoMaster. clear empties those caches,
 * and the getters hand out the same DAO instances for the life of the session.
 */
package com.ss.yutubox.db;

import android.database.sqlite.SQLiteDatabase;

import com.ss.yutubox.db.model.AccountInfo;
import com.ss.yutubox.db.model.AreaInfo;
import com.ss.yutubox.db.model.BoxInfo;
import com.ss.yutubox.db.model.DataBig;
import com.ss.yutubox.db.model.DataShopFlow;
import com.ss.yutubox.db.model.DataShopHistory;
import com.ss.yutubox.db.model.DataShopHistorySum;
import com.ss.yutubox.db.model.NotifyInfo;
import com.ss.yutubox.db.model.OfflineInfo;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.db.model.TagsGroup;
import com.ss.yutubox.db.model.WifiInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding one DAO instance per entity, each with its own identity scope.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session config copies. Each one owns the identity scope that clear() empties
     * and that the matching DAO below reads and writes.
     */
    private final DaoConfig offlineInfoDaoConfig;
    private final DaoConfig areaInfoDaoConfig;
    private final DaoConfig accountInfoDaoConfig;
    private final DaoConfig wifiInfoDaoConfig;
    private final DaoConfig notifyInfoDaoConfig;
    private final DaoConfig dataShopFlowDaoConfig;
    private final DaoConfig shopInfoDaoConfig;
    private final DaoConfig dataShopHistoryDaoConfig;
    private final DaoConfig dataBigDaoConfig;
    private final DaoConfig dataShopHistorySumDaoConfig;
    private final DaoConfig tagsGroupDaoConfig;
    private final DaoConfig boxInfoDaoConfig;

    /**
     * Each DAO is built once in the constructor from the matching config above.
     */
    private final OfflineInfoDao offlineInfoDao;
    private final AreaInfoDao areaInfoDao;
    private final AccountInfoDao accountInfoDao;
    private final WifiInfoDao wifiInfoDao;
    private final NotifyInfoDao notifyInfoDao;
    private final DataShopFlowDao dataShopFlowDao;
    private final ShopInfoDao shopInfoDao;
    private final DataShopHistoryDao dataShopHistoryDao;
    private final DataBigDao dataBigDao;
    private final DataShopHistorySumDao dataShopHistorySumDao;
    private final TagsGroupDao tagsGroupDao;
    private final BoxInfoDao boxInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes, as DaoMaster's
     * constructor registers them. A missing entry makes get return null, and the clone call then
     * throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map untouched, so initIdentityScope attaches a scope to this
        // session's copy only. As a result, two sessions from one master keep separate caches.
        offlineInfoDaoConfig = daoConfigMap.get(OfflineInfoDao.class).clone();
        offlineInfoDaoConfig.initIdentityScope(type);

        areaInfoDaoConfig = daoConfigMap.get(AreaInfoDao.class).clone();
        areaInfoDaoConfig.initIdentityScope(type);

        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        accountInfoDaoConfig.initIdentityScope(type);

        wifiInfoDaoConfig = daoConfigMap.get(WifiInfoDao.class).clone();
        wifiInfoDaoConfig.initIdentityScope(type);

        notifyInfoDaoConfig = daoConfigMap.get(NotifyInfoDao.class).clone();
        notifyInfoDaoConfig.initIdentityScope(type);

        dataShopFlowDaoConfig = daoConfigMap.get(DataShopFlowDao.class).clone();
        dataShopFlowDaoConfig.initIdentityScope(type);

        shopInfoDaoConfig = daoConfigMap.get(ShopInfoDao.class).clone();
        shopInfoDaoConfig.initIdentityScope(type);

        dataShopHistoryDaoConfig = daoConfigMap.get(DataShopHistoryDao.class).clone();
        dataShopHistoryDaoConfig.initIdentityScope(type);

        dataBigDaoConfig = daoConfigMap.get(DataBigDao.class).clone();
        dataBigDaoConfig.initIdentityScope(type);

        dataShopHistorySumDaoConfig = daoConfigMap.get(DataShopHistorySumDao.class).clone();
        dataShopHistorySumDaoConfig.initIdentityScope(type);

        tagsGroupDaoConfig = daoConfigMap.get(TagsGroupDao.class).clone();
        tagsGroupDaoConfig.initIdentityScope(type);

        boxInfoDaoConfig = daoConfigMap.get(BoxInfoDao.class).clone();
        boxInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, because each DAO takes its cache
        // from the config it is given.
        offlineInfoDao = new OfflineInfoDao(offlineInfoDaoConfig, this);
        areaInfoDao = new AreaInfoDao(areaInfoDaoConfig, this);
        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        wifiInfoDao = new WifiInfoDao(wifiInfoDaoConfig, this);
        notifyInfoDao = new NotifyInfoDao(notifyInfoDaoConfig, this);
        dataShopFlowDao = new DataShopFlowDao(dataShopFlowDaoConfig, this);
        shopInfoDao = new ShopInfoDao(shopInfoDaoConfig, this);
        dataShopHistoryDao = new DataShopHistoryDao(dataShopHistoryDaoConfig, this);
        dataBigDao = new DataBigDao(dataBigDaoConfig, this);
        dataShopHistorySumDao = new DataShopHistorySumDao(dataShopHistorySumDaoConfig, this);
        tagsGroupDao = new TagsGroupDao(tagsGroupDaoConfig, this);
        boxInfoDao = new BoxInfoDao(boxInfoDaoConfig, this);

        // Registering by entity class lets the base session route generic calls on an entity
        // object, such as insert or load, to the matching DAO. An entity class with no entry here
        // cannot be routed.
        registerDao(OfflineInfo.class, offlineInfoDao);
        registerDao(AreaInfo.class, areaInfoDao);
        registerDao(AccountInfo.class, accountInfoDao);
        registerDao(WifiInfo.class, wifiInfoDao);
        registerDao(NotifyInfo.class, notifyInfoDao);
        registerDao(DataShopFlow.class, dataShopFlowDao);
        registerDao(ShopInfo.class, shopInfoDao);
        registerDao(DataShopHistory.class, dataShopHistoryDao);
        registerDao(DataBig.class, dataBigDao);
        registerDao(DataShopHistorySum.class, dataShopHistorySumDao);
        registerDao(TagsGroup.class, tagsGroupDao);
        registerDao(BoxInfo.class, boxInfoDao);
    }
    
    /**
     * Empties the cache of each of the twelve DAOs without touching the database. Rows loaded
     * afterwards are read fresh instead of being returned from the cache, and instances callers
     * already hold stay as they are.
     */
    public void clear() {
        offlineInfoDaoConfig.getIdentityScope().clear();
        areaInfoDaoConfig.getIdentityScope().clear();
        accountInfoDaoConfig.getIdentityScope().clear();
        wifiInfoDaoConfig.getIdentityScope().clear();
        notifyInfoDaoConfig.getIdentityScope().clear();
        dataShopFlowDaoConfig.getIdentityScope().clear();
        shopInfoDaoConfig.getIdentityScope().clear();
        dataShopHistoryDaoConfig.getIdentityScope().clear();
        dataBigDaoConfig.getIdentityScope().clear();
        dataShopHistorySumDaoConfig.getIdentityScope().clear();
        tagsGroupDaoConfig.getIdentityScope().clear();
        boxInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls share one DAO
     * and its cache.
     */
    public OfflineInfoDao getOfflineInfoDao() {
        return offlineInfoDao;
    }

    public AreaInfoDao getAreaInfoDao() {
        return areaInfoDao;
    }

    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

    public WifiInfoDao getWifiInfoDao() {
        return wifiInfoDao;
    }

    public NotifyInfoDao getNotifyInfoDao() {
        return notifyInfoDao;
    }

    public DataShopFlowDao getDataShopFlowDao() {
        return dataShopFlowDao;
    }

    public ShopInfoDao getShopInfoDao() {
        return shopInfoDao;
    }

    public DataShopHistoryDao getDataShopHistoryDao() {
        return dataShopHistoryDao;
    }

    public DataBigDao getDataBigDao() {
        return dataBigDao;
    }

    public DataShopHistorySumDao getDataShopHistorySumDao() {
        return dataShopHistorySumDao;
    }

    public TagsGroupDao getTagsGroupDao() {
        return tagsGroupDao;
    }

    public BoxInfoDao getBoxInfoDao() {
        return boxInfoDao;
    }

}
