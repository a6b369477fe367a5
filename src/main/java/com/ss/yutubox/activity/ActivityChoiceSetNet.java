/*
 * Screen where the user confirms the connected Wi-Fi network and its password before one of two
 * setup screens is opened through Navigator. onResume reads the current SSID and loads or creates
 * its stored WifiInfo record, filling the password box from it. Both setup buttons run checkPass,
 * which validates the typed password, saves it to that record and returns it, or returns FLAG_PASS
 * to stop navigation. The device mac arrives as an intent extra and is forwarded with the SSID and
 * password.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.WifiInfo;

import unnamed.CommonUtils;
import unnamed.Navigator;
import unnamed.ToastUtil;

public class ActivityChoiceSetNet extends ActivityBase implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.checkbox_set_net_pass)
    CheckBox checkBox;

    @Bind(R.id.btn_set_net_ssid)
    TextView tvSsid;

    @Bind(R.id.et_set_net_pass)
    EditText etPass;

    /**
     * SSID of the connected network, refreshed on each resume; empty when there is none.
     */
    private String ssid;
    /**
     * Taken from the launching intent's mac extra in initData and passed unchanged to both setup
     * screens.
     */
    private String mac;

    // returned by checkPass() when the password cannot be used
    private static final String FLAG_PASS = "1";

    @OnClick(R.id.btn_set_net_wifi)
    void gotoWiFi(View view) {
        String pass = checkPass();
        // FLAG_PASS means checkPass has already shown a toast, so nothing else happens.
        if (!FLAG_PASS.equals(pass)) {
            Navigator.toWifiSetting(this, mac, ssid, pass);
        }
    }

    @OnClick(R.id.btn_set_net_light)
    void gotoLight(View view) {
        String pass = checkPass();
        if (!FLAG_PASS.equals(pass)) {
            Navigator.toLightSetting(this, mac, ssid, pass);
        }
    }

    /**
     * Record for the current SSID; checkPass treats null as no Wi-Fi.
     */
    private WifiInfo wifiInfo;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_choice_set_net;
    }

    @Override
    protected void init() {
        showBackLayout();
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_set_net_choice);

        mac = getIntent().getStringExtra("mac");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            etPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void onCommonResult(Intent data) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a network change made while the screen was hidden is picked up.
        ssid = CommonUtils.getWifiSsid();
        if (TextUtils.isEmpty(ssid)) {
            tvSsid.setText(R.string.text_no_wifi);
        } else {
            tvSsid.setText(ssid);
            // 更新数据库
            wifiInfo = DBHelperGehuo.getWifiInfoDao().load(ssid);
            if (wifiInfo != null) {
                etPass.setText(wifiInfo.getPassword());
            } else {
                wifiInfo = new WifiInfo();
                wifiInfo.setSsid(ssid);
                wifiInfo.setPassword("");
                // A blank record is inserted so that checkPass can later update it with the typed
                // password.
                DBHelperGehuo.getWifiInfoDao().insert(wifiInfo);
            }
        }
    }

    private String checkPass() {
        String pass;
        if (wifiInfo == null) {
            ToastUtil.showToast(R.string.text_no_wifi);
            pass = FLAG_PASS;
        } else {
            pass = etPass.getText().toString();
            // An empty password is accepted, while a non-empty one needs at least 8 characters;
            // e.g. "abc" gives a toast and FLAG_PASS, while "12345678" is saved to the record and
            // returned.
            if (!TextUtils.isEmpty(pass) && pass.length() < 8) {
                ToastUtil.showToast(R.string.toast_pwd_too_short);
                pass = FLAG_PASS;
            } else {
                wifiInfo.setPassword(pass);
                DBHelperGehuo.getWifiInfoDao().update(wifiInfo);
            }
        }
        return pass;
    }

    @OnClick(R.id.btn_set_net_ssid)
    void choiceSsid(View view) {
    }
}
