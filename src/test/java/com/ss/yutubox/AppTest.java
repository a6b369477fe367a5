/*
 * Runs Robolectric tests that drive the app's screens against a local stub server, and lets tests
 * seed or inspect that server directly. Before each test the server is started, or restarted on
 * the same port, and its URL is published in a system property. The same step resets static
 * leftovers from the previous test. Helpers let a subclass log in through the UI, follow started
 * intents to the next screen, click views, deliver push messages and pin the local clock. waitFor
 * bridges the app's background network replies by repeatedly draining the main looper, and
 * request, api and session post JSON straight to the stub server.
 */
package com.ss.yutubox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.ui.ViewEditLogin;

import pushstub.PushService;
import stubserver.StubServer;
import unnamed.UserPrefs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：本机起一个替代服务器（stubs/stubserver），yutubox.server 把应用的服务器地址指向它。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so it is shared by every test in the run and is null only before the first one;
     * subclasses query it to check what the app sent.
     */
    protected static StubServer server;

    /** 每个测试一个新的服务器（同一端口：应用的地址在类加载时就定了） */
    @Before
    public void startServer() {
        // The first test passes 0 to StubServer.start; each later test reads the old port, stops
        // that server and only then starts a new one on the same port.
        if (server == null) {
            server = StubServer.start(0);
        } else {
            int port = server.port();
            server.stop();
            server = StubServer.start(port);
        }
        // 每个沙箱（如 NATIVE 绘图的测试）有自己的服务器
        System.setProperty("yutubox.server", server.url());
    }

    /** 上个测试留下的静态状态：ButterKnife 防连击的开关（没复位的话点击全被忽略）、打开的界面 */
    @Before
    public void resetStaticState() throws Exception {
        // The field is private and static, so it is opened by reflection and written with a null
        // receiver; if the library has no field of this name, getDeclaredField throws and every
        // test fails in setup.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ActivityCommonBase.activityList.clear();  // 静态的界面列表里还有上个测试的界面
    }

    /** 跑主线程消息，直到条件成立（网络回复来自别的线程） */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is 10 seconds of wall-clock time. Each round drains the main looper before
        // checking, so callbacks posted by network threads have run; it then sleeps 20 ms to let
        // those threads progress.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception thrown by the condition is not retried: it ends the wait at once as an
            // AssertionError.
            throw new AssertionError(e);
        }
        // Reached only when the deadline passes without the condition ever returning true.
        fail("timed out");
    }

    /** 下一个被打开的界面的 intent（跳过权限请求等没有界面类的启动），没有则 null */
    protected static Intent nextScreen(Activity from) {
        // Intents without a component are consumed from the shadow's queue and dropped. The first
        // explicit intent is returned, or null once the queue is empty.
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null && i.getComponent() == null) ;
        return i;
    }

    /** 启动下一个被打开的界面 */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda store the intent it found, since locals captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen(from)) != null);
        Intent intent = next[0];
        // Compares full class names, so a mismatch fails with the whole intent printed.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " but got " + intent);
        }
        // The new activity is built from the started intent, so its extras are visible, and it is
        // taken through setup; the source activity is left as it is.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 从登录页用手机号和密码登录（界面操作），返回打开的首页 */
    protected static ActivityHome login(String phone, String password) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((ViewEditLogin) login.findViewById(R.id.edit_login_phone)).setContentText(phone);
        ((ViewEditLogin) login.findViewById(R.id.edit_login_pass)).setContentText(password);
        // The waits run in this order: first the login flag set from the server's reply, then the
        // start of the home screen, then a shop id filled in later. Callers therefore get a home
        // screen with shop data loaded.
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> UserPrefs.isLogin());
        ActivityHome home = next(login, ActivityHome.class);
        waitFor(() -> !UserPrefs.getShopId().isEmpty());
        return home;
    }

    /** 店主（data.json 里的 13800000000，店铺 10001 示例门店） */
    protected static ActivityHome loginOwner() {
        return login(OWNER, PASSWORD);
    }

    /**
     * The phone numbers are accounts in the stub server's data; PASSWORD is the plain text typed
     * into the login form.
     */
    protected static final String OWNER = "13800000000", CLERK = "13900000000", PASSWORD = "123456";

    /** 点击（前后都跑主线程消息：ButterKnife 的防连点要等它 post 的消息才放开下一次点击） */
    protected static void click(Object screen, int id) {
        // Anything other than an Activity is cast to Dialog, so any other screen type throws
        // ClassCastException.
        idle();
        (screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id)).performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Text of the most recent toast recorded by Robolectric's shadow, or null if none has been
     * shown.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 推送服务把消息交给应用 */
    protected static void push(String json) {
        // The payload is sent as UTF-8 bytes with the tag "task". Draining the looper afterwards
        // runs whatever the push posted before the caller asserts.
        PushService.deliver(RuntimeEnvironment.getApplication(), "task", json.getBytes(StandardCharsets.UTF_8));
        idle();
    }

    private static TimeZone zone;

    /** 把本地时间定在 hour:minute 前后（时区偏移到分钟）：data.json 的到访按“今天”算，结果与测试何时运行无关 */
    protected static void pinClock(int hour, int minute) {
        // Saved so that restoreClock can put the default zone back after the class.
        zone = TimeZone.getDefault();
        // Minute of the current UTC day: epoch millis divided by 60000 gives minutes, and mod 1440
        // gives the minute within the day.
        int utc = (int) (System.currentTimeMillis() / 60000L % 1440);
        // Adding 720 before floorMod and subtracting it after keeps the offset in -720..719
        // minutes. Worked example: target 22:05 is 1325, UTC 10:00 is 600; 1325-600+720=1445,
        // floorMod gives 5, minus 720 gives -715.
        int offset = Math.floorMod(hour * 60 + minute - utc + 720, 1440) - 720;
        // The sign and absolute value are formatted separately, so -715 becomes the custom zone
        // "GMT-11:55", which puts 10:00 UTC at 22:05 local.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /**
     * Runs once after all tests of the class; if pinClock was never called, zone is null and the
     * default is left alone.
     */
    @AfterClass
    public static void restoreClock() {
        if (zone != null) {
            TimeZone.setDefault(zone);
        }
    }

    /** 像另一端那样直接请求替代服务器（准备数据、查看服务器上的结果） */
    protected static JsonObject request(String path, String session, String... kv) {
        // The body is one JSON object: "session" plus the kv arguments taken in key/value pairs,
        // so kv must have an even length.
        JsonObject q = new JsonObject();
        q.addProperty("session", session);
        for (int i = 0; i < kv.length; i += 2) q.addProperty(kv[i], kv[i + 1]);
        try {
            // setDoOutput turns the request into a POST. The body stream is closed before the
            // reply is read, and any I/O or parse error is reported as an AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(q.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** 主接口 */
    protected static JsonObject api(String session, String... kv) {
        // Every action goes to this one path; the caller passes the action name as the "action"
        // pair in kv.
        return request("/gf/s/gds", session, kv);
    }

    /** 在替代服务器上登录（密码 123456），返回会话 */
    protected static String session(String phone) {
        // Logs in with an empty session and this fixed password value, then returns the reply's
        // "session" string for later api calls.
        return api("", "action", "send_login", "phone", phone, "password", "e14fcd72fc01736928c70c08a0328de5").get("session").getAsString();
    }

    protected static void idle() {
        // Runs only tasks already due on the main looper; unlike idleFor, it does not advance the
        // fake clock.
        ShadowLooper.idleMainLooper();
    }
}
