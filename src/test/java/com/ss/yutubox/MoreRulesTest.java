/*
 * Robolectric tests for three rules. An offline-box push marks boxes offline by shop id and MAC,
 * but stores an alert and raises the unread flag only once a phone is set. An install package
 * whose MD5 no longer matches the stored one is deleted rather than installed, and the next splash
 * start downloads it again. Error logs named with a millisecond timestamp are uploaded, and a
 * second upload within twenty minutes is held back. Each test drives pushes, activities or
 * ErrorReporter, then checks the box table, UserPrefs, the files on disk and what the test server
 * received.
 */
package com.ss.yutubox;

import android.app.Activity;

import com.ss.yutubox.activity.ActivitySetting;
import com.ss.yutubox.activity.ActivitySplash;
import com.ss.yutubox.db.BoxInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.OfflineInfoDao;
import com.ss.yutubox.db.model.BoxInfo;
import com.ss.yutubox.utils.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.ErrorReporter;
import unnamed.UserPrefs;

import static com.ss.yutubox.MoreTest.apk;
import static com.ss.yutubox.MoreTest.nextView;
import static com.ss.yutubox.MoreTest.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 推送离线处理、安装包 md5 校验、错误日志的选取与节流 */
public class MoreRulesTest extends AppTest {

    @Before
    public void freshActivityList() {
        MoreTest.sameExternalStorage();
    }

    @Test
    public void offlinePushMatchesBoxesByMacAndStoresOnlyForAnAccount() {
        BoxInfoDao boxes = DBHelperGehuo.getBoxInfoDao();
        // Both boxes belong to shop 20001 and start online. Only their MACs differ, so each push
        // can be checked against exactly one of them.
        boxes.insertOrReplace(new BoxInfo("YTR1", true, "R1:00", "1", "20001", "", "", ""));
        boxes.insertOrReplace(new BoxInfo("YTR2", true, "R2:00", "1", "20001", "", "", ""));
        // The count is taken before any push because offline rows survive earlier tests. The final
        // check expects exactly one more row for this shop and account.
        long rows = DBHelperGehuo.getOfflineInfoDao().queryBuilder().where(OfflineInfoDao.Properties.Shopid.eq("20001")).count();

        // 没有登录账号: 只把盒子标为离线, 不记提醒, 不计未读
        push(offline("20001", "R1:00", "盒子1离线"));
        assertFalse(boxes.load("YTR1").getOnline());
        assertTrue(boxes.load("YTR2").getOnline());
        assertFalse(UserPrefs.hasUnread());
        // 别的门店的推送不动本店盒子
        push(offline("20002", "R2:00", "别店"));
        assertTrue(boxes.load("YTR2").getOnline());

        // Once a phone is set, the same kind of push also stores an alert tagged with that account
        // and sets the unread flag.
        UserPrefs.setPhone(OWNER);
        push(offline("20001", "R2:00", "盒子2离线"));
        assertFalse(boxes.load("YTR2").getOnline());
        assertTrue(UserPrefs.hasUnread());
        assertEquals(rows + 1, DBHelperGehuo.getOfflineInfoDao().queryBuilder().where(OfflineInfoDao.Properties.Shopid.eq("20001"),
                OfflineInfoDao.Properties.Account.eq(OWNER)).count());
    }

    @Test
    public void damagedApkIsNotInstalledAndIsFetchedAgain() throws IOException {
        // Removing packages left by earlier tests means the wait below can only pass on a fresh
        // download of version 2.
        MoreTest.noApk();
        server.setVersion(2, false);
        Robolectric.buildActivity(ActivitySplash.class).setup();
        File apk = apk(2);
        // A package counts as complete when its file MD5 equals the value saved in UserPrefs.
        waitFor(() -> apk.exists() && MD5Utils.MD5File(apk).equals(UserPrefs.getNewApkMd5()));
        byte[] good = Files.readAllBytes(apk.toPath());
        // The good bytes are kept first so the same file can be restored later. Appending one byte
        // then makes its MD5 differ from the stored one.
        damage(apk);

        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        setting.findViewById(R.id.item_setting_update).performClick();
        // With a mismatching hash, the update item reports no new version, no VIEW intent is
        // started and the file is deleted.
        assertEquals(str(R.string.toast_version_no_new), toast());
        assertNull(nextView(setting));
        assertFalse(apk.exists());

        // 下次启动: 损坏的包被删掉重新下载
        Files.write(apk.toPath(), good);
        // Writing back the good bytes and damaging them again puts a bad file in place. The splash
        // start must then replace it with a download whose hash matches.
        damage(apk);
        Robolectric.buildActivity(ActivitySplash.class).setup();
        waitFor(() -> apk.exists() && MD5Utils.MD5File(apk).equals(UserPrefs.getNewApkMd5()));
    }

    /**
     * Appends one zero byte in append mode, so the earlier contents stay but the size and hash
     * change.
     */
    static void damage(File f) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f, true)) {
            out.write(0);
        }
    }

    @Test
    public void errorLogsNamedWithATimestampAreSentAtMostEveryTwentyMinutes() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Error logs are kept under log/error in the app's internal files directory.
        File dir = new File(a.getFilesDir(), "log/error");
        dir.mkdirs();
        // The part after the last dash is a millisecond timestamp, and the body is expected to
        // carry it in seconds: 1764554400000 becomes 1764554400. The next file has no such part,
        // so its text must stay out of the body, yet the folder is still expected to end up empty.
        log(dir, "Mon Dec 01 10:00:00 CST 2026-1764554400000.txt", "crash one");
        log(dir, "notes.txt", "no timestamp");
        ErrorReporter.getInstance().uploadErrorLogs(false, OWNER, a, "30001070040001");
        // The upload finishes in the background, so the test waits for both the server count and
        // an empty folder.
        waitFor(() -> server.errorLogs().size() == 1 && dir.listFiles().length == 0);
        String body = server.errorLogs().get(0);
        assertTrue(body, body.contains("crash one") && body.contains("1764554400") && !body.contains("no timestamp"));

        // 20 分钟内不再上传, 文件留着; 过了 20 分钟再传
        log(dir, "x-1764554500000.txt", "crash two");
        ErrorReporter.getInstance().uploadErrorLogs(false, OWNER, a, "30001070040001");
        // A skipped upload leaves nothing to wait on, so the test sleeps briefly and drains the
        // main looper before asserting the count is still one.
        Thread.sleep(300);
        idle();
        assertEquals(1, server.errorLogs().size());
        // Moving the last upload time back by 20 * 60 * 1000 = 1,200,000 ms reaches the limit, so
        // the next call uploads again.
        UserPrefs.setLastUploadTime(System.currentTimeMillis() - 20 * 60 * 1000L);
        ErrorReporter.getInstance().uploadErrorLogs(false, OWNER, a, "30001070040001");
        waitFor(() -> server.errorLogs().size() == 2 && dir.listFiles().length == 0);
        assertTrue(server.errorLogs().get(1).contains("crash two"));
    }

    /**
     * Writes text as UTF-8 into dir/name, creating the file or truncating an existing one.
     */
    static void log(File dir, String name, String text) throws IOException {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
