/*
 * Shows the settings menu and opens the matching screen for each item. refreshUI reads the stored
 * shop id and hides the service-time entry when there is none. It runs at start and whenever an
 * event tagged notifySettingUI arrives, and it leaves the cached shopid that serviceTime checks.
 * initData also builds a query of offline records for the current account, newest first.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.OfflineInfoDao;
import com.ss.yutubox.db.model.OfflineInfo;
import com.ss.yutubox.utils.AppUtils;

import de.greenrobot.dao.query.Query;

import org.simple.eventbus.Subscriber;

import unnamed.Navigator;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class ActivitySetting extends ActivityBase {

    @Bind(R.id.btn_logout)
    View btnLogout;
    @Bind(R.id.layout_setting_service_time)
    View layoutService;
    /**
     * Cached by refreshUI; an empty or null value means no shop is bound.
     */
    String shopid;
    /**
     * Built once in initData with the account that is current at that moment; a later account
     * change does not alter it.
     */
    private Query<OfflineInfo> query;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        showBackLayout();

        // Logout is dispatched through onClick below rather than through a bound click handler.
        btnLogout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setAppTitle("设置");
        // refreshUI ignores its argument and always rereads the shop id.
        refreshUI(true);

        query = DBHelperGehuo.getOfflineInfoDao().queryBuilder()
                .where(OfflineInfoDao.Properties.Account.eq(UserPrefs.getAccount()))
                .orderDesc(OfflineInfoDao.Properties.Timestamp)
                .build();
    }

    @OnClick(R.id.item_setting_modify_pwd)
    void modifyPwd(View v) {
        Navigator.openModifyPwd(this);
    }

    void logout(View v) {
        UserPrefs.clearUser();
        Navigator.openLogin(this);
    }

    @OnClick(R.id.item_setting_notify)
    void notifySwitch(View v) {
        Navigator.openNotifySwitch(this);
    }

    @OnClick(R.id.item_setting_update)
    void checkUpdate(View v) {
        AppUtils.checkAPK(this, 2);
    }

    @OnClick(R.id.item_setting_service_time)
    void serviceTime(View v) {
        // Uses the shopid cached by the last refreshUI, so this check agrees with whether the
        // service-time row is shown.
        if (TextUtils.isEmpty(shopid)) {
            ToastUtil.show(R.string.toast_tips_no_shop);
        } else {
            Navigator.openServiceTime(this);
        }
    }

    @OnClick(R.id.item_setting_about)
    void about(View view) {
        Navigator.openAbout(this);
    }

    @Override
    public void onClick(View v) {
        // Only the logout id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.btn_logout:
                logout(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommonResult(Intent result) {

    }

    /**
     * Receives events posted with tag notifySettingUI; the boolean carries the event payload and
     * is unused.
     */
    @Subscriber(tag = "notifySettingUI")
    void refreshUI(boolean isForce) {
        shopid = UserPrefs.getShopId();
        if (TextUtils.isEmpty(shopid)) {
            layoutService.setVisibility(View.GONE);
        } else {
            layoutService.setVisibility(View.VISIBLE);
        }
    }

}
