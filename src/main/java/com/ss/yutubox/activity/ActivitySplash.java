package com.ss.yutubox.activity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.dialog.DialogUpdate;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.utils.AppUtils;

import org.simple.eventbus.Subscriber;

import java.io.File;

import retrofit2.Call;
import unnamed.DeviceInfo;
import unnamed.Navigator;
import unnamed.ShopService;
import unnamed.UserPrefs;

/**
 * 启动页：检查版本（有强制更新时不进入），已登录进入首页（点击推送通知进入时到消息列表，有启动图时先显示），否则进入登录页
 */
public class ActivitySplash extends ActivityBase {

    private DialogUpdate dialogUpdate;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initData() {
        ShopService.getVersion(UserPrefs.getShopId(), new RetrofitCallbackGehuo<ResponseAllLove>() {
            @Override
            public void onSuccess(ResponseAllLove info) {
                // Stored before the check below, which reads the force flag and version back from
                // UserPrefs.
                UserPrefs.setNewVersionCode(info.getVersion());
                UserPrefs.setNewApkMd5(info.getMd5_app());
                UserPrefs.setUpdateUrl(info.getUrl_app());
                UserPrefs.setForceUpdate(info.isForce());
                boolean download = AppUtils.downloadNewStart(ActivitySplash.this);
                // The request may finish after the activity has started finishing.
                if (isFinishing()) {
                    return;
                }
                // Continues unless the update is forced and the server version is newer than the
                // installed one.
                if (!UserPrefs.isForceUpdate() || UserPrefs.getNewVersionCode() <= DeviceInfo.getVersionCode()) {
                    start();
                } else if (download) {
                    // 强制更新：留在启动页显示下载进度，下载完成后安装（已下载时 checkAPKFromStart 已打开安装器）
                    dialogUpdate = new DialogUpdate(ActivitySplash.this);
                    dialogUpdate.show();
                }
            }

            @Override
            public void onFail(int errorCode, String error, Call<ResponseAllLove> call) {
                // A failed version check still continues into the app.
                if (!isFinishing()) {
                    start();
                }
            }
        });
    }

    /**
     * 已登录且有启动图（ShopUtil.getStart 下载）时先显示一会儿，点击进入首页并打开广告
     */
    private void start() {
        // Only a start image in the app's internal files directory is shown.
        File startImg = new File(getFilesDir(), "start.png");
        if (hasLogin() && startImg.exists()) {
            ImageView ivStart = (ImageView) findViewById(R.id.iv_splash_start);
            ivStart.setImageBitmap(BitmapFactory.decodeFile(startImg.getAbsolutePath()));
            ivStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeHandler();
                    Navigator.openMain(ActivitySplash.this, true);
                    finish();
                }
            });
            // Without a tap, route() runs from onHandlerCommonDelay.
            sendCommonHandlerDelay(2000);
        } else {
            route();
        }
    }

    @Override
    protected void onHandlerCommonDelay() {
        route();
    }

    private static boolean hasLogin() {
        // Logged in requires both the login flag and a non-empty session.
        return UserPrefs.isLogin() && !TextUtils.isEmpty(UserPrefs.getSession());
    }

    private void route() {
        if (hasLogin()) {
            // Set when the splash is opened by tapping a push notification.
            if (getIntent().getBooleanExtra("KEY_CLICK_NOTIFY", false)) {
                Navigator.toNotifyList(this, false);
            } else {
                Navigator.openMain(this, false);
            }
        } else {
            Navigator.toLogin(this);
        }
        // The splash always finishes after routing, so back does not return to it.
        finish();
    }

    @Subscriber(tag = "notifyDownloadProgress")
    void notifyDownloadProgress(String progress) {
        // Progress events are ignored unless the update dialog was shown.
        if (dialogUpdate != null) {
            dialogUpdate.setTvProgress(progress);
        }
    }

    @Override
    protected void onDestroy() {
        if (dialogUpdate != null) {
            // Dismisses the dialog so it does not outlive its window.
            dialogUpdate.dismiss();
        }
        super.onDestroy();
    }
}
