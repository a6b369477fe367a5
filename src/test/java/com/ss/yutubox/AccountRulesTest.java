/*
 * Robolectric tests of the checks behind account flows. Local form validation must stop bad phone
 * numbers, codes and passwords before any request is made. The tests also cover how server error
 * codes and a missing login are handled by callbacks, Rx requests and request preparation. They
 * drive real activities against the test server with shared helpers from AppTest and AccountTest,
 * and read the latest toast after each step.
 */
package com.ss.yutubox;

import android.content.Intent;

import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityListWhiteAddress;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.activity.ActivityModifyPwd;
import com.ss.yutubox.activity.ActivityResetPwd;
import com.ss.yutubox.activity.ActivitySplash;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ralnetro.commonres.retrofit.model.ResponseAllLove;

import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Call;

import unnamed.UserPrefs;

import static com.ss.yutubox.AccountTest.edit;
import static com.ss.yutubox.AccountTest.loginScreen;
import static com.ss.yutubox.AccountTest.reset;
import static com.ss.yutubox.AccountTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 账号各步依赖的规则：手机号/验证码/密码的检查，服务器错误码的处理，未登录时的请求 */
public class AccountRulesTest extends AppTest {

    /** 注册表单：协议未勾选、手机号、验证码、密码长度（6-13）各自拦下，不发给服务器 */
    @Test
    public void registerFormChecks() {
        String phone = "13700000002";
        ActivityLogin login = loginScreen();
        click(login, R.id.btn_entrance_layout_register);
        // Ten digits is too short, so asking for a code must show the phone hint and leave the
        // button clickable, meaning no countdown has started.
        edit(login, R.id.edit_register_phone).setContentText("1370000000");   // 10 位
        edit(login, R.id.edit_register_code).getBtn().performClick();
        assertEquals(str(R.string.phone_null_tips_text), toast());
        assertTrue(edit(login, R.id.edit_register_code).getBtn().isClickable());
        edit(login, R.id.edit_register_phone).setContentText(phone);
        edit(login, R.id.edit_register_code).getBtn().performClick();
        // Waits until the test server has issued a code for this number, which proves the valid
        // phone got through.
        waitFor(() -> server.lastCode(phone) != null);

        edit(login, R.id.edit_register_code).setContentText(server.lastCode(phone));
        edit(login, R.id.edit_register_pass).setContentText("123456");
        click(login, R.id.btn_register);
        // The agreement box is ticked only after this check, so each row below fails on its own
        // field and not on the agreement.
        assertEquals(str(R.string.please_read_pro_tips_text), toast());
        click(login, R.id.checkbox_agree_protocol);
        // Each row changes one field from the valid set: a phone not starting with 1, a 12-digit
        // phone, a 3-character code, a code with a letter, and passwords of 5 and 14 characters,
        // just outside 6 to 13. The last element of each row is the expected toast.
        String[][] bad = {
                {"23700000002", server.lastCode(phone), "123456", str(R.string.phone_null_tips_text)},
                {"137000000021", server.lastCode(phone), "123456", str(R.string.phone_null_tips_text)},
                {phone, "123", "123456", str(R.string.code_null_tips_text)},
                {phone, "12a456", "123456", str(R.string.code_null_tips_text)},
                {phone, server.lastCode(phone), "12345", str(R.string.toast_tips_pwd_not_right)},
                {phone, server.lastCode(phone), "12345678901234", str(R.string.toast_tips_pwd_not_right)},
        };
        for (String[] b : bad) {
            edit(login, R.id.edit_register_phone).setContentText(b[0]);
            edit(login, R.id.edit_register_code).setContentText(b[1]);
            edit(login, R.id.edit_register_pass).setContentText(b[2]);
            click(login, R.id.btn_register);
            // The assertion message lists the row's inputs, so a failure names its case.
            assertEquals(b[0] + " " + b[1] + " " + b[2], b[3], toast());
        }
        // 格式对而验证码错：服务器的拒绝
        edit(login, R.id.edit_register_phone).setContentText(phone);
        // Picks a well-formed code that surely differs from the issued one, so only the server can
        // reject it.
        edit(login, R.id.edit_register_code).setContentText(server.lastCode(phone).equals("000000") ? "111111" : "000000");
        edit(login, R.id.edit_register_pass).setContentText("123456");
        click(login, R.id.btn_register);
        waitToast("验证码错误");
        // 已注册的手机号取不到注册验证码
        edit(login, R.id.edit_register_phone).setContentText(OWNER);
        edit(login, R.id.edit_register_code).getBtn().performClick();
        waitToast("该手机号已注册");
        // No code is recorded for the registered number, which shows the server refused before
        // sending one.
        assertNull(server.lastCode(OWNER));
    }

    /** 找回密码和修改密码的表单检查；登录表单空项 */
    @Test
    public void passwordFormChecks() {
        ActivityLogin login = loginScreen();
        click(login, R.id.btn_login);
        // Both login fields are empty here.
        assertEquals(str(R.string.phone_or_psw_null_text), toast());

        ActivityResetPwd page = Robolectric.buildActivity(ActivityResetPwd.class).setup().get();
        reset(page, R.id.edit_reset_phone).setContentText("1380000000");
        reset(page, R.id.edit_reset_code).getBtn().performClick();
        assertEquals(str(R.string.phone_null_tips_text), toast());
        // Submitting with the same 10-digit phone is blocked by the same rule as the code button.
        click(page, R.id.btn_reset_pwd);
        assertEquals(str(R.string.phone_null_tips_text), toast());
        reset(page, R.id.edit_reset_phone).setContentText(OWNER);
        reset(page, R.id.edit_reset_code).setContentText("12");
        click(page, R.id.btn_reset_pwd);
        assertEquals(str(R.string.code_null_tips_text), toast());
        reset(page, R.id.edit_reset_code).setContentText("123456");
        reset(page, R.id.edit_reset_pass).setContentText("12345");
        click(page, R.id.btn_reset_pwd);
        assertEquals(str(R.string.toast_tips_pwd_not_right), toast());
        // None of the invalid reset steps reached the server's code sending.
        assertNull(server.lastCode(OWNER));

        ActivityModifyPwd modify = Robolectric.buildActivity(ActivityModifyPwd.class).setup().get();
        reset(modify, R.id.edit_modify_pass_old).setContentText(PASSWORD);
        // Fourteen characters is one over the limit, and the page must stay open.
        reset(modify, R.id.edit_modify_pass_new).setContentText("12345678901234");
        click(modify, R.id.btn_modify_pwd);
        assertEquals(str(R.string.toast_tips_pwd_not_right), toast());
        assertFalse(modify.isFinishing());
    }

    /** 回调（RetrofitCallbackGehuo）收到 306：提示服务器的话，退出登录，转到登录页 */
    @Test
    public void lostSessionOnCallback() {
        ActivityHome home = loginOwner();
        // A session the server does not accept makes the QR request come back with 306.
        UserPrefs.setSession("expired");
        click(home, R.id.btn_menu_qr_code);
        // The logout happens after the reply arrives, hence the wait.
        waitFor(() -> !UserPrefs.isLogin());
        assertEquals("登录已失效，请重新登录", toast());
        next(home, ActivityLogin.class);
    }

    /** 回调的其它错误码：不提示的回调（如启动页的版本检查）也交给 onFail，不会一直等着 */
    @Test
    public void otherErrorOnCallbackReachesOnFail() {
        // A one-element array lets the anonymous callback write the code it receives.
        int[] failed = {0};
        ResponseAllLove reply = new ResponseAllLove();
        reply.setResult(999);
        // Calls the two-argument onSuccess directly with result 999 and no Call, so no request is
        // sent.
        new RetrofitCallbackGehuo<ResponseAllLove>() {
            @Override
            public void onSuccess(ResponseAllLove r) {
            }

            @Override
            public void onFail(int code, String error, Call<ResponseAllLove> call) {
                failed[0] = code;
            }
        }.onSuccess(reply, null);
        assertEquals(999, failed[0]);
    }

    /** Rx 请求（FuncResponse1）收到 306：保存的登录已失效时启动，首页取店铺被拒，退出登录并转到登录页 */
    @Test
    public void lostSessionOnStart() {
        // Seeds a saved login with a stale session before the splash screen starts.
        UserPrefs.setSession("expired");
        UserPrefs.setLogin(true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ActivityHome home = next(splash, ActivityHome.class);
        waitFor(() -> !UserPrefs.isLogin());
        assertEquals("登录已失效，请重新登录", toast());
        next(home, ActivityLogin.class);
    }

    /** Rx 请求的其它错误码：提示服务器的话 */
    @Test
    public void otherErrorOnRxToastsServerText() {
        loginOwner();
        // An unknown device id makes the server answer with an error other than 306.
        Intent intent = new Intent().putExtra("hwid", "nope");
        Robolectric.buildActivity(ActivityListWhiteAddress.class, intent).setup();
        waitToast("该设备未绑定到本门店");
        // Errors other than 306 keep the user logged in.
        assertTrue(UserPrefs.isLogin());
    }

    /** 未登录时发请求（ShopService.prepareRequest）：不发出，提示并立即转到登录页 */
    @Test
    public void requestWhenNotLoggedIn() {
        ActivityHome home = loginOwner();
        UserPrefs.setLogin(false);   // 如被踢下线
        click(home, R.id.btn_menu_qr_code);
        // Asserted without waiting, because the request is never sent and the toast appears at
        // once.
        assertEquals(str(R.string.toast_unlogin_text), toast());
        next(home, ActivityLogin.class);
    }
}
