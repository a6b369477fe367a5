/*
 * Keeps the home screen in step with the user's stores: it loads the store list, picks the current
 * store, syncs that store's boxes into the local database, checks their online status and shows
 * today's weather. One shared instance is set up by init, which fetches the DAOs, binds the views
 * and registers for the EventBus tags, so it must run before any handler is used. The store list
 * request leads to getShopInfo, whose result triggers the box status check, the flow display and
 * the weather load, while a store change or a box unbind re-enters at getShopInfo. The current
 * store id lives in shopid and is shared by all these steps.
 */
package com.ss.yutubox.utils;

import android.annotation.SuppressLint;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralnetro.commonres.model.ModelBoxStatus;
import com.ralnetro.commonres.retrofit.GlSubscriber;
import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.BoxInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.ShopInfoDao;
import com.ss.yutubox.db.model.BoxInfo;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseAll;
import com.ss.yutubox.retrofit.model.ResponseShopInfo;

import de.greenrobot.dao.query.Query;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;

import rx.Observable;
import rx.functions.Func1;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.DateUtil;
import unnamed.Downloader;
import unnamed.DownloadCallback;
import unnamed.FigureService;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 * 门店工具类.
 * 获取门店列表、当前门店信息、温度
 */
public class ShopUtil {


    private BoxInfoDao boxInfoDao;
    /**
     * Selects the boxes whose shop id equals its parameter 0, which is reset to the current shopid
     * before each use.
     */
    private Query<BoxInfo> queryBox;


    /** 当前门店ID */
    private String shopid;
    /** 门店信息 */
    private ShopInfoDao shopInfoDao;

    /** 菜单view */
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /** 没有门店 */
    @Bind(R.id.layout_home_no_shop)
    View layoutNoStore;
    /** 没有盒子view */
    @Bind(R.id.layout_home_no_box)
    View layoutNoBox;
    /** 天气view */
    @Bind(R.id.tv_home_weather)
    TextView tvWeather;
    /** 温度view */
    @Bind(R.id.tv_home_temp)
    TextView tvTemp;
    /** 数据view */
    @Bind(R.id.layout_home_data)
    View layoutData;

    /** 所有省份 */
    private Set<String> setProvince = new HashSet<>();

    /**
     * Activity the views came from; getShops stops early, and unregister actually unregisters,
     * when it is null or finishing.
     */
    private ActivityBase activity;

    // 单例
    @SuppressLint("StaticFieldLeak")
    private static final ShopUtil ourInstance = new ShopUtil();
    /**
     * Created eagerly, so every caller shares the same shopid, DAOs and bound views.
     */
    public static ShopUtil getInstance() {
        return ourInstance;
    }
    private ShopUtil() {
    }

    /**
     * 初始化
     */
    public void init(ActivityBase activityBase){
        // The DAOs and the box query must exist before the handlers below run; queryBox is built
        // with whatever shopid holds now, and getBoxsStatus sets that parameter again before
        // listing.
        shopInfoDao = DBHelperGehuo.getShopInfoDao();
        boxInfoDao = DBHelperGehuo.getBoxInfoDao();

        EventBus.getDefault().register(this);
        ButterKnife.bind(this, activityBase);
        this.activity = activityBase;

        queryBox = boxInfoDao.queryBuilder().where(BoxInfoDao.Properties.Shopid.eq(shopid)).build();
    }

    /**
     * 取消注册
     */
    public void unregister(){
        // Unregistering only when the activity is gone or finishing keeps the instance subscribed
        // while the screen is still alive.
        if (activity == null || activity.isFinishing()) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 用户已选择其中一个店铺，广播需要获取该店铺详细信息
     */
    @Subscriber(tag = "NOTIFY_CHANGE_SHOP")
    void onChangeShop(String shopid) {
        // The new id is kept both here and in preferences, so the following requests and
        // getBoxsStatus use it.
        this.shopid = shopid;
        UserPrefs.setShopId(shopid);
        // 菜单按新门店的权限显示
        int admin = UserPrefs.getRole();
        MenuUtil.setUserRoleMember();
        if (admin > 1) {
            MenuUtil.setUserRoleAdmin();
        } else if (admin > 0) {
            MenuUtil.setUserRoleOwner();
        }
        drawerLayout.closeDrawers();
        // Reloads with the dialog shown because this follows a user choice; the box unbind handler
        // reloads without it.
        getShopInfo(true);
    }

    // 推送: 盒子在别处被解绑, 重新获取当前门店的盒子
    @Subscriber(tag = "NOTIFY_BOX_UNBIND")
    void onBoxUnbind(String msg) {
        getShopInfo(false);
    }

    // 门店服务未开通或已过期时不显示数据
    @Subscriber(tag = "NOTIFY_SHOW_DATA")
    void onShowData(boolean isShow) {
        layoutData.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取该店铺的旗码、店铺信息、天气
     * @param showDialog 是否显示弹出框
     */
    private void getShopInfo(boolean showDialog){
        // handleGetShopInfo runs as the filter, so its local saves happen for each response, but
        // onNext (box status, flow and weather) runs only when it returns true, that is when the
        // store's service is not out of date.
        ShopService
                .getShopInfo(showDialog)
                .filter(new Func1<ResponseShopInfo, Boolean>() {
                    @Override
                    public Boolean call(ResponseShopInfo responseShopInfo) {
                        return handleGetShopInfo(responseShopInfo);
                    }
                })
                .subscribe(new GlSubscriber<ResponseShopInfo>() {
                    // Posting shopid under NOTIFY_GET_STATUS_BOX reaches getBoxsStatus on this
                    // same object.
                    @Override
                    public void onNext(ResponseShopInfo shopInfo) {
                        // 广播 获取店铺的所有盒子前台的播放运行状态
                        EventBus.getDefault().post(shopid,  "NOTIFY_GET_STATUS_BOX");
                         // 加载并显示流水
                         FlowUtil.getInstance().loadAndDisplayFlow(shopid);
                         // 获取当日天气
                        getWeather(shopInfo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    /**
     * 获取该店铺的所有盒子前台的播放运行状态
     */
    @Subscriber(tag = "NOTIFY_GET_STATUS_BOX")
    void getBoxsStatus(String channelId) {

        // Nothing to check before a store is chosen or before init has built the query.
        if (TextUtils.isEmpty(shopid) || queryBox == null) {
            return;
        }

        queryBox.setParameter(0, shopid);
        List<BoxInfo> boxInfos = queryBox.list();

        // Each box is sent as a status entry holding only its hwid.
        ArrayList<ModelBoxStatus> hwids = new ArrayList<>();
        for (BoxInfo boxInfo : boxInfos) {
            String hwid = boxInfo.getHwid();
            ModelBoxStatus hwidStatus = new ModelBoxStatus(hwid);
            hwids.add(hwidStatus);
        }

        // With no boxes in the store the request is skipped.
        if (boxInfos.isEmpty()) {
            return;
        }

        ShopService.getStatus(shopid, hwids, new RetrofitCallbackGehuo<ResponseAllLove>() {

            @Override
            public void onSuccess(ResponseAllLove responseAll) {

                // The callback arrives later, so the query is checked again and the boxes are
                // reloaded rather than reusing the list captured above.
                if (queryBox == null) {
                    return;
                }
                ArrayList<ModelBoxStatus> hwids = responseAll.getHwids();
                if (hwids == null) {
                    return;
                }

                queryBox.setParameter(0, shopid);
                List<BoxInfo> boxInfos = queryBox.list();

                // Keyed by hwid so each returned status finds its row; statuses for boxes not in
                // this store are skipped.
                Map<String, BoxInfo> boxInfoMap = new HashMap<>();
                for (BoxInfo boxInfo : boxInfos) {
                    boxInfoMap.put(boxInfo.getHwid(), boxInfo);
                }

                boolean isUpdate = false;
                for (ModelBoxStatus status : hwids) {
                    BoxInfo boxInfo = boxInfoMap.get(status.getHwid());
                    if (boxInfo == null) {
                        continue;
                    }
                    // Status text "1" means online, anything else offline; e.g. a box stored as
                    // online that comes back "0" is set offline and marks the list for saving.
                    boolean online = "1".equals(status.getStatus());
                    if (online != boxInfo.getOnline()) {
                        isUpdate = true;
                        boxInfo.setOnline(online);
                    }
                }
                // The database write and the device screen refresh happen only when at least one
                // flag changed.
                if (isUpdate) {
                    boxInfoDao.updateInTx(boxInfos);
                    EventBus.getDefault().post(true, "notifyDeviceUI");
                }
            }

            @Override
            public void onFail(int errorCode, String error, Call call) {
            }
        });

    }

    /**
     * 根据旗码返回结果，保存Shop信息，通知setting页面更新数据
     * 
     * @param responseShopInfo 当前门店信息 , 包含盒子信息
     * @return false 不触发
     */
    private boolean handleGetShopInfo(ResponseShopInfo responseShopInfo){
        // Caches the store's name, creation time, channel, brand and coordinates in preferences
        // and shows the name in the menu.
        String shopName = responseShopInfo.getShop();
        UserPrefs.setShopName(shopName);
        MenuUtil.setShop(shopName);
        UserPrefs.setCreateTime(responseShopInfo.getCreate());
        UserPrefs.setChannelId(responseShopInfo.getChannelid());
        UserPrefs.setBrandId(responseShopInfo.getBrandid());
        UserPrefs.setBrand(responseShopInfo.getBrand());
        UserPrefs.setLatitude(responseShopInfo.getLatitude());
        UserPrefs.setLongitude(responseShopInfo.getLongitude());

        // A missing box list is treated as empty.
        ArrayList<BoxInfo> boxInfos = responseShopInfo.getInfos();
        if(boxInfos == null){
            boxInfos = new ArrayList<>();
        }

        // 如果本地已经有绑定盒子，但是从服务器获取下来的盒子为空，则显示警告
        if (UserPrefs.getBoxCount() > 0 && boxInfos.isEmpty()) {
            layoutNoBox.setVisibility(View.VISIBLE);
        } else {
            layoutNoBox.setVisibility(View.GONE);
        }

        // =====================修改盒子信息===========================
        Map<String, BoxInfo> boxInfoMap = new HashMap<>();
        // All local boxes are loaded; those tied to the current store first lose their shop id,
        // and only the boxes the server returns get it back.
        List<BoxInfo> usingBoxs = new ArrayList<>(boxInfoDao.loadAll());
        for (BoxInfo boxInfo : usingBoxs) {
            if (shopid.equals(boxInfo.getShopid())) {
                boxInfo.setShopid("");
            }
            boxInfoMap.put(boxInfo.getHwid(), boxInfo);
        }

        // Example: local boxes A and B belong to store S and the server returns B and C; A ends
        // with an empty shop id, B is refreshed, and C is inserted as a new row and filled in, all
        // saved by the single updateInTx.
        for (BoxInfo boxInfo : boxInfos) {
            String hwid = boxInfo.getHwid();
            BoxInfo usingBox = boxInfoMap.get(hwid);
            if (usingBox == null) {
                usingBox = new BoxInfo();
                usingBox.setHwid(hwid);
                boxInfoDao.insert(usingBox);
                usingBoxs.add(usingBox);
            }
            usingBox.setPosition(boxInfo.getPosition());
            usingBox.setPass(boxInfo.getPass());
            usingBox.setUrl(boxInfo.getUrl());
            usingBox.setVersion(boxInfo.getVersion());
            usingBox.setShopid(shopid);
            String mac = boxInfo.getMac();
            // An empty MAC from the server does not overwrite a known one.
            if (!TextUtils.isEmpty(mac)) {
                usingBox.setMac(mac);
            }
        }
        boxInfoDao.updateInTx(usingBoxs);
        // 通知刷新设备界面
        EventBus.getDefault().post(true, "notifyDeviceUI");
        // =======================================================
        responseShopInfo.setShopid(shopid);
        // Admin, update date, temperature, report and report date are copied from the stored row
        // into the response before it replaces that row, so these values carry over.
        ShopInfo shopInfo = shopInfoDao.load(shopid);
        if (shopInfo != null) {
            responseShopInfo.setAdmin(shopInfo.getAdmin());
            responseShopInfo.setUpdate_data(shopInfo.getUpdate_data());
            responseShopInfo.setTemperature(shopInfo.getTemperature());
            responseShopInfo.setReport(shopInfo.getReport());
            responseShopInfo.setReportDate(shopInfo.getReportDate());
        }
        shopInfoDao.insertOrReplace(responseShopInfo);
        // 通知刷新设置页面
        EventBus.getDefault().post(true, "notifySettingUI");
        FigureService.setBaseUrl(responseShopInfo.getUrl_figure());

        FlowUtil.getInstance().checkHis(shopid);

        // The same result drives both the data view, through NOTIFY_SHOW_DATA, and whether the
        // filter in getShopInfo lets the response through.
        boolean isData = !AppUtils.isOutDate(responseShopInfo);
        EventBus.getDefault().post(isData, "NOTIFY_SHOW_DATA");
        return isData;
    }
    /**
     * 获取门店列表
     *
     * @param isShop 是否显示弹出框
     */
    @Subscriber(tag = "NOTIFY_GET_SHOPS")
    public void getShops(final boolean isShop) {

        // Without a live activity there are no views to update.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityBase.finishAllActivityExceptThis(activity);
        MenuUtil.setNum(0);
        // Starts from the stored store id, which handleGetShops uses to keep the same store if it
        // is still in the list.
        shopid = UserPrefs.getShopId();
        FlowUtil.putTimeFlow(shopid);
        // When true, the no-store state is shown until the list arrives; the flag is also passed
        // on as the dialog switch of both requests.
        if (isShop) {
            MenuUtil.setShop("无店铺");
            layoutData.setVisibility(View.GONE);
            layoutNoBox.setVisibility(View.GONE);
            layoutNoStore.setVisibility(View.VISIBLE);
        }
        // The store detail and the start image check run only when handleGetShops returns true,
        // meaning the list was not empty.
        ShopService.getShops(isShop)
                .filter(new Func1<ResponseAll, Boolean>() {
                    @Override
                    public Boolean call(ResponseAll responseAll) {
                        return handleGetShops(responseAll);
                    }
                })
                .subscribe(new GlSubscriber<ResponseAll>() {
                    @Override
                    public void onNext(ResponseAll responseAll) {
                        getShopInfo(isShop);
                        getStart();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(Throwable t) {
                    }
                });


    }
    /**
     * 根据门店列表返回结果，确定用户在店铺的权限，
     * 并通知设置页面刷新数据
     *
     * @param responseAll 门店列表
     * @return false 不触发
     */
    private boolean handleGetShops(ResponseAll responseAll){

        // layoutNoStore is made visible here and hidden again below once the list proves
        // non-empty.
        layoutData.setVisibility(View.VISIBLE);
        layoutNoStore.setVisibility(View.VISIBLE);

        MenuUtil.setUserRoleMember();
        setProvince.clear();
        // Local rows are kept in a map before the table is cleared, so their weather and update
        // fields can be copied onto the fresh list.
        Map<String, ShopInfo> shopInfoMap = new HashMap<>();
        List<ShopInfo> localShopInfos = shopInfoDao.loadAll();
        for (ShopInfo shopInfo : localShopInfos) {
            shopInfoMap.put(shopInfo.getShopid(), shopInfo);
        }
        shopInfoDao.deleteAll();
        ArrayList<ShopInfo> shops = responseAll.getShops();

        // An empty or missing list clears the stored store, hides the data and stops the chain by
        // returning false.
        if (shops == null || shops.isEmpty()) {
            // 显示弹出提示
            ToastUtil.showToast(R.string.toast_tips_no_shop);
            UserPrefs.clearShop();
            layoutData.setVisibility(View.GONE);
            EventBus.getDefault().post(true, "notifySettingUI");
            return false;
        }
        layoutNoStore.setVisibility(View.GONE);
        // The current store is the one matching shopid, otherwise the first; e.g. with stores X
        // and Y, a stored id Y keeps Y, while an id Z that is absent falls back to X.
        ShopInfo shopInfo = shops.get(0);

        for (ShopInfo shop : shops) {
            setProvince.add(shop.getProvince());
            if (shopid.equals(shop.getShopid())) {
                shopInfo = shop;
            }
            ShopInfo localShopInfo = shopInfoMap.get(shop.getShopid());
            if (localShopInfo != null) {
                shop.setUpdate_data(localShopInfo.getUpdate_data());
                shop.setReport(localShopInfo.getReport());
                shop.setTemperature(localShopInfo.getTemperature());
                shop.setReportDate(localShopInfo.getReportDate());
            }
            if (shop.getAdmin() == 2) {

            }
        }

        // The whole new list is written in one transaction after the table was emptied.
        shopInfoDao.insertInTx(shops);
        shopid = shopInfo.getShopid();
        String shopName = shopInfo.getShop();
        int admin = shopInfo.getAdmin();
        UserPrefs.setShopId(shopid);
        UserPrefs.setShopName(shopName);
        UserPrefs.setAdmin(admin);
        // Same role rule as onChangeShop, using the admin value of the chosen store on top of the
        // member menu set above.
        if (admin > 1) {
            MenuUtil.setUserRoleAdmin();
        } else if (admin > 0) {
            MenuUtil.setUserRoleOwner();
        }
        MenuUtil.setShop(shopName);
        // 通知刷新设置页面
        EventBus.getDefault().post(true, "notifySettingUI");
        return true;


    }

    /**
     * 获取门店天气
     *
     * @param responseShopInfo 当前门店信息 存储至本地
     */
    private void getWeather(ResponseShopInfo responseShopInfo) {

        // If the report date, copied from the stored row in handleGetShopInfo, equals today, the
        // response is shown as it is; otherwise today's weather is fetched and saved first. Either
        // way the two text views show temperature and report, empty for null.
        Observable<Boolean> obInfo = Observable.just(DateUtil.getToday().equals(responseShopInfo.getReportDate()));
        // 若当天已有天气数据, 直接显示数据库里面的
        Observable<ShopInfo> obWeather = obInfo.flatMap(new Func1<Boolean, Observable<ShopInfo>>() {
            @Override
            public Observable<ShopInfo> call(Boolean isToday) {
                if (isToday) {
                    return Observable.just(responseShopInfo);
                } else {
                    return ShopService.getWeather(DateUtil.getToday())
                            .flatMap(new Func1<ResponseAll, Observable<ShopInfo>>() {
                                @Override
                                public Observable<ShopInfo> call(ResponseAll responseAll) {
                                    return handleGetWeather(responseAll);

                                }
                            });
                }
            }
        });
        obWeather.subscribe(new GlSubscriber<ShopInfo>() {
            @Override
            public void onNext(ShopInfo shopInfo) {
                String temperature = shopInfo.getTemperature();
                tvTemp.setText(CommonUtils.nullToEmpty(temperature));
                String report = shopInfo.getReport();
                tvWeather.setText(CommonUtils.nullToEmpty(report));
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }
    /**
     * 根据网络返回的天气信息，更新数据库.
     *
     * @param responseAll 当前门店信息
     * @return 更新后的门店信息
     */
    private Observable<ShopInfo> handleGetWeather(ResponseAll responseAll){
        // Loads the row by the shop id in the response, writes temperature, report and report date
        // onto it and saves it before emitting it.
        ShopInfo shopInfo = shopInfoDao.load(responseAll.getShopid());
        String temperature = responseAll.getTemperature();
        String report = responseAll.getReport();
        shopInfo.setTemperature(temperature);
        shopInfo.setReport(report);
        shopInfo.setReportDate(responseAll.getDate());
        shopInfoDao.update(shopInfo);
        // 将温度往下面发射
        return Observable.just(shopInfo);

    }


    /**
     * Asks the server for the start image info of the current store and records today as the start
     * check date.
     */
    private void getStart() {
        ShopService.getVersion(shopid, new RetrofitCallbackGehuo<ResponseAllLove>() {
            @Override
            public void onSuccess(ResponseAllLove startInfo) {
                UserPrefs.saveStartDate(DateUtil.getToday());
                final String md5_img = startInfo.getMd5_img();
                // A new image is fetched only when its md5 differs from the stored one; the old
                // file, md5 and ad URL are cleared first and set back only after a successful
                // download, so a failed or skipped download leaves them empty.
                if (!UserPrefs.getStartMd5().equals(md5_img)) {

                    String url_img = startInfo.getUrl_img();
                    final String url_ad = startInfo.getUrl_ad();
                    File startImg = new File(AppContext.getContext().getFilesDir(), "start.png");
                    if (startImg.exists()) {
                        startImg.delete();
                    }
                    UserPrefs.setStartImgMd5("");
                    UserPrefs.setStartAdUrl("");
                    // Only an HTTP URL is downloaded, into start.png in the app files directory.
                    if (CommonUtils.isHttpUrl(url_img)) {
                        Downloader.downloadWithRetrofit(url_img, startImg.getAbsolutePath(), new DownloadCallback() {
                            @Override
                            public void onSuccess(String filepath) {
                                UserPrefs.setStartImgMd5(md5_img);
                                UserPrefs.setStartAdUrl(url_ad);
                            }

                            @Override
                            public void onFail(String error) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String error, Call call) {

            }
        });
    }
}
