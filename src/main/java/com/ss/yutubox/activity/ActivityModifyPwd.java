/*
 * Screen that changes the password for the phone number held in user preferences. The new password
 * is checked locally, then the old and new passwords are sent to the shop service. On success the
 * locally stored account record is updated to match and the screen closes.
 */
package com.ss.yutubox.activity;

import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.AccountInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.ui.ViewEditReset;

import retrofit2.Call;

import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 * 修改密码
 */

public class ActivityModifyPwd extends ActivityBase {

    @Bind(R.id.edit_modify_pass_old)
    ViewEditReset editOld;

    @Bind(R.id.edit_modify_pass_new)
    ViewEditReset editNew;

    private String phoneNumber;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void init() {
        showBackLayout();
        setAppTitle(R.string.title_modify_pass);
    }

    @Override
    protected void initData() {
        // Both the server request and the local account lookup use this phone number as their key.
        phoneNumber = UserPrefs.getPhone();
    }

    @OnClick(R.id.btn_modify_pwd)
    void modify(){
        final String newPassword = editNew.getContentText().trim();
        // Only the trimmed new password is checked, and its length must be 6 to 13 characters
        // inclusive: "abc12" (5) is rejected with a toast and nothing is sent, while "abc123" (6)
        // passes.
        if(TextUtils.isEmpty(newPassword) || newPassword.length() < 6 || newPassword.length() > 13){
            ToastUtil.show(getString(R.string.toast_tips_pwd_not_right));
            return;
        }
        String oldPassword = editOld.getContentText().trim();
        ShopService.changePassword(phoneNumber, oldPassword, newPassword, new RetrofitCallbackGehuo(this) {
            @Override
            public void onSuccess(ResponseInterface response) {
                handleModifySuccess((ResponseAllLove) response);
            }

            public void handleModifySuccess(ResponseAllLove allLove){
                ToastUtil.show(R.string.toast_modify_success);
                // The account row is keyed by phone number. If no row exists locally, the toast
                // and finish still happen and only the local update is skipped.
                AccountInfo accountInfo = DBHelperGehuo.getAccountInfoDao().load(phoneNumber);
                if(accountInfo != null) {
                    accountInfo.setPassword(newPassword);
                    // The local copy is updated only after the server reports success, so a failed
                    // request leaves the stored password as it was.
                    DBHelperGehuo.getAccountInfoDao().update(accountInfo);
                }
                finish();
            }

            @Override
            public void onFail(int code, String message, Call call) {

            }
        });
    }

}
