package com.ss.yutubox;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.ui.ViewEditLogin;

import stubserver.StubServer;
import unnamed.UserPrefs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：本机起一个替代服务器（stubs/stubserver），yutubox.server 把应用的服务器地址指向它。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    /** 每个测试一个新的服务器（同一端口：应用的地址在类加载时就定了） */
    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("yutubox.server", server.url());
        } else {
            int port = server.port();
            server.stop();
            server = StubServer.start(port);
        }
    }

    /** 跑主线程消息，直到条件成立（网络回复来自别的线程） */
    protected static void waitFor(Callable<Boolean> condition) {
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
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** 启动下一个被打开的界面 */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        do {  // 跳过权限请求等没有界面类的启动
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 从登录页用手机号和密码登录（界面操作），返回打开的首页 */
    protected static ActivityHome login(String phone, String password) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((ViewEditLogin) login.findViewById(R.id.edit_login_phone)).setContentText(phone);
        ((ViewEditLogin) login.findViewById(R.id.edit_login_pass)).setContentText(password);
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

    protected static final String OWNER = "13800000000", CLERK = "13900000000", PASSWORD = "123456";

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
