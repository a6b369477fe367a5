/*
 * Tests rules that the box features rely on, mixing direct calls with end-to-end checks through
 * the home screen and the stub server. macFromScanResult checks DateUtil.extractMac on bare and
 * colon forms, then scans codes from the home screen's add button. lightWaveFrame reads the bit
 * list from LightWaveView.processData field by field at fixed offsets. pushRoutedByAction sends
 * push messages and checks which screen opens, which toast appears and which callback a Recorder
 * sees. The scan flow and push_network messages come from BoxTest's helpers.
 */
package com.ss.yutubox;

import android.content.Intent;

import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityListNotify;
import com.ss.yutubox.activity.ActivitySplash;
import com.ss.yutubox.setnet.LightWaveView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.LightWaveCallback;
import unnamed.PushReceiver;
import unnamed.UserPrefs;
import unnamed.WifiSetupHelper;

import static com.ss.yutubox.BoxTest.clickScan;
import static com.ss.yutubox.BoxTest.network;
import static com.ss.yutubox.BoxTest.scanned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 盒子所依的规则：扫码结果取 MAC、光波配网的帧与校验、推送按 action 分派 */
public class BoxRulesTest extends AppTest {

    @Test
    public void macFromScanResult() {
        // Twelve hex characters get colons inserted with their case kept. A 17-character colon
        // form comes back unchanged. Ten characters, eighteen characters and null all give null.
        assertEquals("a0:b1:c2:00:00:09", DateUtil.extractMac("a0b1c2000009"));
        assertEquals("A0:B1:C2:00:00:09", DateUtil.extractMac("A0:B1:C2:00:00:09"));
        assertNull(DateUtil.extractMac("A0B1C20000"));
        assertNull(DateUtil.extractMac("A0:B1:C2:00:00:091"));
        assertNull(DateUtil.extractMac(null));

        // 首页"添加盒子"扫码 (99)：12 位加冒号、17 位原样绑定；长度不对、本店已有的不发请求
        ActivityHome home = loginOwner();
        // Binding is confirmed by polling the server, because the reply comes back on another
        // thread.
        scanned(home, clickScan(home, R.id.btn_add_box), "A0B1C200000A");
        waitFor(() -> server.box("A0:B1:C2:00:00:0A") != null);
        assertEquals(str(R.string.toast_add_success), ShadowToast.getTextOfLatestToast());
        scanned(home, clickScan(home, R.id.btn_add_box), "A0:B1:C2:00:00:0B");
        waitFor(() -> server.box("A0:B1:C2:00:00:0B") != null);
        // The new box is stored under the owner's shop.
        assertEquals("10001", server.box("A0:B1:C2:00:00:0B").get("shopid").getAsString());

        // A six-character code is rejected with a toast before any server request.
        scanned(home, clickScan(home, R.id.btn_add_box), "A0B1C2");
        assertEquals(str(R.string.toast_could_not_recognize_code), ShadowToast.getTextOfLatestToast());
        // The lower-case bare form of box 1 is recognised as already bound, so the match ignores
        // case and format; box 1 keeps position 1.
        scanned(home, clickScan(home, R.id.btn_add_box), "a0b1c2000001");
        assertEquals(str(R.string.toast_already_bind), ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.box("A0:B1:C2:00:00:01").get("position").getAsString());
    }

    /**
     * Concatenates frame entries from..from+n-1 into a string; the asserts compare it with strings
     * of 0s and 1s.
     */
    static String bits(List<Integer> frame, int from, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < from + n; i++) sb.append(frame.get(i));
        return sb.toString();
    }

    /**
     * Eight binary digits of the low byte, left-padded with zeros. Example: 'a'+'b'+'1'..'8' =
     * 195+420 = 615, and 615 & 0xFF = 103 gives "01100111".
     */
    static String bin(int b) {
        return String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
    }

    @Test
    public void lightWaveFrame() {
        // 前导 00、SFD 10101100、SSID 长度与字节、密码长度与字节、校验（字节和的低 8 位）、后续 00
        List<Integer> f = LightWaveView.processData("ab", "12345678");
        // With SSID "ab" and an 8-character password: 2 preamble + 8 SFD + 8 length + 16 SSID + 8
        // length + 64 password + 8 checksum + 2 tail = 116 bits.
        assertEquals(2 + 8 + 8 + 16 + 8 + 64 + 8 + 2, f.size());
        assertEquals("00", bits(f, 0, 2));
        assertEquals("10101100", bits(f, 2, 8));
        // Offsets: 10 follows the preamble and SFD, 18 starts the SSID, 34 is the password length,
        // 42 the first password byte, 106 = 42+64 the checksum, 114 the tail.
        assertEquals(bin(2), bits(f, 10, 8));
        assertEquals(bin('a') + bin('b'), bits(f, 18, 16));
        assertEquals(bin(8), bits(f, 34, 8));
        assertEquals(bin('1'), bits(f, 42, 8));
        assertEquals(bin('a' + 'b' + '1' + '2' + '3' + '4' + '5' + '6' + '7' + '8'), bits(f, 106, 8));
        assertEquals("00", bits(f, 114, 2));

        // 空密码按 "123456" 发送并计入校验
        f = LightWaveView.processData("ab", "");
        // An empty password is sent as six characters, so its bytes end at 34+8+48 = 90, where the
        // checksum starts.
        assertEquals(bin(6), bits(f, 34, 8));
        assertEquals(bin('a' + 'b' + '1' + '2' + '3' + '4' + '5' + '6'), bits(f, 90, 8));

        // 中文 SSID：UTF-8 字节按无符号累加，取低 8 位
        f = LightWaveView.processData("店", "12345678");
        // "店" is 3 UTF-8 bytes, so the length field is 3, the SSID takes 24 bits and the checksum
        // starts at 114.
        assertEquals(bin(3), bits(f, 10, 8));
        int sum = 0;
        // b & 0xFF adds bytes above 127 as unsigned values instead of negative ones.
        for (byte b : "店12345678".getBytes(StandardCharsets.UTF_8)) sum += b & 0xFF;
        assertEquals(bin(sum), bits(f, 2 + 8 + 8 + 24 + 8 + 64, 8));
    }

    /**
     * Records callback names in call order, so a test can assert the exact sequence and that
     * nothing fired.
     */
    static class Recorder extends LightWaveCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAlready() {
            calls.add("already");
        }

        @Override
        public void onSetNetSuccess() {
            calls.add("success");
        }

        @Override
        public void onSetNetFail() {
            calls.add("fail");
        }
    }

    @Test
    public void pushRoutedByAction() {
        // 没有界面时点通知：登录过则从启动页打开（带 KEY_CLICK_NOTIFY）
        UserPrefs.setSession("s");
        // No activity is running; login state is written straight into the prefs, so the notify
        // push has only the application to start from.
        UserPrefs.setLogin(true);
        UserPrefs.setPhone(OWNER);
        push("{\"action\":\"notify\",\"type\":1}");
        // Read from the application's shadow because no activity exists to start it.
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.getBooleanExtra("KEY_CLICK_NOTIFY", false));

        UserPrefs.setLogin(false);
        ActivityHome home = loginOwner();
        // With the home screen open, the same notify push opens the notification list from home
        // instead of the splash.
        push("{\"action\":\"notify\",\"type\":1}");
        next(home, ActivityListNotify.class);

        // push_network 只交给正在配网的那个盒子；未知 action、空消息什么也不做
        Recorder cb = new Recorder();
        // Setup runs for BOX2 with the recorder. The next three messages (another box, an unknown
        // action, a null payload) must neither reach the callback nor end the setup.
        WifiSetupHelper.startConnect("A0:B1:C2:00:00:02", "ShopWiFi", "pass1234", cb);
        push(network("A0:B1:C2:00:00:01", 1));
        push("{\"action\":\"push_other\",\"mac\":\"A0:B1:C2:00:00:02\",\"type\":1}");
        // Calls the receiver directly, because push() always builds bytes from a string and cannot
        // pass null.
        PushReceiver.getInstance().onReceive(home, "task", null);
        assertTrue(cb.calls.isEmpty());
        assertTrue(WifiSetupHelper.running);
        // A lower-case MAC still matches BOX2, and type 1 leads to onAlready.
        push(network("a0:b1:c2:00:00:02", 1));
        assertEquals("[already]", cb.calls.toString());
        push(network("A0:B1:C2:00:00:02", 1)); // 已结束
        assertEquals("[already]", cb.calls.toString());
        assertTrue(UserPrefs.isLogin());
        // None of the push_network or other messages opened a screen.
        assertNull(nextScreen(home));

        // 登录失效后点通知：提示未登录，不打开
        UserPrefs.setLogin(false);
        // Once the login flag is cleared, the notify push only shows the not-logged-in toast.
        push("{\"action\":\"notify\",\"type\":1}");
        assertEquals(str(R.string.toast_unlogin_text), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(home));
    }
}
