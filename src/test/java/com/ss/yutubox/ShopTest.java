/*
 * Robolectric tests for shop flows. They cover switching shops with search and a region filter,
 * joining by scanning a shop QR, restoring a shop from a QR without an id, and creating one after
 * a brand QR. They also cover shop details and the join QR image, a clerk leaving, member listing
 * with removal and transfer, and the service period with its hotline call. Static helpers grant
 * permissions, read members, register and log in a user without a shop, feed scan results, open
 * for-result screens, drag wheels, lay out list rows and confirm dialogs, and ShopRulesTest reuses
 * several. Server state is set through api calls before the UI is driven.
 */
package com.ss.yutubox;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ss.yutubox.activity.ActivityAddShop;
import com.ss.yutubox.activity.ActivityCreateStore;
import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityListMember;
import com.ss.yutubox.activity.ActivityListShop;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.activity.ActivityPopShopQrCode;
import com.ss.yutubox.activity.ActivityScanCapture;
import com.ss.yutubox.activity.ActivityServiceTime;
import com.ss.yutubox.activity.ActivitySetting;
import com.ss.yutubox.activity.ActivityShopInfo;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.ui.ViewEditLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 门店：切换 (J12)、扫码加入/恢复/新建 (J13-J15)、详情与二维码 (J16-J17)、解绑与成员 (J18-J19)、服务期 (J20) */
public class ShopTest extends AppTest {
    /**
     * A phone registered during tests that starts with no shop until a test binds one.
     */
    static final String NEW = "13700000000";

    static void grant(String permission) {
        // Permissions are granted on the application, so every activity built afterwards sees them
        // as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /** 服务器上门店的成员: 手机号 -> 角色 */
    static Map<String, Integer> members(String shopid) {
        Map<String, Integer> m = new HashMap<>();
        JsonObject r = api(session(OWNER), "action", "list_user", "shopid", shopid);
        // An empty map comes back when the reply has no users field, for example after a shop is
        // dissolved. Role values seen in the tests are 0 for a new joiner, 1 for the account that
        // received an admin_transfer and 2 for the previous owner.
        if (r.has("users")) for (JsonElement u : r.getAsJsonArray("users")) m.put(u.getAsJsonObject().get("phone").getAsString(), u.getAsJsonObject().get("admin").getAsInt());
        return m;
    }

    /** 注册一个没有门店的新用户（密码 123456），从登录页登录，等首页显示“无店铺” */
    static ActivityHome loginNewUser() {
        // A verification code is requested first, and registration then uses the code the test
        // server last issued for NEW together with the fixed password value.
        api("", "action", "get_code", "phone", NEW, "type", "1");
        api("", "action", "send_user", "phone", NEW, "code", server.lastCode(NEW), "password", "e14fcd72fc01736928c70c08a0328de5");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((ViewEditLogin) login.findViewById(R.id.edit_login_phone)).setContentText(NEW);
        ((ViewEditLogin) login.findViewById(R.id.edit_login_pass)).setContentText(PASSWORD);
        click(login, R.id.btn_login);
        // Login finishes asynchronously, so home is taken only after it is stored. Home is
        // returned once the no-shop toast appears, meaning the shop list came back empty.
        waitFor(UserPrefs::isLogin);
        ActivityHome home = next(login, ActivityHome.class);
        waitFor(() -> home.getString(R.string.toast_tips_no_shop).equals(toast()));
        return home;
    }

    /** 扫码页（相机）以 RESULT_OK 和 SCAN_RESULT 返回 qr */
    static void scanned(Activity a, String qr) {
        // Asserts that the next for-result start is the scanner, then answers that request with
        // RESULT_OK and qr in the SCAN_RESULT extra.
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActivityScanCapture.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));
    }

    /** 打开 from 为结果启动的下一个界面 */
    static <T extends Activity> T nextForResult(Activity from, Class<T> type, Intent[] request) {
        // request works as an out-parameter: the caller keeps the request intent and passes it
        // back through receiveResult when the child finishes.
        request[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, request[0]).setup().get();
    }

    /** 把滚轮慢慢拖动 rows 行（松手后停稳回调选中） */
    static void spin(View wheel, int rows) {
        // h is taken as one row, twice the standard text size. Pressing at 8h and moving to (8 -
        // rows)h drags by rows rows, so rows 3 moves the pointer from 8h to 5h.
        int h = (int) (wheel.getResources().getDimension(R.dimen.text_size_standard) * 2);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 8 * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, (8 - rows) * h, 0));
        // Holding still for 800 ms before lifting keeps the release speed low, so the wheel stops
        // where it was dragged.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 10, (8 - rows) * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, (8 - rows) * h, 0));
        // Advancing the main looper 500 ms lets the wheel settle and run its selection callback.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** 列表第 i 行 */
    static View row(Activity a, int i) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        // The list is measured and laid out at 1080x1920 before asking for a view holder.
        // findViewHolderForAdapterPosition returns null for rows that were not laid out, so i must
        // be a row that fits on that screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void confirmDialog() {
        // Presses confirm on whichever dialog was shown last.
        click(ShadowDialog.getLatestDialog(), R.id.btn_dialog_confirm);
    }

    @Test
    public void switchShopAfterSearchAndRegionFilter() {
        // 店主把老街店转给店员后，在老街店是管理员
        String s = session(CLERK);
        // The clerk joins 10002 with its password, then the owner transfers 10002 to the clerk.
        // That leaves the owner an admin in 10002 but still owner of 10001.
        api(s, "action", "bind_shop", "shopid", "10002", "password", "113355");
        api(session(OWNER), "action", "admin_transfer", "shopid", "10002", "phone", CLERK);
        ActivityHome home = loginOwner();
        // The admin menu stays hidden while the current shop is 10001.
        assertEquals(View.GONE, home.findViewById(R.id.layout_menu_admin).getVisibility());
        waitFor(() -> text(home, R.id.title).equals("示例门店") && UserPrefs.getLatitude().equals("23.1246"));
        click(home, R.id.item_menu_switch_shop);
        ActivityListShop list = next(home, ActivityListShop.class);
        // Both shops are listed.
        assertEquals("2", text(list, R.id.tv_list_num));

        // Search filters by name as the text changes. A partial name leaves one row, and a name
        // with no match shows the no-result view.
        click(list, R.id.next_setp_layout);
        ((EditText) list.findViewById(R.id.et_search)).setText("老街");
        assertEquals("1", text(list, R.id.tv_list_num));
        ((EditText) list.findViewById(R.id.et_search)).setText("无此店");
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_search_no_result).getVisibility());
        click(list, R.id.btn_search_cancel);

        click(list, R.id.btn_list_choice);
        // Moving the province wheel one row and the city wheel one row selects 广东省-深圳市 with all
        // districts, which leaves only 老街店.
        spin(list.findViewById(R.id.wheel_province), 1);
        spin(list.findViewById(R.id.wheel_city), 1);
        click(list, R.id.btn_confirm);
        assertEquals("1", text(list, R.id.tv_list_num));
        assertEquals("广东省-深圳市-全部", text(list, R.id.tv_list_tips));
        View shop = row(list, 0);
        assertEquals("老街店", ((TextView) shop.findViewById(R.id.tv_item_shop_name)).getText().toString());

        // Tapping the row finishes the list and switches home to 10002, where the admin menu
        // appears. The out-of-date service toast follows the switch.
        shop.performClick();
        assertTrue(list.isFinishing());
        waitFor(() -> text(home, R.id.title).equals("老街店") && text(home, R.id.tv_menu_shop).equals("老街店"));
        assertEquals("10002", UserPrefs.getShopId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_menu_admin).getVisibility());
        waitFor(() -> home.getString(R.string.toast_tips_service_out_date).equals(toast()));
    }

    @Test
    public void newUserJoinsShopByScanningItsQr() {
        grant(Manifest.permission.CAMERA);
        ActivityHome home = loginNewUser();
        // A user with no shop sees the no-shop layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_home_no_shop).getVisibility());
        click(home, R.id.btn_home_shop_qrcode);
        // Scanning a shop QR with the right password joins the user as role 0, so the owner menu
        // stays hidden.
        scanned(home, "{\"shopid\":\"10001\",\"password\":\"886655\",\"phone\":\"13800000000\"}");
        waitFor(() -> text(home, R.id.title).equals("示例门店"));
        assertTrue(ShadowToast.showedToast("加入店铺成功!"));
        assertEquals("10001", UserPrefs.getShopId());
        assertEquals(View.GONE, home.findViewById(R.id.layout_menu_owner).getVisibility());
        assertEquals(Integer.valueOf(0), members("10001").get(NEW));
    }

    @Test
    public void restoreShopFromQrWithoutId() {
        grant(Manifest.permission.CAMERA);
        ActivityHome home = loginOwner();
        click(home, R.id.item_menu_add_shop);
        Intent[] request = new Intent[1];
        // Add shop is started for result from home, and the request is kept so its result can be
        // handed back to home below.
        ActivityAddShop add = nextForResult(home, ActivityAddShop.class, request);
        click(add, R.id.btn_home_shop_qrcode);
        // The QR has no shopid but does hold name, brand, channel and address, so the server
        // creates the shop as 10003. Its brand name is filled from brandid b001 rather than taken
        // from the QR.
        scanned(add, "{\"shop\":\"河畔店\",\"channelid\":\"c001\",\"brandid\":\"b001\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\",\"address\":\"北山街1号\"}");
        waitFor(add::isFinishing);
        assertEquals("恢复店铺成功!", toast());
        // The result is passed back by hand. Home then stores the third shop but keeps its current
        // shop and title.
        shadowOf(home).receiveResult(request[0], shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> DBHelperGehuo.getShopInfoDao().count() == 3);
        ShopInfo restored = DBHelperGehuo.getShopInfoDao().load("10003");
        assertEquals("河畔店 示例品牌 浙江省杭州市西湖区 北山街1号 1", restored.getShop() + " " + restored.getBrand() + " "
                + restored.getProvince() + restored.getCity() + restored.getArea() + " " + restored.getAddress() + " " + restored.getAdmin());
        assertEquals("示例门店", text(home, R.id.title));
    }

    @Test
    public void createShopAfterBrandQr() {
        grant(Manifest.permission.CAMERA);
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityHome home = loginNewUser();
        click(home, R.id.item_menu_add_shop);
        // A brand QR scanned from the menu opens the create screen, which shows that brand name
        // and the user's phone.
        scanned(home, "{\"brandId\":\"b002\",\"channelId\":\"c002\",\"brandName\":\"连锁便利\"}");
        Intent[] request = new Intent[1];
        ActivityCreateStore create = nextForResult(home, ActivityCreateStore.class, request);
        assertEquals("连锁便利", text(create, R.id.tv_create_brand));
        assertEquals(NEW, text(create, R.id.tv_create_phone));

        click(create, R.id.btn_create_area);
        // A manual pick of three rows on the province wheel and one on the district wheel gives
        // 浙江省-杭州市-西湖区.
        spin(create.findViewById(R.id.wheel_province), 3);
        spin(create.findViewById(R.id.wheel_area), 1);
        click(create, R.id.btn_confirm);
        assertEquals("浙江省-杭州市-西湖区", text(create, R.id.tv_create_area));

        UserPrefs.setLocation("22.54,113.93");
        // Locating afterwards replaces the manual pick with the area resolved from the stored
        // coordinates, 22.54,113.93.
        click(create, R.id.btn_create_area_local);
        waitFor(() -> text(create, R.id.tv_create_area).equals("广东省-深圳市-南山区"));
        ((EditText) create.findViewById(R.id.et_create_name)).setText("科技园店");
        ((EditText) create.findViewById(R.id.et_create_address)).setText("科苑路2号");
        // Submitting creates the shop with the creator at role 1. Home switches to it only after
        // the result is delivered.
        click(create, R.id.btn_create_submit);
        waitFor(create::isFinishing);
        assertEquals("创建店铺成功!", toast());
        shadowOf(home).receiveResult(request[0], shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        waitFor(() -> text(home, R.id.title).equals("科技园店"));
        ShopInfo shop = DBHelperGehuo.getShopInfoDao().load(UserPrefs.getShopId());
        assertEquals("连锁便利 广东省深圳市南山区 科苑路2号 1", shop.getBrand() + " " + shop.getProvince() + shop.getCity()
                + shop.getArea() + " " + shop.getAddress() + " " + shop.getAdmin());
    }

    @Test
    public void shopDetails() {
        ActivityHome home = loginOwner();
        click(home, R.id.btn_menu_shop_detail);
        ActivityShopInfo info = next(home, ActivityShopInfo.class);
        // The area field joins province, city and district without separators, and the phone shown
        // is the owner's.
        assertEquals("广东省广州市天河区|天河路100号|示例品牌|示例门店|" + OWNER, text(info, R.id.tv_shop_info_area) + "|"
                + text(info, R.id.tv_shop_info_address) + "|" + text(info, R.id.tv_shop_info_brand) + "|"
                + text(info, R.id.tv_shop_info_shop) + "|" + text(info, R.id.tv_shop_info_phone));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_shop_info_unbind).getVisibility());
        click(info, R.id.btn_shop_info_qrcode);
        // The QR button starts its screen only after an asynchronous step, so the test waits until
        // an activity has been started.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        next(info, ActivityPopShopQrCode.class);
    }

    @Test
    public void joinQrCodeDecodesToShopPassword() throws Exception {
        ActivityHome home = loginOwner();
        click(home, R.id.btn_menu_qr_code);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityPopShopQrCode pop = next(home, ActivityPopShopQrCode.class);
        assertEquals("示例品牌 示例门店", text(pop, R.id.tv_pop_brand) + " " + text(pop, R.id.tv_pop_shop));
        // The bitmap is copied into ARGB pixels and decoded with ZXing. This shows the image holds
        // readable JSON.
        Bitmap bm = ((BitmapDrawable) ((ImageView) pop.findViewById(R.id.iv_shop_qrcode)).getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        JsonObject qr = JsonParser.parseString(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, px)))).getText()).getAsJsonObject();
        // The password in the QR must equal the one the server returns for pass_shop, along with
        // the shop id and the owner's phone.
        String pass = api(UserPrefs.getSession(), "action", "pass_shop", "shopid", "10001").get("password").getAsString();
        assertEquals("10001 " + pass + " " + OWNER, qr.get("shopid").getAsString() + " " + qr.get("password").getAsString()
                + " " + qr.get("phone").getAsString());
        // Tapping the background closes the pop-up.
        click(pop, R.id.bg_shop_qrcode);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void clerkLeavesShop() {
        ActivityHome home = login(CLERK, PASSWORD);
        click(home, R.id.btn_menu_shop_detail);
        ActivityShopInfo info = next(home, ActivityShopInfo.class);
        // Clerks don't get the QR button on shop info.
        assertEquals(View.GONE, info.findViewById(R.id.btn_shop_info_qrcode).getVisibility());
        // Confirming the unbind finishes the info screen and returns home to the no-shop state
        // with an empty shop id. The clerk is also removed on the server.
        click(info, R.id.btn_shop_info_unbind);
        confirmDialog();
        waitFor(info::isFinishing);
        assertTrue(ShadowToast.showedToast("解绑成功!"));
        waitFor(() -> text(home, R.id.title).equals("无店铺") && home.getString(R.string.toast_tips_no_shop).equals(toast()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_home_no_shop).getVisibility());
        assertEquals("", UserPrefs.getShopId());
        assertFalse(members("10001").containsKey(CLERK));
    }

    @Test
    public void membersListedWithRolesThenRemoveAndTransfer() {
        // NEW registers and joins 10001 through the api, so the owner's member list shows three
        // rows.
        api("", "action", "get_code", "phone", NEW, "type", "1");
        api("", "action", "send_user", "phone", NEW, "code", server.lastCode(NEW), "password", "e14fcd72fc01736928c70c08a0328de5");
        String s = session(NEW);
        api(s, "action", "bind_shop", "shopid", "10001", "password", "886655");

        ActivityHome home = loginOwner();
        // 店长的菜单里有成员管理（收起的抽屉本身不可见）
        for (View p = home.findViewById(R.id.item_menu_member_manager); p.getParent() != home.findViewById(R.id.drawer_layout); p = (View) p.getParent()) {
            assertEquals(View.VISIBLE, p.getVisibility());
        }
        click(home, R.id.item_menu_member_manager);
        ActivityListMember list = next(home, ActivityListMember.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        // Rows are expected in the order owner, clerk, new user.
        String[] phones = {OWNER, CLERK, NEW};
        for (int i = 0; i < 3; i++) {
            assertEquals(phones[i], ((TextView) row(list, i).findViewById(R.id.tv_item_member_phone)).getText().toString());
            assertEquals("示例门店", ((TextView) row(list, i).findViewById(R.id.tv_item_member_shop_name)).getText().toString());
        }
        // Role icons are checked by the resource id each drawable was created from.
        assertEquals(R.mipmap.ic_member_management_shopowner, shadowOf(((ImageView) row(list, 0).findViewById(R.id.iv_item_role)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_member_management_clerk, shadowOf(((ImageView) row(list, 1).findViewById(R.id.iv_item_role)).getDrawable()).getCreatedFromResId());

        // Long-pressing the third row, choosing delete and confirming closes the list and removes
        // NEW on the server.
        row(list, 2).performLongClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_pop_del);
        confirmDialog();
        waitFor(list::isFinishing);
        assertFalse(members("10001").containsKey(NEW));

        click(home, R.id.item_menu_member_manager);
        ActivityListMember again = next(home, ActivityListMember.class);
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        // After NEW is removed, the clerk is the second of two rows. Transferring to it makes
        // CLERK role 1 and the owner role 2.
        row(again, 1).performLongClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn_pop_tran);
        confirmDialog();
        waitFor(again::isFinishing);
        assertEquals("转让成功!", toast());
        Map<String, Integer> m = members("10001");
        assertEquals(Integer.valueOf(1), m.get(CLERK));
        assertEquals(Integer.valueOf(2), m.get(OWNER));
    }

    @Test
    public void servicePeriodAndHotline() {
        grant(Manifest.permission.CALL_PHONE);
        ActivityHome home = loginOwner();
        click(home, R.id.btn_menu_setting);
        ActivitySetting setting = next(home, ActivitySetting.class);
        click(setting, R.id.item_setting_service_time);
        ActivityServiceTime time = next(setting, ActivityServiceTime.class);
        // Start and end are compared as one string joined by a dash.
        assertEquals("20260101-20271231", text(time, R.id.tv_service_start) + "-" + text(time, R.id.tv_service_end));
        click(time, R.id.btn_service_phone);
        // With CALL_PHONE granted, the hotline button starts ACTION_CALL with a tel: URI as its
        // next intent.
        Intent call = shadowOf(time).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getDataString());
    }
}
