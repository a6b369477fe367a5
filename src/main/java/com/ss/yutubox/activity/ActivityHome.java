/*
 * Runs the home screen, which offers a side drawer menu, a today-versus-yesterday shop flow chart,
 * and QR scanning to add a shop or bind a box to the current shop. init wires the menu, shop and
 * flow helpers and feeds the chart; initData loads shop data and starts a repeating handler tick
 * that reloads flow data when it goes stale. The add-box path runs from the camera permission
 * check to the scanner to onActivityResult. AddBoxQrCodeResult then normalises the scanned MAC,
 * checks the local box table for a duplicate and registers the box with ShopService. On success it
 * stores the box and posts "notifyDeviceUI", which onDevicesChange uses to recount boxes.
 */
package com.ss.yutubox.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ralnetro.commonres.ui.MyScrollview;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.BoxInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.BoxInfo;
import com.ss.yutubox.db.model.DataShopFlow;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseBox;
import com.ss.yutubox.ui.ChartLineView;
import com.ss.yutubox.ui.LineChartListener;
import com.ss.yutubox.utils.AddShopUtil;
import com.ss.yutubox.utils.AppUtils;
import com.ss.yutubox.utils.FlowUtil;
import com.ss.yutubox.utils.MenuUtil;
import com.ss.yutubox.utils.ShopUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;

import unnamed.UserPrefs;
import unnamed.ToastUtil;
import unnamed.ShopService;
import unnamed.Navigator;
import unnamed.StatusManager;
import unnamed.ErrorReporter;
import unnamed.CommonUtils;

public class ActivityHome extends ActivityBase {

    /**
     * initData passes this value unscaled for the first tick. Later ticks pass LOOP_HZ * 1000 =
     * 60000, and the staleness check uses LOOP_HZ * 3 * 1000 = 180000, compared against
     * millisecond timestamps.
     */
    public static final int LOOP_HZ = 60;

    @OnClick(R.id.background_menu) void clickMenu(View view) {

    }

    @Bind(R.id.drawer_layout) DrawerLayout drawerLayout;
    @Bind(R.id.back_iv) ImageView ivBack;
    @Bind(R.id.layout_home_no_box) View layoutNoBox;
    @Bind(R.id.line_chart_view) ChartLineView chartLineView;

    /**
     * Shop scanning is delegated; a scan returned under GL_REQUEST_SCAN_CAPTURE is parsed by
     * AddShopUtil.anaQrCodeResult in onActivityResult.
     */
    @OnClick(R.id.btn_home_shop_qrcode) void ScanShopQrCode(View view) {
        AddShopUtil.clickAddShop(this);
    }

    /**
     * Accepts only a 12-character bare MAC or a 17-character string. Any other length or an empty
     * result shows the unrecognised-code toast and stops before any lookup or network call.
     */
    private void AddBoxQrCodeResult(String scanResult) {
        if(TextUtils.isEmpty(scanResult )) {
            ToastUtil.show(R.string.toast_could_not_recognize_code);
        } else {
            StringBuilder stringBuilderMac = new StringBuilder();
            int length = scanResult.length();
            // A colon is appended after each odd index except the last, e.g. "AABBCCDDEEFF" gets
            // colons after i = 1, 3, 5, 7 and 9 but not 11, giving "AA:BB:CC:DD:EE:FF".
            if(length == 12) {
                for(int i = 0; i < length; i ++) {
                    stringBuilderMac.append(scanResult.charAt(i));
                    if(i % 2 == 1 && i != length - 1) {
                        stringBuilderMac.append(":");
                    }
                }
            } else if(scanResult.length() == 17){
                stringBuilderMac.append(scanResult);
            } else {
                ToastUtil.show(R.string.toast_could_not_recognize_code);
                return;
            }
            final String mac = stringBuilderMac.toString();
            // Without a selected shop the scan is dropped silently, with no toast.
            String shopid = UserPrefs.getShopId();
            if (TextUtils.isEmpty(shopid)) {
                return;
            }
            //先校验box是否重复添加
            BoxInfoDao boxInfoDao = DBHelperGehuo.getBoxInfoDao();
            // The MAC match ignores case, and only a box already bound to the current shop blocks
            // the request. The same MAC recorded under another shop still goes to the server.
            List<BoxInfo> list = boxInfoDao.loadAll();
            for (BoxInfo boxInfo : list) {
                String boxShopId = boxInfo.getShopid();
                String boxMac = boxInfo.getMac();
                if (!TextUtils.isEmpty(boxShopId) && boxMac.toLowerCase().equals(mac.toLowerCase())) {
                    if (boxShopId.equals(shopid)) {
                        ToastUtil.show(R.string.toast_already_bind);
                        return;
                    }
                }
            }

            // The same "1" sent here is stored as the box position when the response is handled.
            ShopService.setupBox(shopid, mac, "1", new RetrofitCallbackGehuo(this) {
                @Override
                public void onSuccess(ResponseInterface responseInterface) {
                    handleBoxResponse((ResponseBox)responseInterface);
                }

                @Override
                public void onFail(int code, String message, Call call) {

                }

                // Rows are keyed by the hardware id from the response. A missing row is inserted
                // first so that the following update always finds it, and the shop id is read
                // again from UserPrefs at response time.
                public void handleBoxResponse(ResponseBox responseBox) {
                    BoxInfoDao boxInfoDao = DBHelperGehuo.getBoxInfoDao();
                    if (boxInfoDao != null) {
                        String boxHwid = responseBox.getHwid();
                        // A response without a hardware id stores nothing and shows a generic
                        // error.
                        if (TextUtils.isEmpty(boxHwid)) {
                            ToastUtil.show(R.string.common_toast_error);
                        } else {
                            BoxInfo boxInfo = boxInfoDao.load(boxHwid);
                            if (boxInfo == null) {
                                boxInfo = new BoxInfo(boxHwid);
                                boxInfoDao.insert(boxInfo);
                            }
                            boxInfo.setPosition("1");
                            boxInfo.setShopid(UserPrefs.getShopId());
                            boxInfo.setMac(mac);
                            boxInfoDao.update(boxInfo);

                            ToastUtil.show(R.string.toast_add_success);
                            // "notifyDeviceUI" is handled by onDevicesChange below, which recounts
                            // this shop's boxes; the second event carries the shop id so box
                            // status can be refreshed.
                            EventBus.getDefault().post(true, "notifyDeviceUI");
                            EventBus.getDefault().post(UserPrefs.getShopId(), "NOTIFY_GET_STATUS_BOX");
                        }
                    }
                }
            });
        }
    }

    /**
     * Without camera permission it asks with request code 65 and returns;
     * onRequestPermissionsResult opens the same scanner once access is granted. Both paths use
     * GL_REQUEST_SCAN_CAPTURE2, so the scan reaches AddBoxQrCodeResult.
     */
    @OnClick(R.id.btn_add_box) void addBox(View view) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 65);
            ToastUtil.show(R.string.toast_permission_camera);
        } else {
            Navigator.openScanner(this, GL_REQUEST_SCAN_CAPTURE2, getString(R.string.gehuo_tips_scan));

        }
    }

    @Override
    public void onCommonResult(Intent data) {
        // As in initData, the flag asks for a server load. Here it is true only when no shop id is
        // stored.
        ShopUtil.getInstance().getShops(TextUtils.isEmpty(UserPrefs.getShopId()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans or scans without data are ignored. The SCAN_RESULT extra is routed by
        // the request code the scanner was opened with.
        if(resultCode == RESULT_OK && data != null) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            Logger.d("scan_result = " + scanResult);
            switch (requestCode) {
                case GL_REQUEST_SCAN_CAPTURE2:
                    AddBoxQrCodeResult(scanResult);
                    break;
                case GL_REQUEST_SCAN_CAPTURE:
                    AddShopUtil.anaQrCodeResult(scanResult, this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getResourcesId() {
        return R.layout.activity_home;
    }

    @Override
    protected void goBack() {
        // The back icon is swapped for a menu icon in init, so "back" opens the drawer instead of
        // leaving.
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * FlowUtil.init must run before setData, which reads the today and yesterday flow lists from
     * FlowUtil's instance. The ad page opens only when the launch intent has "ad" set to true and
     * the stored ad URL passes the HTTP check.
     */
    @Override
    protected void init() {
        setAppTitle(R.string.app_name);
        MenuUtil.getInstance().init(this);
        ShopUtil.getInstance().init(this);
        showBackLayout();
        ivBack.setImageResource(R.mipmap.ic_menu);
        Intent intent = getIntent();
        boolean isOpenAd = intent.getBooleanExtra("ad", false);
        if (isOpenAd) {
            String adUrl = UserPrefs.getAdUrl();
            if (CommonUtils.isHttpUrl(adUrl)) {
                Navigator.openWebPage(this, adUrl, "", null);
            }
        }

        StatusManager.getInstance().setStatus(1);
        findViewById(R.id.next_setp_layout).setVisibility(View.GONE);
        FlowUtil.init(this);

        chartLineView.setData(FlowUtil.getInstance().shopFlowsToday, FlowUtil.getInstance().shopFlowsYes);
        chartLineView.setOnSelectListener(new LineChartListener() {
            @Override
            public void onSelect(DataShopFlow dataShopFlow) {
                // Chart selections made while MyScrollview reports a touch are ignored, so
                // scrolling the page does not rewrite the figures.
                if (!MyScrollview.touching ) {
                    FlowUtil.getInstance().fillFirgure(dataShopFlow);
                }
            }
        });
    }

    @Override
    protected void initData() {
        ErrorReporter.getInstance().uploadErrorLogs(false, UserPrefs.getAccount(), this, "30001070040001");
        // Starts the polling loop that onHandlerCommonDelay keeps rescheduling.
        sendCommonHandlerDelay(LOOP_HZ);
        String shopid = UserPrefs.getShopId();
        boolean isLoadDataFromSvr = true;
        // A locally cached shop whose two URLs both pass the HTTP check skips the server load. It
        // posts "NOTIFY_SHOW_DATA" with true when the data is not out of date. getShops is called
        // either way, with the flag choosing the source.
        if (!TextUtils.isEmpty(shopid)) {
            ShopInfo shopInfo = DBHelperGehuo.getShopInfoDao().load(shopid);
            if (shopInfo != null) {
                if (CommonUtils.isHttpUrl(shopInfo.getUrl()) && CommonUtils.isHttpUrl(shopInfo.getUrl_figure())) {
                    isLoadDataFromSvr = false;
                    //判断数据是否过期
                    boolean isShow = !AppUtils.isOutDate(shopInfo, false);
                    EventBus.getDefault().post(isShow, "NOTIFY_SHOW_DATA");
                }
            }
        }
        ShopUtil.getInstance().getShops(isLoadDataFromSvr);
    }

    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always shows
     * the exit hint.
     */
    private long lastPre;
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            // A second press within 1000 ms exits. lastPre is updated on every press, so presses
            // at 0 and 800 ms exit, while presses at 0 and 1500 ms both show the hint.
            if (System.currentTimeMillis() - lastPre > 1000) {
                ToastUtil.show(getString(R.string.double_pre_exit_tips_text));
            } else {
                super.onBackPressed();
            }
            lastPre = System.currentTimeMillis();
        }
    }

    /**
     * Counts the boxes in the local table whose shop id matches the current shop and how many of
     * those are online; e.g. 3 matching boxes with 2 online set the menu number to 2. The no-box
     * panel is shown only when none match locally but UserPrefs still reports boxes.
     */
    @Subscriber(tag = "notifyDeviceUI") void onDevicesChange(boolean isStart) {
        String shopid = UserPrefs.getShopId();
        if (!TextUtils.isEmpty(shopid)) {
            List<BoxInfo> boxInfos = DBHelperGehuo.getBoxInfoDao().loadAll();
            int num = 0;
            int online = 0;
            for (BoxInfo boxInfo : boxInfos) {
                String boxShopId = boxInfo.getShopid();
                if (shopid.equals(boxShopId)) {
                    num ++;
                    if (boxInfo.getOnline()) {
                        online ++;
                    }
                }
            }
            //设置左侧 view
            MenuUtil.setNum(online);
            //设置首页是否显示 绑定设备
            if (num <= 0 && UserPrefs.getBoxCount() > 0) layoutNoBox.setVisibility(View.VISIBLE);
            else layoutNoBox.setVisibility(View.GONE);
        }
    }

    /**
     * After a shop switch the chart's selection position is reset.
     */
    @Subscriber(tag = "NOTIFY_CHANGE_SHOP") void onChangeShop(String change) {
        chartLineView.initPosition();
    }

    /**
     * Number of polling ticks handled so far.
     */
    private int loopTimes;
    @Override
    protected void onHandlerCommonDelay() {
        if (!isFinishing()) {
            sendCommonHandlerDelay(LOOP_HZ * 1000);
            final String shopId = UserPrefs.getShopId();
            // Ticks 0 and 1 never reload. From the third tick on, flow is reloaded only when the
            // shop's last flow time is more than 180000 ms old, e.g. 200000 ms since the last load
            // triggers a reload and 120000 ms does not.
            if (loopTimes > 1) {
                if ((System.currentTimeMillis() - FlowUtil.getTimeFlow(shopId) > (LOOP_HZ * 3 * 1000))) {
                    FlowUtil.getInstance().loadAndDisplayFlow(shopId);
                }
            }
            loopTimes ++;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ShopUtil singleton, which init set up with this activity.
        ShopUtil.getInstance().unregister();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 4 reopens the scanner for shop codes, and code 65 matches the request made in
        // addBox. An empty grant array, as on a cancelled dialog, is treated as a denial, and any
        // other code goes to the base class.
        if(requestCode == 4) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Navigator.openScanner(this, GL_REQUEST_SCAN_CAPTURE, null);
            } else {
                ToastUtil.show(R.string.toast_can_not_open_camera);
            }
        } else if (requestCode == 65) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Navigator.openScanner(this, GL_REQUEST_SCAN_CAPTURE2, getString(R.string.gehuo_tips_scan));
            } else {
                ToastUtil.show(R.string.toast_can_not_open_camera);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
