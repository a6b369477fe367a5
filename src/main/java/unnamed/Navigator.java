/*
 * Starts the app's screens from an Activity, passing arguments as string, boolean or map Intent
 * extras. Screens whose result matters go through openForResult with the shared common request
 * code, while the scanner takes its request code from the caller; several methods only forward to
 * another one. toLogin also works without an Activity and finishes every other open screen through
 * ActivityCommonBase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ss.yutubox.activity.ActivityAboutUS;
import com.ss.yutubox.activity.ActivityAddShop;
import com.ss.yutubox.activity.ActivityBigData;
import com.ss.yutubox.activity.ActivityBoxList;
import com.ss.yutubox.activity.ActivityCalendarChoice;
import com.ss.yutubox.activity.ActivityChoiceSetNet;
import com.ss.yutubox.activity.ActivityCreateStore;
import com.ss.yutubox.activity.ActivityDataSubmit;
import com.ss.yutubox.activity.ActivityFeedback;
import com.ss.yutubox.activity.ActivityHisData;
import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityListAccount;
import com.ss.yutubox.activity.ActivityListMember;
import com.ss.yutubox.activity.ActivityListNotify;
import com.ss.yutubox.activity.ActivityListShop;
import com.ss.yutubox.activity.ActivityListWhiteAddress;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.activity.ActivityModifyPwd;
import com.ss.yutubox.activity.ActivityNotifySwith;
import com.ss.yutubox.activity.ActivityPopChoiceAreas;
import com.ss.yutubox.activity.ActivityPopShopQrCode;
import com.ss.yutubox.activity.ActivityResetPwd;
import com.ss.yutubox.activity.ActivityScanCapture;
import com.ss.yutubox.activity.ActivityServiceTime;
import com.ss.yutubox.activity.ActivitySetNetLight;
import com.ss.yutubox.activity.ActivitySetNetWiFi;
import com.ss.yutubox.activity.ActivitySetting;
import com.ss.yutubox.activity.ActivityShopInfo;
import com.ss.yutubox.activity.ActivityWebPage;

import org.simple.eventbus.EventBus;

import java.util.HashMap;

/**
 * 页面跳转
 * 请求码：97 普通请求（回到 onCommonResult），98/99 扫码（调用方自己的 onActivityResult）
 */
public class Navigator {

    /**
     * One request code serves every openForResult screen, so a caller that opens several of them
     * must tell the results apart by other means.
     */
    private static final int REQUEST_COMMON = ActivityCommonBase.GL_REQUEST_COMMON;

    /**
     * Plain start with no extras and no result expected.
     */
    private static void open(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    private static void openForResult(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, REQUEST_COMMON);
    }

    // ---------- 登录 / 首页 ----------

    /**
     * 到登录页，关闭其它页面（登录失效、被踢、退出登录）
     * activity 可能为 null
     */
    public static void toLogin(Activity activity) {
        // Without an Activity the application context is used, which needs FLAG_ACTIVITY_NEW_TASK
        // to start a screen.
        Context context = activity != null ? activity : AppContext.getContext();
        Intent intent = new Intent(context, ActivityLogin.class);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Finishes the other open screens after the login screen has been started.
        ActivityCommonBase.finishAllActivity();
    }

    public static void openLogin(Activity activity) {
        // Same as toLogin.
        toLogin(activity);
    }

    /**
     * @param ad 是否打开启动页广告
     */
    public static void openMain(Activity activity, boolean ad) {
        Intent intent = new Intent(activity, ActivityHome.class);
        intent.putExtra("ad", ad);
        activity.startActivity(intent);
    }

    public static void finishToHome(Activity activity, boolean ad) {
        openMain(activity, ad);
        // The current screen is finished after the home screen is started, so Back does not return
        // to it.
        activity.finish();
    }

    public static void openResetPassword(Activity activity, String phone) {
        Intent intent = new Intent(activity, ActivityResetPwd.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    /**
     * 网页（协议、广告）
     *
     * @param params 附加的请求头，可为 null
     */
    public static void openWebPage(Activity activity, String url, String title, HashMap params) {
        Intent intent = new Intent(activity, ActivityWebPage.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A HashMap is Serializable, so it travels as a serializable extra; the extra is left out
        // entirely when params is null.
        if (params != null) {
            intent.putExtra("params", params);
        }
        activity.startActivity(intent);
    }

    // ---------- 设置 ----------

    public static void openSettings(Activity activity) {
        // Each settings screen opens with no extras and no result expected.
        open(activity, ActivitySetting.class);
    }

    public static void openModifyPwd(Activity activity) {
        open(activity, ActivityModifyPwd.class);
    }

    public static void openServiceTime(Activity activity) {
        open(activity, ActivityServiceTime.class);
    }

    public static void openNotifySwitch(Activity activity) {
        open(activity, ActivityNotifySwith.class);
    }

    public static void openAbout(Activity activity) {
        open(activity, ActivityAboutUS.class);
    }

    public static void openFeedback(Activity activity) {
        open(activity, ActivityFeedback.class);
    }

    public static void openAccountList(Activity activity) {
        open(activity, ActivityListAccount.class);
    }

    // ---------- 盒子配网 ----------

    public static void openNetConfig(Activity activity, String mac) {
        // Opened for result, with the box MAC in the "mac" extra.
        Intent intent = new Intent(activity, ActivityChoiceSetNet.class);
        intent.putExtra("mac", mac);
        openForResult(activity, intent);
    }

    public static void toWifiSetting(Activity activity, String mac, String ssid, String pass) {
        // The WiFi and light setup screens get the same three extras from setNetIntent.
        openForResult(activity, setNetIntent(activity, ActivitySetNetWiFi.class, mac, ssid, pass));
    }

    public static void toLightSetting(Activity activity, String mac, String ssid, String pass) {
        openForResult(activity, setNetIntent(activity, ActivitySetNetLight.class, mac, ssid, pass));
    }

    private static Intent setNetIntent(Activity activity, Class<?> cls, String mac, String ssid, String pass) {
        // Builds the Intent with the three string extras under the keys mac, ssid and pass.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("mac", mac);
        intent.putExtra("ssid", ssid);
        intent.putExtra("pass", pass);
        return intent;
    }

    // ---------- 扫码 / 相册 / 选择 ----------

    public static void openScanner(Activity activity, int requestCode, String tips) {
        Intent intent = new Intent(activity, ActivityScanCapture.class);
        intent.putExtra("tips", tips);
        // Uses the caller's request code instead of the common one, so the result reaches the
        // caller's own handling for that code.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCapture(Activity activity, int requestCode, String tips) {
        // Same as openScanner.
        openScanner(activity, requestCode, tips);
    }

    /**
     * 系统相册选图，结果在 onCommonResult 的 data.getData()
     */
    public static void openAlbum(Activity activity) {
        // Opens the system picker on external images; the chosen item's Uri comes back in the
        // result data.
        openForResult(activity, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    public static void openDatePicker(Activity activity) {
        // The date and area pickers also report through the common request code.
        openForResult(activity, new Intent(activity, ActivityCalendarChoice.class));
    }

    public static void openAreaPicker(Activity activity) {
        openForResult(activity, new Intent(activity, ActivityPopChoiceAreas.class));
    }

    // ---------- 店铺 ----------

    public static void openQrCode(Activity activity, String password) {
        Intent intent = new Intent(activity, ActivityPopShopQrCode.class);
        // The password goes in the "password" extra of the QR code screen.
        intent.putExtra("password", password);
        activity.startActivity(intent);
    }

    public static void openSharePassword(Activity activity, String password) {
        // Same as openQrCode.
        openQrCode(activity, password);
    }

    public static void openShopDetail(Activity activity) {
        open(activity, ActivityShopInfo.class);
    }

    public static void openSwitchShop(Activity activity) {
        open(activity, ActivityListShop.class);
    }

    /**
     * 加入/恢复店铺，成功后首页在 onCommonResult 里刷新店铺
     */
    public static void openShopManage(Activity activity) {
        openForResult(activity, new Intent(activity, ActivityAddShop.class));
    }

    /**
     * 扫到品牌二维码后（品牌、渠道已存入 UserPrefs）新建店铺，成功后调用方在 onCommonResult 里刷新店铺
     */
    public static void openCreateStore(Activity activity) {
        // Shop joining and shop creation both return through the common request code.
        openForResult(activity, new Intent(activity, ActivityCreateStore.class));
    }

    public static void openMemberManager(Activity activity) {
        open(activity, ActivityListMember.class);
    }

    // ---------- 数据 ----------

    public static void openDataHistory(Activity activity) {
        // The data screens open with no extras and no result expected.
        open(activity, ActivityHisData.class);
    }

    public static void openDataBig(Activity activity) {
        open(activity, ActivityBigData.class);
    }

    public static void openDataSubmit(Activity activity) {
        open(activity, ActivityDataSubmit.class);
    }

    /**
     * 重新加载店铺数据（由首页的 ShopUtil.getShops 处理）
     */
    public static void refreshData(Activity activity) {
        // Posts true when no shop id is saved and false otherwise, tagged NOTIFY_GET_SHOPS for
        // EventBus subscribers.
        EventBus.getDefault().post(TextUtils.isEmpty(UserPrefs.getShopId()), "NOTIFY_GET_SHOPS");
    }

    // ---------- 盒子 / 消息 ----------

    /**
     * @param finish 是否关闭当前页
     */
    public static void openBoxManager(Activity activity, boolean finish) {
        open(activity, ActivityBoxList.class);
        // Finishing after the start removes the current screen from the back stack.
        if (finish) {
            activity.finish();
        }
    }

    /**
     * 离线消息的“进入”：到盒子列表
     */
    public static void openShop(Activity activity, boolean finish) {
        // Same as openBoxManager, with the same finish rule.
        openBoxManager(activity, finish);
    }

    public static void openNotify(Activity activity, boolean finish) {
        open(activity, ActivityListNotify.class);
        // Same finish rule as openBoxManager.
        if (finish) {
            activity.finish();
        }
    }

    public static void toNotifyList(Activity activity, boolean finish) {
        // Same as openNotify.
        openNotify(activity, finish);
    }

    public static void openWhitelist(Activity activity, String hwid) {
        Intent intent = new Intent(activity, ActivityListWhiteAddress.class);
        // The hwid value goes in the extra of the same name.
        intent.putExtra("hwid", hwid);
        activity.startActivity(intent);
    }
}
