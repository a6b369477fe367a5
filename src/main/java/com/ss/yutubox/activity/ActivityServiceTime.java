/*
 * Shows the current shop's service hours from the local database and lets the user call the
 * service number. initData loads the ShopInfo whose id is stored in UserPrefs, and closes the
 * screen when the DAO or the record is missing. The call button checks CALL_PHONE first. When the
 * permission is missing, it requests it with code 7, and a grant that arrives in
 * onRequestPermissionsResult repeats the call.
 */
package com.ss.yutubox.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.ShopInfoDao;
import com.ss.yutubox.db.model.ShopInfo;

import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 * 店铺服务和时间
 */
public class ActivityServiceTime extends ActivityBase {
    @Bind(R.id.tv_service_end)
    TextView tvEnd;
    @Bind(R.id.tv_service_start)
    TextView tvStart;
    @Bind(R.id.tv_service_phone)
    TextView tvPhone;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_service_time;
    }

    @Override
    protected void init() {
        showBackLayout();

    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_text_service_time);
        ShopInfoDao shopInfoDao = DBHelperGehuo.getShopInfoDao();
        if(shopInfoDao == null){
            finish();
            return;
        }
        ShopInfo shopInfo = shopInfoDao.load(UserPrefs.getShopId());
        if (shopInfo == null) {
            finish();
            return;
        } else {
            String start = shopInfo.getStart();
            String end = shopInfo.getEnd();
            // An empty start or end time leaves that view's layout text in place.
            if(!TextUtils.isEmpty(start)){
                tvStart.setText(start);
            }
            if(!TextUtils.isEmpty(end)){
                tvEnd.setText(end);
            }
        }
    }

    @OnClick(R.id.btn_service_phone)
    void onClickPhone(View view) {
        int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so the toast explains the prompt, and the call waits
            // for onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 7);
            ToastUtil.showRes(R.string.toast_permission_call);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The number is the trimmed text of tvPhone; ACTION_CALL dials it directly instead of
            // opening the dialer.
            intent.setData(Uri.parse("tel:" + tvPhone.getText().toString().trim()));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 7) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // onClickPhone does not use its view, so null is passed. A denial or an empty
                // result does nothing.
                onClickPhone(null);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
