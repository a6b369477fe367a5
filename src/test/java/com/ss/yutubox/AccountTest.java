/*
 * Robolectric end-to-end tests of the account screens: register, login with and without
 * remembering the password, the agreement page, forgotten and changed passwords, switching and
 * adding accounts, and logout. The static helpers here find the custom edit views, build the login
 * screen, poll for toasts and load saved accounts; AccountRulesTest imports them. Each flow clicks
 * real views, waits on preferences, the account table or toasts, and follows the next activity.
 */
package com.ss.yutubox;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.activity.ActivityListAccount;
import com.ss.yutubox.activity.ActivityLogin;
import com.ss.yutubox.activity.ActivityModifyPwd;
import com.ss.yutubox.activity.ActivityResetPwd;
import com.ss.yutubox.activity.ActivitySetting;
import com.ss.yutubox.activity.ActivitySplash;
import com.ss.yutubox.activity.ActivityWebPage;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.AccountInfo;
import com.ss.yutubox.ui.ViewEditLogin;
import com.ss.yutubox.ui.ViewEditReset;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 账号：注册、登录（记住密码）、协议、找回密码、修改密码、切换账号、退出 */
public class AccountTest extends AppTest {

    static ViewEditLogin edit(Activity a, int id) {
        // Casts without checking, so an id whose view is not a ViewEditLogin throws
        // ClassCastException.
        return (ViewEditLogin) a.findViewById(id);
    }

    static ViewEditReset reset(Activity a, int id) {
        // Also used for the fields of the modify-password page.
        return (ViewEditReset) a.findViewById(id);
    }

    static void waitToast(Activity a, int res) {
        waitToast(a.getString(res));
    }

    static void waitToast(String text) {
        // Polls until the most recent toast matches exactly; an earlier toast with the same text
        // also passes if no newer toast followed it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static ActivityLogin loginScreen() {
        return Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    static AccountInfo account(String phone) {
        // Loads the saved account keyed by phone; it is null when none is stored.
        return DBHelperGehuo.getAccountInfoDao().load(phone);
    }

    /** J2 注册：取验证码、填写、勾选协议、注册；登录表单填好手机号，新账号能登录 */
    @Test
    public void register() {
        String phone = "13700000001", pwd = "abcdefghij123"; // 13 位：最长的密码
        ActivityLogin login = loginScreen();
        click(login, R.id.btn_entrance_layout_register);
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_entrance_register).getVisibility());
        edit(login, R.id.edit_register_phone).setContentText(phone);
        edit(login, R.id.edit_register_code).getBtn().performClick();
        waitToast(login, R.string.send_success_tips_text);
        assertFalse(edit(login, R.id.edit_register_code).getBtn().isClickable()); // 倒计时中
        // Uses the code the test server issued, so registration needs no real SMS.
        edit(login, R.id.edit_register_code).setContentText(server.lastCode(phone));
        edit(login, R.id.edit_register_pass).setContentText(pwd);
        click(login, R.id.checkbox_agree_protocol);
        click(login, R.id.btn_register);
        waitToast(login, R.string.reg_success_tips_text);
        // A successful registration hides the register panel and fills the login phone with the
        // new number.
        assertEquals(View.GONE, login.findViewById(R.id.layout_entrance_register).getVisibility());
        assertEquals(phone, edit(login, R.id.edit_login_phone).getContentText());
        assertNotNull(account(phone));

        edit(login, R.id.edit_login_pass).setContentText(pwd);
        click(login, R.id.btn_login);
        // Logging in with the new account proves its password was stored.
        waitFor(UserPrefs::isLogin);
        next(login, ActivityHome.class);
    }

    /** J3 登录：错误密码显示服务器的拒绝；不勾选记住密码下次只填手机号，勾选后下次填好密码 */
    @Test
    public void loginRemembersPasswordWhenTicked() {
        ActivityLogin login = loginScreen();
        edit(login, R.id.edit_login_phone).setContentText(OWNER);
        edit(login, R.id.edit_login_pass).setContentText("wrong1");
        click(login, R.id.btn_login);
        // This rejection comes from the server, not a local check, and the login flag stays false.
        waitToast("密码错误");
        assertFalse(UserPrefs.isLogin());

        edit(login, R.id.edit_login_pass).setContentText(PASSWORD);
        click(login, R.id.btn_login);
        waitFor(UserPrefs::isLogin);
        next(login, ActivityHome.class);
        // The first successful login left the box unticked, so the account is saved without the
        // password.
        assertFalse(account(OWNER).getIsRememberPwd());

        ActivityLogin again = loginScreen();
        assertEquals(OWNER, edit(again, R.id.edit_login_phone).getContentText());
        // The phone is remembered, but the password field stays empty.
        assertEquals("", edit(again, R.id.edit_login_pass).getContentText());
        edit(again, R.id.edit_login_pass).setContentText(PASSWORD);
        // Tapping the row ticks the remember checkbox.
        click(again, R.id.layout_login_remember_pwd);
        click(again, R.id.btn_login);
        waitFor(() -> account(OWNER).getIsRememberPwd());

        ActivityLogin third = loginScreen();
        // The third screen fills in the password and shows the box ticked.
        assertEquals(PASSWORD, edit(third, R.id.edit_login_pass).getContentText());
        assertTrue(((CheckBox) third.findViewById(R.id.checkbox_login_remember_pwd)).isChecked());
    }

    /** J4 用户协议：网页页面带标题，打开应用自带的 service.html */
    @Test
    public void agreementPage() throws Exception {
        ActivityLogin login = loginScreen();
        click(login, R.id.tv_login_agreement);
        ActivityWebPage page = next(login, ActivityWebPage.class);
        assertEquals(login.getString(R.string.text_agreement), ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/service.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the asset throws if service.html is not packaged, so this check goes beyond the
        // loaded URL.
        page.getAssets().open("service.html").close();
    }

    /** J5 忘记密码：带上已输入的手机号，短信验证码重设，新密码能登录 */
    @Test
    public void resetForgottenPassword() {
        ActivityLogin login = loginScreen();
        edit(login, R.id.edit_login_phone).setContentText(OWNER);
        click(login, R.id.btn_login_forget_pwd);
        ActivityResetPwd page = next(login, ActivityResetPwd.class);
        assertEquals(page.getString(R.string.title_text_reset_pwd), ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The phone typed on the login screen is carried over.
        assertEquals(OWNER, reset(page, R.id.edit_reset_phone).getContentText());
        reset(page, R.id.edit_reset_code).getBtn().performClick();
        waitToast(page, R.string.send_success_tips_text);
        reset(page, R.id.edit_reset_code).setContentText(server.lastCode(OWNER));
        reset(page, R.id.edit_reset_pass).setContentText("654321");
        click(page, R.id.btn_reset_pwd);
        // The page closes itself on success; after that, the latest toast is checked directly.
        waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.toast_modify_success), ShadowToast.getTextOfLatestToast());
        login(OWNER, "654321");
    }

    /** J6 设置里修改密码：保存的账号密码更新，新密码能登录 */
    @Test
    public void changePasswordFromSettings() {
        ActivityHome home = loginOwner();
        click(home, R.id.btn_menu_setting);
        ActivitySetting setting = next(home, ActivitySetting.class);
        click(setting, R.id.item_setting_modify_pwd);
        ActivityModifyPwd page = next(setting, ActivityModifyPwd.class);
        reset(page, R.id.edit_modify_pass_old).setContentText(PASSWORD);
        reset(page, R.id.edit_modify_pass_new).setContentText("654321");
        click(page, R.id.btn_modify_pwd);
        waitFor(page::isFinishing);
        // The saved account row now holds the new password.
        assertEquals("654321", account(OWNER).getPassword());
        // Clears the login flag so that login() performs a fresh login with the new password.
        UserPrefs.setLogin(false);
        login(OWNER, "654321");
    }

    /** J7 账号列表：记住密码的其他账号 + “添加账号”；添加打开空白登录页，点账号直接登录它 */
    @Test
    public void switchAndAddAccount() throws Exception {
        ActivityLogin login = loginScreen();
        edit(login, R.id.edit_login_phone).setContentText(CLERK);
        edit(login, R.id.edit_login_pass).setContentText(PASSWORD);
        // Ticking remember makes the clerk account appear in the switch list.
        click(login, R.id.layout_login_remember_pwd);
        click(login, R.id.btn_login);
        waitFor(UserPrefs::isLogin);
        // Logs the clerk out so the owner can log in next.
        UserPrefs.setLogin(false);
        ActivityHome home = loginOwner();

        click(home, R.id.item_menu_switch_account);
        ActivityListAccount list = next(home, ActivityListAccount.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        // RecyclerView creates its child views only after measure and layout, which the test runs
        // by hand.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        List<String> shown = new ArrayList<>();  // 账号表在同一 JVM 的测试间保留，可能还有别的账号
        for (int i = 0; i < rv.getChildCount(); i++) {
            shown.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_item_account)).getText().toString());
        }
        assertTrue(shown.contains(CLERK));
        // The account in use is left out of the list, and the last row is the add-account entry.
        assertFalse(shown.contains(OWNER));
        assertEquals(list.getString(R.string.text_add_account), shown.get(shown.size() - 1));
        rv.getChildAt(shown.size() - 1).performClick();
        ActivityLogin add = next(list, ActivityLogin.class);
        assertEquals("", edit(add, R.id.edit_login_phone).getContentText());
        // 添加的账号密码错误：仍是原账号在用
        edit(add, R.id.edit_login_phone).setContentText(CLERK);
        edit(add, R.id.edit_login_pass).setContentText("wrong1");
        click(add, R.id.btn_login);
        waitToast("密码错误");
        // A failed login from the add page leaves the current account unchanged.
        assertEquals(OWNER, UserPrefs.getPhone());

        rv.getChildAt(shown.indexOf(CLERK)).performClick();
        ActivityLogin relogin = next(list, ActivityLogin.class);
        // Clicking the saved clerk logs in by itself from the login page.
        waitFor(UserPrefs::isLogin);
        next(relogin, ActivityHome.class);
        assertEquals(CLERK, UserPrefs.getPhone());
        // 旧首页在新首页打开之后才销毁：新首页照常切换门店
        Method destroy = Activity.class.getDeclaredMethod("performDestroy");
        destroy.setAccessible(true);
        // performDestroy is not public, so reflection destroys the old home after the new one
        // already exists.
        destroy.invoke(home);
        // Clearing the latitude first means that seeing it set again proves the new home handled
        // the shop change.
        UserPrefs.setLatitude("");
        EventBus.getDefault().post("10001", "NOTIFY_CHANGE_SHOP");
        waitFor(() -> UserPrefs.getLatitude().equals("23.1246"));
    }

    /** J8 退出登录：回到登录页，再启动也是登录页 */
    @Test
    public void logout() {
        ActivityHome home = loginOwner();
        click(home, R.id.btn_menu_setting);
        ActivitySetting setting = next(home, ActivitySetting.class);
        click(setting, R.id.btn_logout);
        next(setting, ActivityLogin.class);
        assertFalse(UserPrefs.isLogin());
        // A fresh splash also goes to the login page, so the logout persisted.
        next(Robolectric.buildActivity(ActivitySplash.class).setup().get(), ActivityLogin.class);
    }
}
