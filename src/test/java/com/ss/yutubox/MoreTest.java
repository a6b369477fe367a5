/*
 * Robolectric tests for features reached from the home screen. They cover offline alerts and the
 * unread dot, unbind and kick pushes, the notification switch, feedback, the about screen,
 * downloading and installing a newer package, picking an area by location or wheel, and uploading
 * crash logs. Static helpers build offline push JSON, locate and clear downloaded packages, align
 * external storage and find the next install intent, and MoreRulesTest reuses them. The database
 * keeps rows across tests in the JVM, so assertions compare against counts taken at the start
 * rather than fixed totals.
 */
package com.ss.yutubox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ss.yutubox.activity.ActivityAboutUS;
import com.ss.yutubox.activity.ActivityChoiceArea;
import com.ss.yutubox.activity.ActivityFeedback;
import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityListNotify;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.activity.ActivityNotifySwith;
import com.ss.yutubox.activity.ActivityPopChoiceAreas;
import com.ss.yutubox.activity.ActivitySetting;
import com.ss.yutubox.activity.ActivitySplash;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.OfflineInfoDao;
import com.ss.yutubox.utils.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import unnamed.CacheUtil;
import unnamed.FilePaths;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 提醒、通知开关、反馈、关于、升级、选择地区、错误日志上传 (jobs 31-35, 37, 38) */
public class MoreTest extends AppTest {

    /** 上个测试的界面仍在 activityList 里 (静态), 新进程里没有它们 */
    @Before
    public void freshActivityList() {
        sameExternalStorage();
    }

    /** FilePaths 在类加载时记下外部存储目录, Robolectric 每个测试换一个: 让 FileProvider 用同一个 */
    static void sameExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(new File(FilePaths.getAppDir()).getParentFile().toPath());
    }

    /** 上个测试下载的安装包 (外部存储目录在类加载时定下, 各测试共用) */
    static void noApk() {
        // The result of getAppDir is joined directly with "apk", so it must end with a separator.
        // listFiles returns null when the folder does not exist yet, and the loop guard handles
        // that case.
        File[] old = new File(FilePaths.getAppDir() + "apk").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    /**
     * BOX1 serves as the MAC in offline pushes for shop 10001. HWID2 is the key of a box row that
     * the tests expect to load into shop 10001.
     */
    static final String BOX1 = "A0:B1:C2:00:00:01", HWID2 = "YTA0B1C2000002";

    /**
     * Builds a push_offline_box message with one MAC and the current time. For example, shop
     * "20001", MAC "R1:00" and content "x" give
     * {"action":"push_offline_box","shopid":"20001","macs":["R1:00"],"content":"x","timestamp":now}.
     * Arguments are pasted in without escaping, so they must not contain quotes or backslashes.
     */
    static String offline(String shopid, String mac, String content) {
        return "{\"action\":\"push_offline_box\",\"shopid\":\"" + shopid + "\",\"macs\":[\"" + mac + "\"],\"content\":\""
                + content + "\",\"timestamp\":" + System.currentTimeMillis() + "}";
    }

    static File apk(int version) {
        // The path is the app dir, then apk/, then the app name, the version and .apk, so version
        // 2 gives apk/<app name>2.apk. Tests compare this name with the last path segment of the
        // install intent.
        return new File(FilePaths.getAppDir() + "apk/" + str(R.string.app_name) + version + ".apk");
    }

    /** 下一个被打开的非界面类 intent (如安装器) */
    static Intent nextView(Activity from) {
        Intent i;
        // The loop body is empty because the condition itself takes each started intent off the
        // queue until one has ACTION_VIEW. Null is returned once the queue is empty, and tests use
        // that to assert that nothing was opened.
        while ((i = shadowOf(from).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(i.getAction())) {
        }
        return i;
    }

    @Test
    public void offlineAlertsUnbindAndKick() throws Exception {
        ActivityHome home = loginOwner();
        // Waiting until HWID2 is stored under shop 10001 means a later unbind can be observed as
        // that shop id becoming empty.
        waitFor(() -> DBHelperGehuo.getBoxInfoDao().load(HWID2) != null && "10001".equals(DBHelperGehuo.getBoxInfoDao().load(HWID2).getShopid()));
        home.findViewById(R.id.btn_menu_notify).performClick();
        ActivityListNotify list = next(home, ActivityListNotify.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        int rows = rv.getAdapter().getItemCount();   // 数据库 (静态会话) 在同一 JVM 的测试间保留
        View dot = home.findViewById(R.id.view_menu_unread);
        // The dot starts hidden, and a single push must both add a row to the list already open
        // and show the dot.
        assertEquals(View.INVISIBLE, dot.getVisibility());

        push(offline("10001", BOX1, "收银台盒子离线"));
        assertEquals(rows + 1, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Opening the notify list again is what clears the unread flag.
        home.findViewById(R.id.btn_menu_notify).performClick();
        assertFalse(UserPrefs.hasUnread());   // 看过了：下次打开首页也不再有红点
        assertEquals("收银台盒子离线", DBHelperGehuo.getOfflineInfoDao().queryBuilder().where(OfflineInfoDao.Properties.Account.eq(OWNER))
                .orderDesc(OfflineInfoDao.Properties.Id).limit(1).unique().getContent());

        // 服务器上解绑了第二个盒子, 推送 push_unbind_box: 本地盒子表随之更新
        api(UserPrefs.getSession(), "action", "unbind_box", "shopid", "10001", "hwid", HWID2);
        push("{\"action\":\"push_unbind_box\",\"shopid\":\"10001\",\"hwid\":\"" + HWID2 + "\"}");
        // After the unbind, the box row stays in the table with an empty shop id instead of being
        // deleted.
        waitFor(() -> DBHelperGehuo.getBoxInfoDao().load(HWID2).getShopid().isEmpty());

        push("{\"action\":\"push_kick\"}");
        assertFalse(UserPrefs.isLogin());
        Intent i;
        // A kick clears the login and starts ActivityLogin. The loop skips intents without a
        // component or for other classes, so i is non-null only if the login screen was started.
        while ((i = shadowOf(home).getNextStartedActivity()) != null
                && (i.getComponent() == null || !ActivityLogin.class.getName().equals(i.getComponent().getClassName()))) {
        }
        assertNotNull(i);
    }

    @Test
    public void notifySwitchChangesServerFlag() {
        ActivityHome home = loginOwner();
        home.findViewById(R.id.btn_menu_setting).performClick();
        ActivitySetting setting = next(home, ActivitySetting.class);
        setting.findViewById(R.id.item_setting_notify).performClick();
        ActivityNotifySwith sw = next(setting, ActivityNotifySwith.class);
        // Tapping the checkbox turns off both the server flag for OWNER and UserPrefs.isNotify,
        // and a second tap turns both back on. The waits cover the request round trip.
        assertTrue(server.push(OWNER));
        sw.findViewById(R.id.cb_notify).performClick();
        waitFor(() -> !UserPrefs.isNotify());
        assertFalse(server.push(OWNER));
        assertFalse(sw.isChecked());
        sw.findViewById(R.id.cb_notify).performClick();
        waitFor(() -> UserPrefs.isNotify());
        assertTrue(server.push(OWNER));
    }

    @Test
    public void feedbackIsStored() {
        ActivityHome home = loginOwner();
        home.findViewById(R.id.btn_menu_feedback).performClick();
        ActivityFeedback fb = next(home, ActivityFeedback.class);
        fb.findViewById(R.id.btn_feedback_choice_type).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.radio_group_dialog);
        // The type dialog fills asynchronously, so the test waits for six radio buttons, and the
        // same six entries are cached under TypeDataModel.
        waitFor(() -> group.getChildCount() == 6);
        assertEquals(6, CacheUtil.getList("TypeDataModel").size());
        ((EditText) fb.findViewById(R.id.et_feedback)).setText("数据不准");
        fb.findViewById(R.id.btn_feedback).performClick();   // 未选类型
        idle();
        assertEquals(str(R.string.toast_choice_type_feedback), toast());

        ((RadioButton) group.getChildAt(1)).setChecked(true);
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        assertEquals("数据问题", text(fb, R.id.tv_feedback_type));
        fb.findViewById(R.id.btn_feedback).performClick();
        assertEquals(str(R.string.toast_success_feedback), toast());
        // The screen finishes as soon as submit is accepted, while the server's copy of the
        // feedback is awaited separately.
        assertTrue(fb.isFinishing());
        waitFor(() -> server.feedbacks().size() == 1);
        assertTrue(server.feedbacks().get(0), server.feedbacks().get(0).contains("数据不准"));
        assertTrue(server.feedbacks().get(0).contains("\"type_id\":2"));
    }

    @Test
    public void aboutShowsVersion() {
        ActivityHome home = loginOwner();
        home.findViewById(R.id.btn_menu_setting).performClick();
        ActivitySetting setting = next(home, ActivitySetting.class);
        setting.findViewById(R.id.item_setting_about).performClick();
        ActivityAboutUS about = next(setting, ActivityAboutUS.class);
        assertTrue(text(about, R.id.tv_about_version), text(about, R.id.tv_about_version).contains("1.0"));
    }

    @Test
    public void newVersionDownloadedAndInstalled() {
        noApk();
        server.setVersion(2, false);
        ActivityHome home = loginOwner();
        // Clearing old packages and offering version 2 before this splash start makes it download
        // the package. The wait ends when the file hash matches the stored MD5.
        Robolectric.buildActivity(ActivitySplash.class).setup();   // 下次启动
        waitFor(() -> apk(2).exists() && MD5Utils.MD5File(apk(2)).equals(UserPrefs.getNewApkMd5()));
        home.findViewById(R.id.btn_menu_setting).performClick();
        ActivitySetting setting = next(home, ActivitySetting.class);
        setting.findViewById(R.id.item_setting_update).performClick();
        // With a verified package on disk, the update item announces a new version and starts a
        // VIEW intent. That intent carries the package-archive MIME type and points at the same
        // file name.
        assertEquals(str(R.string.toast_version_new), toast());
        Intent install = nextView(setting);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk(2).getName(), install.getData().getLastPathSegment());
    }

    /**
     * Reads a TextView's text by id from a dialog.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void choiceAreaFromLocationAndPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Location permission plus a stored "lat,lng" string lets the area screen resolve its
        // starting place. Here 23.13,113.36 resolves to 广东省-广州市-天河区.
        UserPrefs.setLocation("23.13,113.36");
        ActivityChoiceArea area = Robolectric.buildActivity(ActivityChoiceArea.class).setup().get();
        waitFor(() -> text(area, R.id.tv_choice_area).equals("广东省-广州市-天河区"));

        area.findViewById(R.id.btn_choice_area).performClick();
        Intent pick = shadowOf(area).getNextStartedActivityForResult().intent;
        ActivityPopChoiceAreas picker = Robolectric.buildActivity(ActivityPopChoiceAreas.class, pick).setup().get();
        View wheel = picker.findViewById(R.id.wheel_province);
        // h is taken as one wheel row, twice the standard text size. Pressing at 8h and moving to
        // 4h drags the province wheel by four rows.
        int h = (int) (picker.getResources().getDimension(R.dimen.text_size_standard) * 2);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 8 * h, 0));
        // The pointer holds still at 4h for 800 ms before lifting, so the release speed is low and
        // the wheel stops where dragged. idleFor then lets it settle and report the selection.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 4 * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 10, 4 * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 4 * h, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        picker.findViewById(R.id.btn_confirm).performClick();
        // Results between activities are not delivered automatically here, so the picker's result
        // code and intent are passed back to the area screen by hand.
        shadowOf(area).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广东省-广州市-越秀区", text(area, R.id.tv_choice_area));
        // Leaving with back returns the chosen city and district as the extras "city" and "area".
        area.onBackPressed();
        Intent result = shadowOf(area).getResultIntent();
        assertEquals("广州市", result.getStringExtra("city"));
        assertEquals("越秀区", result.getStringExtra("area"));
    }

    @Test
    public void errorLogsUploadedFromHome() throws Exception {
        // The uncaught exception on a separate thread is expected to produce a file in the error
        // log folder by the time join returns.
        Thread crashed = new Thread(() -> {
            throw new NullPointerException();
        });
        crashed.start();
        crashed.join();
        File dir = new File(FilePaths.getErrorLogPath()).getParentFile();
        assertTrue(dir.list().length > 0);
        // Logging in triggers the upload from home. The wait ends when the server holds one log
        // and the folder is empty.
        loginOwner();
        waitFor(() -> server.errorLogs().size() == 1 && dir.list().length == 0);
        String body = server.errorLogs().get(0);
        assertTrue(body, body.contains("NullPointerException") && body.contains("30001070040001"));
    }
}
