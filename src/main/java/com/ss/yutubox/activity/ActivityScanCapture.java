/*
 * Scans a shop QR code with the camera through the capture base class. It also lets the user pick
 * a picture from the album. The pick comes back in onCommonResult, which finds the picture's file
 * path, decodes a QR code from it with ImageUtil and returns the text under "SCAN_RESULT". Each
 * resume sends a logged-out user to login and refreshes data once the stored refresh time is at
 * least five minutes old.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.ralnetro.commonres.utils.zxing.view.ActivityScanCaptureBase;
import com.google.zxing.Result;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;

import unnamed.ImageUtil;
import unnamed.Navigator;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class ActivityScanCapture extends ActivityScanCaptureBase {
    @Override
    protected int getResourcesId() {
        return R.layout.activity_scan_camera_shop;
    }

    @Override
    protected void preInit(){
        initSystemBar(this, R.drawable.shape_rectangle_color_g1);
    }

    @Override
    protected void init(){
        super.init();

        TextView nextTv = (TextView)findViewById(R.id.next_step_tv);
        nextTv.setVisibility(View.VISIBLE);
        nextTv.setText(R.string.text_album);

        Intent intent = getIntent();
        if(intent != null) {
            String tips = intent.getStringExtra("tips");
            if(!TextUtils.isEmpty(tips)) {
                setTips2(tips);
            }
        }
    }

    @OnClick(R.id.next_setp_layout)
    void ScanShopQrCodeFromLocal(View view){
        Navigator.openAlbum(this);
    }

    @Override
    public void onCommonResult(Intent data) {
        Uri selectedImageUri = data.getData();
        String picturePath;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // Queries the media provider for the chosen image's file path column. If the cursor is
        // null, the method ends without any message.
        Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                // When this column holds no path, ImageUtil.getPath resolves the path from the URI
                // instead.
                if(picturePath == null) {
                    picturePath = ImageUtil.getPath(getApplicationContext(), data.getData());
                    Logger.i("path  Utils : " + picturePath);
                }
                Logger.i( "path : " + picturePath);
            } else {
                picturePath = null;
            }
            cursor.close();


            // A null or empty path, including the case of a cursor with no rows, ends with an
            // error toast and the screen stays open.
            if (TextUtils.isEmpty(picturePath)) {
                ToastUtil.show("获取图片信息有误!");
            } else {
                Result result = ImageUtil.decodeQrCode(picturePath);
                if(result == null) {
                    ToastUtil.show("图片格式有误!");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_RESULT", result.toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        long time = UserPrefs.getRefreshTime();

        if (!UserPrefs.isLogin()) {
            Navigator.toLogin(this);
        }

        // A stored time of 0 skips the refresh. Otherwise 5*60*1000 = 300000 ms must have passed:
        // a time stored 6 minutes ago records the current time and refreshes, while one from 4
        // minutes ago does nothing.
        if(time != 0 && System.currentTimeMillis()-time >= 5*60*1000){
            UserPrefs.setRefreshTime(System.currentTimeMillis());
            Navigator.refreshData(this);
        }
    }
}
