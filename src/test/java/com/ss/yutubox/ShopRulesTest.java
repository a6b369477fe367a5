/*
 * Robolectric tests for shop rules. They cover how AddShopUtil and ActivityAddShop treat scanned
 * QR text, which shop stays current after a refresh, what clerks and admins can reach, an owner
 * leaving the last shop, the checks on store creation and the call permission for the hotline. QR
 * text can mean join, already bound, wrong password, brand or unrecognised. Tests change server
 * state through api calls, then trigger Navigator.refreshData or the NOTIFY_GET_SHOPS event, and
 * wait for the home screen, UserPrefs and the shop table to follow.
 */
package com.ss.yutubox;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ss.yutubox.activity.ActivityAddShop;
import com.ss.yutubox.activity.ActivityCreateStore;
import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityListMember;
import com.ss.yutubox.activity.ActivityPopShopQrCode;
import com.ss.yutubox.activity.ActivityServiceTime;
import com.ss.yutubox.activity.ActivityShopInfo;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.utils.AddShopUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;
import unnamed.UserPrefs;

import static com.ss.yutubox.ShopTest.confirmDialog;
import static com.ss.yutubox.ShopTest.grant;
import static com.ss.yutubox.ShopTest.members;
import static com.ss.yutubox.ShopTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 门店规则：二维码解析（加入/恢复/品牌/无法识别）、当前门店的选择、角色限制、新建门店的校验、客服电话权限 */
public class ShopRulesTest extends AppTest {

    static int shopsOnServer() {
        // Counts the shops the current session has on the server. It confirms that a rejected or
        // repeated join left the count at two.
        return api(UserPrefs.getSession(), "action", "get_shops").getAsJsonArray("shops").size();
    }

    @Test
    public void homeQrParsing() {
        ActivityHome home = loginOwner();
        String unknown = home.getString(R.string.toast_could_not_recognize_code);
        // Plain text, JSON without a shopid and JSON with a shopid but no password all give the
        // same unrecognised-code toast. Resetting toasts first makes each assertion see only its
        // own toast.
        for (String qr : new String[]{"not a qr of ours", "{\"phone\":\"13800000000\"}", "{\"shopid\":\"10002\"}"}) {
            ShadowToast.reset();
            AddShopUtil.anaQrCodeResult(qr, home);
            assertEquals(qr, unknown, toast());
        }
        ShadowToast.reset();
        // Empty text is ignored silently, with no toast at all.
        AddShopUtil.anaQrCodeResult("", home);
        assertNull(toast());
        // A wrong password and an already bound shop are answered by the server with message
        // toasts, hence the waits.
        AddShopUtil.anaQrCodeResult("{\"shopid\":\"10001\",\"password\":\"000000\"}", home);
        waitFor(() -> "门店口令错误，请重新扫码".equals(toast()));
        AddShopUtil.anaQrCodeResult("{\"shopid\":\"10001\",\"password\":\"886655\"}", home);
        waitFor(() -> "您已绑定该门店".equals(toast()));
        assertEquals(2, shopsOnServer());

        // A brand QR is handled even when it also holds shop fields. The brand id, channel id and
        // name go into UserPrefs, and ActivityCreateStore is started for result before this call
        // returns.
        AddShopUtil.anaQrCodeResult("{\"brandId\":\"b002\",\"channelId\":\"c002\",\"brandName\":\"连锁便利\",\"shopid\":\"10001\",\"password\":\"886655\"}", home);
        assertEquals("b002 c002 连锁便利", UserPrefs.getBrandId() + " " + UserPrefs.getChannelId() + " " + UserPrefs.getBrandName());
        Intent create = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ActivityCreateStore.class.getName(), create.getComponent().getClassName());
    }

    @Test
    public void addShopScreenKnowsNoBrandQr() {
        ActivityHome home = loginOwner();
        ActivityAddShop add = Robolectric.buildActivity(ActivityAddShop.class).setup().get();
        String unknown = home.getString(R.string.toast_could_not_recognize_code);
        // The add-shop screen's own parser rejects brand QR text that the home parser accepts. It
        // also rejects text that is not complete JSON.
        ActivityAddShop.anaQrCodeResult("{\"brandId\":\"b002\",\"channelId\":\"c002\",\"brandName\":\"连锁便利\"}", add);
        assertEquals(unknown, toast());
        ShadowToast.reset();
        ActivityAddShop.anaQrCodeResult("{\"shopid\":\"10001\"", add);
        assertEquals(unknown, toast());
        ActivityAddShop.anaQrCodeResult("{\"shopid\":\"10002\",\"password\":\"000000\"}", add);
        waitFor(() -> "门店口令错误，请重新扫码".equals(toast()));
        // After the server rejects the password, the add screen stays open and home starts no new
        // screen.
        assertFalse(add.isFinishing());
        assertNull(nextScreen(home));
    }

    @Test
    public void currentShopKeptWhenListedElseFirstElseNoShop() {
        ActivityHome home = loginOwner();
        UserPrefs.setShopId("10002");
        Navigator.refreshData(home);
        // A shop id the account still has is kept after the refresh. The latitude check shows the
        // shop_info request has also returned.
        waitFor(() -> text(home, R.id.title).equals("老街店") && UserPrefs.getLatitude().equals("22.5333")); // shop_info 也已回来
        assertEquals("10002", UserPrefs.getShopId());

        UserPrefs.setShopId("99999");
        // An id the account doesn't have falls back to the first listed shop, 10001, where the
        // owner menu shows.
        Navigator.refreshData(home);
        waitFor(() -> text(home, R.id.title).equals("示例门店") && UserPrefs.getLatitude().equals("23.1246"));
        assertEquals("10001", UserPrefs.getShopId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_menu_owner).getVisibility());

        for (String shop : new String[]{"10001", "10002"}) api(UserPrefs.getSession(), "action", "unbind_user", "shopid", shop, "phone", OWNER);
        ShadowToast.reset();
        // With the owner unbound from both shops on the server, this event makes home reload the
        // list and find it empty.
        org.simple.eventbus.EventBus.getDefault().post(true, "NOTIFY_GET_SHOPS");
        waitFor(() -> home.getString(R.string.toast_tips_no_shop).equals(toast()));
        // An empty list leaves the title at 无店铺, clears the stored shop id and empties the local
        // shop table. The no-shop layout then replaces the data layout.
        assertEquals("无店铺", text(home, R.id.title));
        assertEquals("", UserPrefs.getShopId());
        assertEquals(0, DBHelperGehuo.getShopInfoDao().count());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_home_no_shop).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_home_data).getVisibility());
    }

    @Test
    public void rolesGateQrCodeAndUnbind() {
        ActivityHome clerk = login(CLERK, PASSWORD);
        // A clerk is stopped at both QR entry points. The menu shows a toast and opens nothing,
        // and the shop info button shows the not-admin toast.
        click(clerk, R.id.btn_menu_qr_code);
        waitFor(() -> "只有店主或管理员可以查看门店二维码".equals(toast()));
        assertNull(nextScreen(clerk));
        click(clerk, R.id.btn_menu_shop_detail);
        ActivityShopInfo info = next(clerk, ActivityShopInfo.class);
        click(info, R.id.btn_shop_info_qrcode);
        assertEquals(clerk.getString(R.string.toast_not_shop_admin), toast());

        // Opening the QR screen directly without shop data shows an error toast and finishes it.
        ActivityPopShopQrCode pop = Robolectric.buildActivity(ActivityPopShopQrCode.class).setup().get();
        assertEquals("店铺信息有误!", toast());
        assertTrue(pop.isFinishing());

        // After admin is transferred to CLERK, the owner logs back in with role 2, which shows the
        // admin menu. The shop info screen then hides unbind but keeps the QR button.
        api(session(OWNER), "action", "admin_transfer", "shopid", "10001", "phone", CLERK);
        ActivityHome admin = loginOwner();
        waitFor(() -> UserPrefs.getRole() == 2 && admin.findViewById(R.id.layout_menu_admin).getVisibility() == View.VISIBLE);
        click(admin, R.id.btn_menu_shop_detail);
        ActivityShopInfo adminInfo = next(admin, ActivityShopInfo.class);
        assertEquals(View.GONE, adminInfo.findViewById(R.id.btn_shop_info_unbind).getVisibility());
        assertEquals(View.VISIBLE, adminInfo.findViewById(R.id.btn_shop_info_qrcode).getVisibility());
    }

    @Test
    public void ownerLeavingOnlyShopFromOwnRowDissolvesIt() {
        ActivityHome home = loginOwner();
        // Unbinding from 10002 leaves the owner with a single shop, so the shop table is expected
        // to drop to one row.
        api(UserPrefs.getSession(), "action", "unbind_user", "shopid", "10002", "phone", OWNER);
        Navigator.refreshData(home);
        waitFor(() -> DBHelperGehuo.getShopInfoDao().count() == 1);
        click(home, R.id.item_menu_member_manager);
        ActivityListMember list = next(home, ActivityListMember.class);
        waitFor(() -> ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        // Long-pressing the owner's own row, the first of two, and confirming dissolves the shop.
        // The list closes, home shows no shop and the server lists no members.
        row(list, 0).performLongClick();
        confirmDialog();
        waitFor(list::isFinishing);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.toast_unbind_success)));
        waitFor(() -> text(home, R.id.title).equals("无店铺"));
        assertTrue(members("10001").isEmpty());
    }

    @Test
    public void createStoreChecksFieldsBrandAndLocation() {
        // Toast texts are read from the application's resources, since no home activity is started
        // in this test.
        android.app.Application home = org.robolectric.RuntimeEnvironment.getApplication();
        ActivityCreateStore create = Robolectric.buildActivity(ActivityCreateStore.class).setup().get();
        // An empty form is refused first. The locate button without location permission only shows
        // the permission toast.
        click(create, R.id.btn_create_submit);
        assertEquals("请完善资料!", toast());
        click(create, R.id.btn_create_area_local);
        assertEquals(home.getString(R.string.toast_permission_location), toast());

        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission granted, an empty stored location fails at once with the GPS toast. A
        // string that isn't coordinates fails later, in the asynchronous lookup.
        UserPrefs.setLocation("");
        click(create, R.id.btn_create_area_local);
        assertEquals(home.getString(R.string.toast_fail_get_location_gps), toast());
        UserPrefs.setLocation("somewhere");
        click(create, R.id.btn_create_area_local);
        waitFor(() -> home.getString(R.string.toast_fail_get_location).equals(toast()));

        // Valid coordinates fill the area field. With name and address also set, submit is still
        // refused because no brand has been linked in this test.
        UserPrefs.setLocation("39.92,116.44");
        click(create, R.id.btn_create_area_local);
        waitFor(() -> text(create, R.id.tv_create_area).equals("北京市-北京市-朝阳区"));
        ((EditText) create.findViewById(R.id.et_create_name)).setText("朝阳店");
        ((EditText) create.findViewById(R.id.et_create_address)).setText("建国路1号");
        click(create, R.id.btn_create_submit);
        assertEquals("请先关联品牌!", toast());
    }

    @Test
    public void hotlineNeedsCallPermission() {
        loginOwner();
        ActivityServiceTime time = Robolectric.buildActivity(ActivityServiceTime.class).setup().get();
        // Without CALL_PHONE, the hotline button only shows a toast. The loop drains every started
        // intent and checks that none is a call.
        click(time, R.id.btn_service_phone);
        assertEquals(time.getString(R.string.toast_permission_call), toast());
        Intent next;
        while ((next = shadowOf(time).getNextStartedActivity()) != null) assertFalse(Intent.ACTION_CALL.equals(next.getAction()));
    }
}
