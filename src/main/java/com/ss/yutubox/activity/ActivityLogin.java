/*
 * Runs login and registration on one screen, with registration as a panel shown over the login
 * form. Each successful login stores the account, its password and a remember flag through
 * AccountInfoDao, and fillEditText reads them back to prefill the form. initData either logs in at
 * once for an account passed in the "phone" extra, or prefills the saved phone and, with
 * READ_PHONE_STATE granted, the device number. Registration needs a code from requestCode, which
 * starts a 60-second countdown; a successful login replaces the stored session and opens the main
 * screen.
 */
package com.ss.yutubox.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.AccountInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.AccountInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.ui.ViewEditLogin;


import retrofit2.Call;

import unnamed.DateUtil;
import unnamed.Navigator;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class ActivityLogin extends ActivityBase {

    @Bind(R.id.layout_entrance_register)
    View layoutRegister;
    @Bind(R.id.checkbox_agree_protocol)
    CheckBox checkLoginAgreement;
    @Bind(R.id.checkbox_login_remember_pwd)
    CheckBox checkLoginRememberPwd;
    @Bind(R.id.tv_login_agreement)
    TextView tvAgreement;
    @Bind(R.id.edit_login_phone)
    ViewEditLogin editLoginPhone;
    @Bind(R.id.edit_login_pass)
    ViewEditLogin editLoginPass;
    @Bind(R.id.edit_register_phone)
    ViewEditLogin editRegPhone;
    @Bind(R.id.edit_register_code)
    ViewEditLogin editRegCode;
    @Bind(R.id.edit_register_pass)
    ViewEditLogin editRegPass;

    // 获取验证码按钮
    TextView btnGetCode;
    // 输入框右侧的箭头
    ImageView ivDel, ivEyeLogin, ivEyeReg;

    // 验证码剩余时间
    final int[] smsCodeTime = {60};

    // 上一个账号登录成功的数据
    private AccountInfo lastAccount;
    /**
     * Used by fillEditText and sendLogin to load and save remembered accounts.
     */
    private AccountInfoDao accountInfoDao;

    /**
     * Phone re-read from the login field by login and resetPass.
     */
    private String phoneNumberLogin;
    /**
     * Registration phone: prefilled from the device line number in initData, then re-read from the
     * field by requestCode and registerPhone.
     */
    private String phoneNumberReg;
    // 当前手机号信息的管理者(sim卡信息)
    TelephonyManager tm;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {

        accountInfoDao = DBHelperGehuo.getAccountInfoDao();

        // 获取验证码的按钮
        btnGetCode = editRegCode.getBtn();
        // 获取编辑框自定义控件的箭头
        ivDel = editLoginPhone.getArrow();
        // Both password eye icons share the single listener defined below.
        ivEyeLogin = editLoginPass.getArrow();
        ivEyeReg = editRegPass.getArrow();
        // 为手机号后的 清除箭头 设置点击事件，点击清除文字
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLoginPhone.setContentText("");
            }
        });
        // 为密码框后面的 密码是否可见 箭头 设置事件监听
        View.OnClickListener eyeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView eye = (ImageView) v;
                String tag = (String) eye.getTag();

                ViewParent viewParent = v.getParent();
                // 寻找图标在哪一个父控件中
                while (!(viewParent instanceof ViewEditLogin)) {
                    viewParent = viewParent.getParent();
                }
                ViewEditLogin editLogin = (ViewEditLogin) viewParent;

                // The tag holds the current state. Starting from "invis", a click takes the else
                // branch: it shows the not-visible icon, switches to plain text input and sets the
                // tag to "vis". The next click restores password input and sets the tag back to
                // "invis".
                if ("vis".equals(tag)) {
                    eye.setImageResource(R.mipmap.ic_sign_in_password_visible);
                    eye.setTag("invis");
                    editLogin.setInputTypePass();
                } else {
                    eye.setImageResource(R.mipmap.ic_sign_in_password_not_visible);
                    eye.setTag("vis");
                    editLogin.setInputTypeText();
                }
            }
        };
        ivEyeLogin.setTag("invis");
        ivEyeReg.setTag("invis");
        ivEyeLogin.setOnClickListener(eyeListener);
        ivEyeReg.setOnClickListener(eyeListener);
        // 设置获取验证码的点击事件
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求验证码的操作
                requestCode();
            }
        });
    }

    @Override
    protected void initData() {
        String phone = UserPrefs.getPhone();
        Intent intent = getIntent();
        if (intent != null) {
            String acc = intent.getStringExtra("phone");
            // The text_add_account string means a new account, so the login form starts empty
            // instead of showing the saved phone.
            if (getString(R.string.text_add_account).equals(acc)) {
                phone = "";
            } else if (!TextUtils.isEmpty(acc)) {
                String pwd = fillEditText(acc);
                UserPrefs.setAutoLogin(false);
                sendLogin(acc, pwd, true);
                return;
            }
        }
        fillEditText(phone);
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 获取权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 6);
        } else {
            // 获取本机电话
            phoneNumberReg = tm.getLine1Number();
            // getLine1Number may return null, which becomes "" so that startsWith is safe to call.
            // A number starting with "+" loses its first three characters, so "+12345678901"
            // becomes "345678901". Without the permission, only the request is made here.
            if (phoneNumberReg == null) {
                phoneNumberReg = "";
            }
            if (phoneNumberReg.startsWith("+")) {
                phoneNumberReg = phoneNumberReg.substring(3);
            }
            editRegPhone.setContentText(phoneNumberReg);
        }
    }

    // 倒计时
    private void countdown() {
        // 倒计时60秒，秒数提示
        mainThreadHandler.postDelayed(new Runnable() {
            // Each tick, one second apart, decrements the counter and redraws the button. The
            // runnable reposts itself while time remains and the activity is not finishing. At
            // zero, or on finish, it re-enables the button, shows the resend text and resets the
            // counter to 60. Example: the text reads ( 60 s ), then ( 59 s ); the 60th tick
            // reaches 0 and switches to the resend text.
            @Override
            public void run() {
                smsCodeTime[0]--;
                setCodeBtnText();
                if (smsCodeTime[0] > 0 && !isFinishing()) {
                    mainThreadHandler.postDelayed(this, 1000);
                } else {
                    // 可以点击获取验证码
                    btnGetCode.setClickable(true);
                    btnGetCode.setText(getString(R.string.resend_code_text));
                    smsCodeTime[0] = 60;
                }
            }
        }, 1000);
        // Shows the full count before the first tick and keeps the button unclickable until the
        // countdown ends.
        setCodeBtnText();
        // 现在不可再次点击获取验证码，等待倒计时结束
        btnGetCode.setClickable(false);
    }

    // 设置 倒计时秒数 的提示文字
    private void setCodeBtnText() {
        btnGetCode.setText("  ( " + String.valueOf(smsCodeTime[0]) + " s )  ");
    }


    // 填充账号到编辑框，如果有记住密码的账号，则填充其密码
    private String fillEditText(String account) {
        // Returns the remembered password, or "" for an empty, unknown or non-remembering account,
        // and sets lastAccount as it goes. An empty account clears the password field. A known
        // account makes the check box match its stored flag. An unknown account leaves the
        // password field and the check box untouched.
        String pwd = "";
        editLoginPhone.setContentText(account);
        if (TextUtils.isEmpty(account)) {
            editLoginPass.setContentText(pwd);
        } else {
            lastAccount = accountInfoDao.load(account);
            if (lastAccount != null) {
                boolean rememberPwd = lastAccount.getIsRememberPwd();
                checkLoginRememberPwd.setChecked(rememberPwd);
                if (rememberPwd) {
                    pwd = lastAccount.getPassword();
                    editLoginPass.setContentText(pwd);
                }
            }
        }
        return pwd;
    }

    @OnClick(R.id.btn_blank)
    void onClickBlank() {
    }

    @OnClick(R.id.layout_login_remember_pwd)
    void performRemember() {
        checkLoginRememberPwd.performClick();
    }

    // 登录按钮
    @OnClick(R.id.btn_login)
    void login() {
        phoneNumberLogin = editLoginPhone.getContentText().trim();
        String pwd = editLoginPass.getContentText();

        // The phone is trimmed but the password is not, so spaces count as part of the password.
        if (TextUtils.isEmpty(phoneNumberLogin) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(getString(R.string.phone_or_psw_null_text));
        } else {
            sendLogin(phoneNumberLogin, pwd, false);
        }
    }

    // 登录的发送操作
    private void sendLogin(final String phone, final String password, final boolean isPreRememberPwd) {
        // On success the account is saved with this password. It is marked as remembered if the
        // caller passed true (the immediate login from initData) or the check box is ticked. The
        // old session is cleared before the new one is stored, auto-login is turned on, and the
        // main screen opens.
        ShopService.login(phone, password, new RetrofitCallbackGehuo(this) {
            @Override
            public void onSuccess(ResponseInterface responseInterface) {
                handleResult((ResponseAllLove) responseInterface);
            }

            @Override
            public void onFail(int status, String message, Call call) {

            }

            public void handleResult(ResponseAllLove responseAllLove) {
                UserPrefs.setPhone(phone);
                lastAccount = new AccountInfo();
                lastAccount.setAccount(phone);
                lastAccount.setPassword(password);
                lastAccount.setIsRememberPwd(isPreRememberPwd || checkLoginRememberPwd.isChecked());
                accountInfoDao.insertOrReplace(lastAccount);
                UserPrefs.clearSession();
                UserPrefs.setSession(responseAllLove.getSession());
                UserPrefs.setAutoLogin(true);
                Navigator.openMain(ActivityLogin.this, false);
                ToastUtil.showToast(R.string.login_success_tips_text);
            }
        });
    }

    // 显示注册页面
    @OnClick(R.id.btn_entrance_layout_register)
    void showLayoutReg() {
        layoutRegister.setVisibility(View.VISIBLE);
    }

    // 隐藏注册页面
    @OnClick(R.id.btn_entrance_layout_login)
    void hideLayoutReg() {
        layoutRegister.setVisibility(View.GONE);
    }

    // 忘记密码
    @OnClick(R.id.btn_login_forget_pwd)
    void resetPass() {
        phoneNumberLogin = editLoginPhone.getContentText().trim();
        Navigator.openResetPassword(this, phoneNumberLogin);
    }

    // 请求获取验证码
    private void requestCode() {
        // The button is made unclickable before the request so it cannot be sent twice. onFail
        // makes it clickable again, and after a success countdown keeps it off for 60 seconds.
        phoneNumberReg = editRegPhone.getContentText().trim();
        // 手机号格式判断
        if (!DateUtil.isValidPhone(phoneNumberReg)) {
            ToastUtil.showToast(getString(R.string.phone_null_tips_text));
        } else {
            // 现在不可点击
            btnGetCode.setClickable(false);

            ShopService.sendRegisterCode(phoneNumberReg, new RetrofitCallbackGehuo(this) {
                @Override
                public void onSuccess(ResponseInterface responseInterface) {
                    handleResult((ResponseAllLove) responseInterface);
                }

                @Override
                public void onFail(int status, String message, Call call) {
                    // 可以点击
                    btnGetCode.setClickable(true);
                }

                public void handleResult(ResponseAllLove responseAllLove) {
                    // 显示发送成功的提示文字
                    ToastUtil.showToast(getString(R.string.send_success_tips_text));
                    // 进行倒计时操作
                    countdown();
                }
            });
        }
    }

    // 点击注册按钮
    @OnClick(R.id.btn_register)
    void registerPhone(View v) {
        // The agreement box is checked before any field is read.
        if (!checkLoginAgreement.isChecked()) {
            ToastUtil.showToast(getString(R.string.please_read_pro_tips_text));
            return;
        }
        String code = editRegCode.getContentText().trim();
        String pwd = editRegPass.getContentText();
        phoneNumberReg = editRegPhone.getContentText().trim();
        if (!DateUtil.isValidPhone(phoneNumberReg)) {
            ToastUtil.showToast(getString(R.string.phone_null_tips_text));
        } else if (!DateUtil.isValidPhone(phoneNumberReg)) {
            ToastUtil.showToast(getString(R.string.phone_null_tips_text));
        } else if (!DateUtil.isValidCode(code)) {
            ToastUtil.showToast(getString(R.string.code_null_tips_text));
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 13) {
            ToastUtil.showToast(getString(R.string.toast_tips_pwd_not_right));
        } else {
            ShopService.register(phoneNumberReg, pwd, code, new RetrofitCallbackGehuo(this) {
                @Override
                public void onSuccess(ResponseInterface responseInterface) {
                    handleResult((ResponseAllLove) responseInterface);
                }

                @Override
                public void onFail(int status, String message, Call call) {

                }

                // The account is stored with an empty password and remember set to true.
                // fillEditText then fills in the phone, ticks the box and sets the password field
                // to "".
                public void handleResult(ResponseAllLove responseAllLove) {
                    // 保存手机号
                    UserPrefs.setPhone(phoneNumberReg);

                    AccountInfo account = new AccountInfo();
                    account.setPassword("");
                    account.setAccount(phoneNumberReg);
                    account.setIsRememberPwd(true);
                    DBHelperGehuo.getAccountInfoDao().insertOrReplace(account);

                    ToastUtil.showToast(getString(R.string.reg_success_tips_text));
                    fillEditText(UserPrefs.getPhone());
                    hideLayoutReg();
                }
            });

        }
    }

    // 查看协议
    @OnClick(R.id.tv_login_agreement)
    void lookAgreement() {
        // Opens the agreement page bundled in the app's assets.
        Navigator.openWebPage(this, "file:///android_asset/service.html", getString(R.string.text_agreement), null);
    }

    @Override
    public void onBackPressed() {
        // When the register panel is open, Back closes it instead of leaving the screen.
        if (layoutRegister.getVisibility() == View.VISIBLE) {
            hideLayoutReg();
        } else {
            super.onBackPressed();
        }
    }
}
