/*
 * Tests the box management screens end to end, with the local clock pinned at 22:05 so the online
 * and offline states from the stub data stay fixed. Most tests log in as the owner, open the box
 * list and follow started intents into the property, whitelist, scanner and network-setup screens.
 * They check both the rendered rows and the box records stored on the stub server. Rows are read
 * by binding a fresh view holder from the list's adapter and joining every TextView's text. Scans
 * are simulated by granting camera permission, clicking and returning a result to the caller;
 * network-setup outcomes arrive as push_network messages, and the Album provider supplies a
 * picture path for gallery decoding.
 */
package com.ss.yutubox;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ss.yutubox.activity.ActivityBoxList;
import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityBoxProperty;
import com.ss.yutubox.activity.ActivityChoiceSetNet;
import com.ss.yutubox.activity.ActivityListWhiteAddress;
import com.ss.yutubox.activity.ActivityScanCapture;
import com.ss.yutubox.activity.ActivitySetNetLight;
import com.ss.yutubox.activity.ActivitySetNetWiFi;
import com.ss.yutubox.setnet.LightWaveView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

import igelinkstub.SmartConfig;
import unnamed.UserPrefs;
import unnamed.WifiSetupHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 盒子：列表与在线状态 (J21)、扫码添加 (J22)、摆放位置 (J23)、解绑 (J24)、白名单 (J25)、WiFi 配网 (J26)、光波配网 (J27)、扫码 (J36) */
public class BoxTest extends AppTest {
    /**
     * The owner's two boxes in the stub data, at positions 1 and 2 per the asserts below.
     */
    static final String BOX1 = "A0:B1:C2:00:00:01", BOX2 = "A0:B1:C2:00:00:02";

    /** 本地时间定在 22:05：data.json 里盒子1今天 21:59 有到访 → 通常在线，盒子2 最后到访 13:19 → 离线 */
    @BeforeClass
    public static void pinClock() {
        // Overloads the inherited pinClock(int, int). It runs once before this class's tests, and
        // AppTest.restoreClock undoes it afterwards.
        pinClock(22, 5);
    }

    static ActivityBoxList boxList() {
        ActivityHome home = loginOwner();
        home.findViewById(R.id.item_menu_box_manager).performClick();
        return next(home, ActivityBoxList.class);
    }

    static RecyclerView recycler(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** 列表第 i 行（由列表的 adapter 绑定，与何时重新布局无关） */
    static View item(RecyclerView rv, int i) {
        // Creates a holder of the view type for that position and binds it. The view is not
        // attached to the RecyclerView, but its listeners are the adapter's, so clicking it acts
        // like clicking the row.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    /** 列表第 i 行的文字 */
    static String row(RecyclerView rv, int i) {
        // Joins texts depth-first with a space after each and trims the last one, e.g.
        // "A0:B1:C2:00:00:01 位置1 在线".
        StringBuilder sb = new StringBuilder();
        texts(item(rv, i), sb);
        return sb.toString().trim();
    }

    static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    static void texts(View v, StringBuilder sb) {
        // Subclasses of TextView such as buttons and edit fields count too; any ViewGroup is
        // walked child by child.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** 打开扫码界面的点击，返回扫码界面的 intent（已给相机权限） */
    static Intent clickScan(Activity a, int id) {
        // Camera permission is granted first so the click goes straight on to the scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(id).performClick();
        idle();
        Intent scan;
        // Started intents without a component are consumed first; the click must have queued the
        // scanner's intent, because the loop does not check for null.
        do {
            scan = shadowOf(a).getNextStartedActivity();
        } while (scan.getComponent() == null);
        assertEquals(ActivityScanCapture.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    static void scanned(Activity a, Intent scan, String text) {
        // Returns the text as the scanner would, under "SCAN_RESULT", matched to the request
        // through the scan intent.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }

    @Test
    public void boxListShowsBoxesWithOnlineState() {
        ActivityHome home = loginOwner();
        TextView online = (TextView) home.findViewById(R.id.tv_menu_box_num);
        // Polled because the count is filled in from a server reply.
        waitFor(() -> "1".equals(online.getText().toString())); // 菜单上的在线盒子数：盒子1 21:59 有到访
        home.findViewById(R.id.item_menu_box_manager).performClick();
        RecyclerView rv = recycler(next(home, ActivityBoxList.class));
        assertEquals(2, rows(rv));
        assertEquals(BOX1 + " 位置1 在线", row(rv, 0));
        assertEquals(BOX2 + " 位置2 离线", row(rv, 1));
    }

    @Test
    public void scannedMacAddsBox() {
        ActivityBoxList list = boxList();
        RecyclerView rv = recycler(list);
        // The code is scanned as a lower-case bare MAC; the new row shows it upper-case with
        // colons, position 1 and offline, as there is no visit.
        scanned(list, clickScan(list, R.id.btn_add_box), "a0b1c2000009");
        waitFor(() -> rows(rv) == 3);
        assertEquals(str(R.string.toast_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals("A0:B1:C2:00:00:09 位置1 离线", row(rv, 2));
        assertEquals("10001", server.box("A0:B1:C2:00:00:09").get("shopid").getAsString());
    }

    @Test
    public void positionChanged() {
        ActivityBoxList list = boxList();
        RecyclerView rv = recycler(list);
        waitFor(() -> rows(rv) == 2);
        // The detached row runs the adapter's click listener, which opens the property screen.
        item(rv, 0).performClick();
        ActivityBoxProperty prop = next(list, ActivityBoxProperty.class);
        prop.findViewById(R.id.location_view_item_box_property_3).performClick();
        // Waits until both the server record and the list row show position 3, so the list
        // refreshes while the property screen is still open.
        waitFor(() -> "3".equals(server.box(BOX1).get("position").getAsString()) && row(rv, 0).contains("位置3"));
        prop.onBackPressed();
        // Going back reports RESULT_OK to the list.
        assertEquals(Activity.RESULT_OK, shadowOf(prop).getResultCode());
    }

    @Test
    public void boxUnbound() {
        ActivityBoxList list = boxList();
        RecyclerView rv = recycler(list);
        waitFor(() -> rows(rv) == 2);
        item(rv, 1).performClick();
        ActivityBoxProperty prop = next(list, ActivityBoxProperty.class);
        prop.findViewById(R.id.btn_box_property_unbind).performClick();
        // A successful unbind finishes the property screen and drops the list to one row.
        waitFor(() -> prop.isFinishing() && rows(rv) == 1);
        assertEquals("解绑成功!", ShadowToast.getTextOfLatestToast());
        assertNull(server.box(BOX2));
    }

    @Test
    public void whitelistAddTypedAndScannedAndDelete() {
        ActivityBoxList list = boxList();
        RecyclerView boxes = recycler(list);
        waitFor(() -> rows(boxes) == 2);
        item(boxes, 0).performClick();
        ActivityBoxProperty prop = next(list, ActivityBoxProperty.class);
        prop.findViewById(R.id.btn_box_property_white).performClick();
        ActivityListWhiteAddress white = next(prop, ActivityListWhiteAddress.class);
        RecyclerView rv = recycler(white);
        waitFor(() -> rows(rv) == 1);
        assertEquals("5C:E0:11:22:33:44", row(rv, 0));

        ((EditText) white.findViewById(R.id.et_white_mac)).setText("5c:e0:11:22:33:55");
        // The typed MAC is lower-case; the server stores it upper-case with a "|0" suffix, as the
        // assert below shows.
        white.findViewById(R.id.next_setp_layout).performClick();
        waitFor(() -> white(2));
        scanned(white, clickScan(white, R.id.btn_white_scan), "5CE011223366");
        waitFor(() -> white(3));
        // The server keeps entries in the order they were added.
        assertEquals("[\"5C:E0:11:22:33:44|0\",\"5C:E0:11:22:33:55|0\",\"5C:E0:11:22:33:66|0\"]", server.box(BOX1).get("white").toString());

        View pressed = item(rv, 1);
        // Detached views get no touch events, so the long-click listener is called directly.
        // Confirming in the latest dialog deletes the second entry.
        shadowOf(pressed).getOnLongClickListener().onLongClick(pressed);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor(() -> white(2));
        assertEquals("[\"5C:E0:11:22:33:44|0\",\"5C:E0:11:22:33:66|0\"]", server.box(BOX1).get("white").toString());
        assertEquals("5C:E0:11:22:33:66", row(rv, 1));

        // 相机权限的请求被打断（结果为空）
        white.onRequestPermissionsResult(4, new String[0], new int[0]);
        assertEquals(str(R.string.toast_can_not_open_camera), toast());
    }

    /**
     * Number of entries in box 1's whitelist on the server.
     */
    static boolean white(int n) {
        return server.box(BOX1).getAsJsonArray("white").size() == n;
    }

    /** 手机连着 WiFi ssid */
    static void wifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        // Marks a connected network of WiFi type as the active one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set in quotes as Android reports it; the check at the end of choiceSetNet
        // expects the choice screen to show it without them.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** 盒子列表 → 扫码配网 → 选择配网方式，填好密码 */
    static ActivityChoiceSetNet choiceSetNet(String mac) {
        wifi("ShopWiFi");
        ActivityBoxList list = boxList();
        // The scanned code is the MAC with its colons removed.
        scanned(list, clickScan(list, R.id.btn_set_net), mac.replace(":", ""));
        ActivityChoiceSetNet choice = next(list, ActivityChoiceSetNet.class);
        assertEquals("ShopWiFi", ((TextView) choice.findViewById(R.id.btn_set_net_ssid)).getText().toString());
        ((EditText) choice.findViewById(R.id.et_set_net_pass)).setText("pass1234");
        return choice;
    }

    /** 配网向导的下一步（ButterKnife 的点击防抖：每次点击后跑一下主线程） */
    static void next(Activity a) {
        a.findViewById(R.id.btn_set_net_next).performClick();
        idle();
    }

    /**
     * Builds a push_network message. In these tests type 1 leads to success (onAlready, success
     * toast) and type 2 to the failure view.
     */
    static String network(String mac, int type) {
        return "{\"action\":\"push_network\",\"mac\":\"" + mac + "\",\"type\":" + type + "}";
    }

    @Test
    public void wifiSmartConfigSucceedsOrFails() {
        ActivityChoiceSetNet choice = choiceSetNet(BOX2);
        choice.findViewById(R.id.btn_set_net_wifi).performClick();
        ActivitySetNetWiFi wifi = next(choice, ActivitySetNetWiFi.class);
        // Two taps move through the wizard pages before sending starts.
        next(wifi);
        next(wifi);
        waitFor(() -> SmartConfig.sending);
        assertEquals("ShopWiFi", SmartConfig.ssid);
        assertEquals("pass1234", SmartConfig.password);
        // Before sending, the app has reported the box's MAC to the server.
        assertEquals(BOX2, server.networks().get(0).get("mac").getAsString());

        push(network(BOX2, 1));
        // The success push stops the SmartConfig sending at once.
        assertFalse(SmartConfig.sending);
        assertEquals(str(R.string.toast_set_net_success_box), ShadowToast.getTextOfLatestToast());
        // The screen finishes after a delay, so the fake clock is moved on 2 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(wifi.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wifi).getResultCode());

        // A second screen is built from the same intent to run the failure path.
        ActivitySetNetWiFi again = Robolectric.buildActivity(ActivitySetNetWiFi.class, wifi.getIntent()).setup().get();
        next(again);
        next(again);
        waitFor(() -> SmartConfig.sending);
        push(network(BOX2, 2));
        // Type 2 shows the failure layout and keeps the screen open.
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_set_net_fail).getVisibility());
        assertFalse(again.isFinishing());
    }

    @Test
    public void lightWaveFlashesUntilBoxIsOnline() throws Exception {
        // Brightness 100 with mode 1 (automatic) is the state the light screen must restore when
        // it is destroyed.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        ActivityChoiceSetNet choice = choiceSetNet(BOX1);
        choice.findViewById(R.id.btn_set_net_light).performClick();
        Intent intent = shadowOf(choice).getNextStartedActivity();
        ActivityController<ActivitySetNetLight> c = Robolectric.buildActivity(ActivitySetNetLight.class, intent).setup();
        ActivitySetNetLight light = c.get();
        // While it flashes, the screen is forced to full brightness.
        assertEquals(1f, light.getWindow().getAttributes().screenBrightness, 0.001);
        // Three taps through the wizard pages start the countdown.
        for (int i = 0; i < 3; i++) next(light);
        // idleFor moves the fake clock past the countdown so the wave view appears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // 5 秒倒计时
        LightWaveView wave = (LightWaveView) light.findViewById(R.id.light_wave_view);
        assertEquals(View.VISIBLE, wave.getVisibility());
        // The wave view draws the same frame that processData builds from the SSID and password.
        assertEquals(LightWaveView.processData("ShopWiFi", "pass1234"), field(wave, "data"));
        // The bits are drawn on their own thread, so the counter is polled until it passes the
        // first bit.
        waitFor(() -> (int) field(wave, "times") > 1); // 一位一位地刷屏
        waitFor(() -> !server.networks().isEmpty());
        assertEquals(BOX1, server.networks().get(0).get("mac").getAsString());

        push(network(BOX1, 1));
        // The success push ends the setup; the drawing thread must then stop within 2 seconds.
        assertFalse(WifiSetupHelper.running);
        ((Thread) field(wave, "mDrawThread")).join(2000);
        assertFalse(((Thread) field(wave, "mDrawThread")).isAlive());
        assertTrue(light.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(light).getResultCode());
        c.pause().stop().destroy();
        // After destroy, brightness returns to 100/255, about 0.392, and mode 1 is kept.
        assertEquals(100 / 255f, light.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals(1, Settings.System.getInt(light.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));

        // 闪屏中途离开：不再等这个盒子的结果
        ActivityController<ActivitySetNetLight> left = Robolectric.buildActivity(ActivitySetNetLight.class, intent).setup();
        for (int i = 0; i < 3; i++) next(left.get());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // While the screen is flashing, the setup is waiting for BOX1; destroying the screen
        // clears that.
        assertEquals(BOX1, WifiSetupHelper.mac);
        left.pause().stop().destroy();
        assertNull(WifiSetupHelper.mac);
    }

    /**
     * Looks only in the object's own class, not its superclasses; see field2.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** 相册：MediaStore 的 DATA 列给出图片的路径 */
    public static class Album extends ContentProvider {
        /**
         * Static, and set by the test before the scanner queries the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row in the "_data" column, the column MediaStore uses for a file path.
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void scannerDecodesAlbumPictureAndPreviewsCamera() throws Exception {
        // Encodes the MAC text as a 300x300 QR code; set modules become black pixels (0) and the
        // rest white.
        BitMatrix m = new QRCodeWriter().encode("A0B1C2000009", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", png);
        Album.path = png.getAbsolutePath();
        Robolectric.setupContentProvider(Album.class, "media");
        // The login flags are set directly, with no login screens.
        UserPrefs.setSession("s");
        UserPrefs.setLogin(true);

        ActivityScanCapture scan = Robolectric.buildActivity(ActivityScanCapture.class,
                new Intent().putExtra("tips", "扫描盒子上的二维码")).setup().get();
        assertEquals("扫描盒子上的二维码", ((TextView) scan.findViewById(R.id.tv_scan_tips2)).getText().toString());
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no real surface, so the holder's callbacks are called by hand to
        // start the camera preview.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(holder);
        // The camera is a field of the scanner's superclass, hence field2.
        Camera camera = (Camera) field2(scan, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());

        // The button starts an ACTION_PICK. The returned media URI is resolved to the PNG path
        // through Album, decoded, and the screen finishes with SCAN_RESULT.
        scan.findViewById(R.id.next_setp_layout).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertTrue(scan.isFinishing());
        assertEquals("A0B1C2000009", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));

        // 在后台 5 分钟以上再回来：重新取门店数据，回到首页
        loginOwner();
        ActivityController<ActivityScanCapture> back = Robolectric.buildActivity(ActivityScanCapture.class).setup();
        back.pause();
        // Sets the saved time six minutes back while paused, so resume sees a gap of more than
        // five minutes.
        UserPrefs.saveTime(System.currentTimeMillis() - 6 * 60 * 1000L);
        back.resume();
        waitFor(back.get()::isFinishing);
    }

    /** 父类的私有字段 */
    static Object field2(Object o, String name) throws Exception {
        // Goes up exactly one class level; a field declared higher up throws NoSuchFieldException.
        Field f = o.getClass().getSuperclass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
