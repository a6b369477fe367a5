/*
 * Resets an account password from a phone number, an SMS code and a new password. A "phone" extra,
 * when present, prefills the phone field. The button inside editCode calls requestCode, which
 * checks the phone, disables the button and asks ShopService to send a code, then counts down from
 * 60 before a resend is allowed. onSubmit checks all three inputs in order and calls
 * ShopService.resetPassword; on success it sets RESULT_OK and closes. phoneNumber and the
 * smsCodeTime counter are shared by these paths.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.ui.ViewEditReset;

import retrofit2.Call;

import unnamed.DateUtil;
import unnamed.ShopService;
import unnamed.ToastUtil;

public class ActivityResetPwd extends ActivityBase {

    @Bind(R.id.edit_reset_phone)
    ViewEditReset editPhone;
    @Bind(R.id.edit_reset_code)
    ViewEditReset editCode;
    @Bind(R.id.edit_reset_pass)
    ViewEditReset editPass;

    /**
     * Taken from editCode in init rather than bound by id; its clickable flag is what stops new
     * code requests while one is pending or counting down.
     */
    TextView btnGetCode;

    /**
     * Read again from editPhone on every submit and code request, so what the field shows is what
     * gets sent.
     */
    private String phoneNumber;//手机号

    @Override
    protected int getResourcesId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void init() {
        showBackLayout();

        setTitle(getString(R.string.title_text_reset_pwd));

        btnGetCode = editCode.getBtn();
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
    }

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra("phone");

        if(!TextUtils.isEmpty(phoneNumber)){
            editPhone.setContentText(phoneNumber);
        }
    }

    @Override
    public void onCommonResult(Intent data) {
        finish();
    }

    @OnClick(R.id.btn_reset_pwd)
    void onSubmit(){
        // Phone and code are trimmed before checking, but the password is checked as typed, so
        // spaces count toward its length.
        phoneNumber = editPhone.getContentText().trim();
        if(!DateUtil.isValidPhone(phoneNumber)){
            ToastUtil.show(getString(R.string.phone_null_tips_text));
            return;
        }

        String code = editCode.getContentText().trim();//获取验证码
        if(!DateUtil.isValidCode(code)){
            ToastUtil.show(getString(R.string.code_null_tips_text));
            return;
        }

        String password = editPass.getContentText();
        // The accepted length is 6 to 13 characters inclusive: 5 characters shows the tip, 13
        // passes and 14 shows the tip.
        if(TextUtils.isEmpty(password) || password.length() < 6 ||
                password.length() > 13){
            ToastUtil.show(getString(R.string.toast_tips_pwd_not_right));
            return;
        }

        ShopService.resetPassword(phoneNumber,code,password, new RetrofitCallbackGehuo(this) {
            public void onPwdResetSuccess(ResponseAllLove res) {
                ToastUtil.showRes(R.string.toast_modify_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg, Call call) {
            }

            @Override
            public void onSuccess(ResponseInterface response) {
                // The cast expects the reset call to answer with a ResponseAllLove; any other type
                // throws ClassCastException here.
                onPwdResetSuccess((ResponseAllLove) response);
            }
        });
    }

    /**
     * 获取验证码
     */
    final int[] smsCodeTime = new int[]{60};
    void requestCode(){
        phoneNumber = editPhone.getContentText().trim();
        if (!DateUtil.isValidPhone(phoneNumber)){
            ToastUtil.show(getString(R.string.phone_null_tips_text));
            return;
        }

        // Disabled before the request goes out; onFail enables it again, while success leaves it
        // off for the countdown.
        btnGetCode.setClickable(false);

        ShopService.sendCode(phoneNumber,new RetrofitCallbackGehuo(this) {
            public void onCodeSentSuccess(ResponseAllLove res) {
                ToastUtil.show(getString(R.string.send_success_tips_text));

                countdown();

            }

            @Override
            public void onFail(int errorCode, String errorMsg, Call call) {
                btnGetCode.setClickable(true);
            }

            @Override
            public void onSuccess(ResponseInterface response) {
                onCodeSentSuccess((ResponseAllLove) response);
            }

        });

    }

    /**
     * 验证码计时
     */
    private void countdown() {
        // Ticks run on the main thread one second apart, so from 60 the text shows 59, 58 and so
        // on. At 0, or once the activity is finishing, the button is enabled again, shows the
        // resend text and the counter returns to 60 for the next request.
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                smsCodeTime[0] --;
                setCodeBtnText();

                if(smsCodeTime[0] > 0 && !isFinishing()){
                    mainThreadHandler.postDelayed(this,1000);
                } else {
                    btnGetCode.setClickable(true);
                    btnGetCode.setText(getString(R.string.resend_code_text));
                    smsCodeTime[0] = 60;
                }
            }
        },1000);
        //button获取时间
        setCodeBtnText();

        // With the text set just above, the button shows the full 60 s at once, a second before
        // the first tick, and stays disabled for the whole count.
        btnGetCode.setClickable(false);
    }

    private void setCodeBtnText(){
        // A count of 42 is shown as "  ( 42 s )  ", with spaces around the brackets.
        btnGetCode.setText("  ( " + String.valueOf(smsCodeTime[0]) + " s )  ");
    }

}
