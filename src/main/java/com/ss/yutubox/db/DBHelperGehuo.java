/*
 * Opens the yutubox.db database once, on first use, and hands out the DAOs of the shared session.
 * Every public getter goes through getDaoSession, so whichever getter is called first opens the
 * database. If the area table is empty, that first call also fills it from the areas.txt asset
 * before the session is published.
 */
package com.ss.yutubox.db;

import com.ss.yutubox.db.model.AreaInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.AssetUtils;

/**
 * 数据库帮助类：首次使用时打开数据库，提供各表的DAO
 */
public class DBHelperGehuo {

    private static final String DB_NAME = "yutubox.db";
    // 省市区数据，每项 "编码 名称;"，编码 = 省2位 + 市2位 + 区县2位
    private static final String AREA_ASSET = "areas.txt";

    private static DaoSession daoSession;

    private static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppContext.getContext(), DB_NAME, null);
            DaoSession session = new DaoMaster(helper.getWritableDatabase()).newSession();
            // Seeding runs before the field is assigned, so callers waiting on the lock never get
            // a session with an empty area table. If seeding throws, the field stays null and the
            // next call tries again.
            initAreas(session.getAreaInfoDao());
            daoSession = session;
        }
        return daoSession;
    }

    // 地区表为空时从assets导入
    private static void initAreas(AreaInfoDao dao) {
        if (dao.count() > 0) {
            return;
        }
        List<AreaInfo> areas = new ArrayList<>();
        for (String item : AssetUtils.readAssetText(AppContext.getContext(), AREA_ASSET).split(";")) {
            String[] parts = item.trim().split(" ");
            // Items with fewer than two parts, such as the empty piece after a trailing ';', are
            // skipped. Only the first word after the code is kept as the name.
            if (parts.length < 2) {
                continue;
            }
            String code = parts[0];
            String sheng = code.substring(0, 2);
            String di = code.substring(2, 4);
            String xian = code.substring(4, 6);
            // Level comes from the trailing zero pairs: for code 110100, xian is "00" but di is
            // "01", so level is 2; 110000 gives 1 and 110101 gives 3. Codes shorter than six
            // characters make substring throw.
            int level = !"00".equals(xian) ? 3 : !"00".equals(di) ? 2 : 1;
            areas.add(new AreaInfo(code, sheng, di, xian, parts[1], level));
        }
        // One insertInTx call writes all rows inside a single transaction.
        dao.insertInTx(areas);
    }

    public static AccountInfoDao getAccountInfoDao() {
        return getDaoSession().getAccountInfoDao();
    }

    public static AreaInfoDao getAreaInfoDao() {
        return getDaoSession().getAreaInfoDao();
    }

    public static BoxInfoDao getBoxInfoDao() {
        return getDaoSession().getBoxInfoDao();
    }

    public static DataBigDao getDataBigDao() {
        return getDaoSession().getDataBigDao();
    }

    public static DataShopFlowDao getDataShopFlowDao() {
        return getDaoSession().getDataShopFlowDao();
    }

    public static DataShopHistoryDao getDataShopHistoryDao() {
        return getDaoSession().getDataShopHistoryDao();
    }

    public static DataShopHistorySumDao getDataShopHistorySumDao() {
        return getDaoSession().getDataShopHistorySumDao();
    }

    public static OfflineInfoDao getOfflineInfoDao() {
        return getDaoSession().getOfflineInfoDao();
    }

    public static ShopInfoDao getShopInfoDao() {
        return getDaoSession().getShopInfoDao();
    }

    public static WifiInfoDao getWifiInfoDao() {
        return getDaoSession().getWifiInfoDao();
    }
}
