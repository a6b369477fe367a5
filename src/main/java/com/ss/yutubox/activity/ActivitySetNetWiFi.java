/*
 * Guides the user through putting a device into network-setup mode, then starts Wi-Fi setup with
 * the mac, ssid and password received in the launching intent. Each press of the next button
 * advances index, and updateUI redraws the image, tip text and button label for that step;
 * reaching step 2 calls startSetNet. On a setup success the callback shows a toast and schedules a
 * 2000 ms delayed step, whose handler calls onAlready to return RESULT_OK and finish. On a failure
 * it swaps the pop layout for the failure layout. Back presses step the guide backwards, or need a
 * second press within two seconds once setup is running.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;

import unnamed.DownloadCallback;
import unnamed.LightWaveCallback;
import unnamed.ToastUtil;
import unnamed.WifiSetupHelper;

public class ActivitySetNetWiFi extends ActivityBase {

    @Bind(R.id.layout_set_net_fail)
    View layoutFail;
    @Bind(R.id.layout_set_net_pop_tips)
    View layoutPop;
    @Bind(R.id.view_set_net_tips_wait)
    View viewTipsWait;
    @Bind(R.id.iv_set_net_tips)
    ImageView imageView;
    @Bind(R.id.tv_set_net_tips)
    TextView tvTips;
    @Bind(R.id.btn_set_net_next)
    TextView btnNext;

    /**
     * mac, ssid and pass are read from the intent in initData and passed unchanged to
     * WifiSetupHelper.startSetup; each is null when its extra is absent.
     */
    private String mac;
    private String ssid;
    private String pass;

    private int index;// current step of the setup guide; 2 starts the network setup
    private long lastPre;// time of the last back press, for double-press exit

    @Override
    protected int getResourcesId() {
        return R.layout.activity_set_net;
    }

    @Override
    protected void init() {
        // Keeps the screen on while the user follows the guide and setup runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showBackLayout();
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_set_net_wifi);
        Intent intent = getIntent();
        mac = intent.getStringExtra("mac");
        ssid = intent.getStringExtra("ssid");
        pass = intent.getStringExtra("pass");
    }

    /**
     * Steps 0 and 1 only change visuals, while step 2 starts the setup itself; any larger index
     * falls to default and changes nothing.
     */
    private void updateUI() {
        switch (index) {
        case 0:
            imageView.setImageResource(
                    R.mipmap.ic_wifi_distribution_network_wait_red_light);
            tvTips.setText(R.string.tips_set_net_wifi_1);
            btnNext.setText(R.string.btn_set_net_next_wifi);
            viewTipsWait.setVisibility(View.INVISIBLE);
            break;
        case 1:
            imageView.setImageResource(
                    R.mipmap.ic_wifi_distribution_network_flashing_red_light);
            tvTips.setText(R.string.tips_set_net_wifi_2);
            btnNext.setText(R.string.btn_set_net_start);
            viewTipsWait.setVisibility(View.VISIBLE);
            break;
        case 2:
            viewTipsWait.setVisibility(View.VISIBLE);
            this.startSetNet();
            break;
        default:
            break;
        }
    }

    @OnClick(R.id.btn_set_net_next)
    public void next(View v) {
        // Increments before redrawing: from 0, one press shows step 1 and a second press reaches 2
        // and starts setup.
        index++;
        this.updateUI();
    }

    @OnClick(R.id.btn_set_net_retry)
    public void retry(View v) {
        // Retry closes this activity without setting a result code here.
        finish();
    }

    @OnClick({
            R.id.layout_set_net_pop_tips, R.id.layout_set_net_light_start
    })
    void onClickPopBg(View v) {

    }

    @Override
    public void onBackPressed() {
        // Example: at step 2 with the pop layout showing, a press at time t only shows a toast; a
        // press at t+1500 ms is within 2000 ms and exits, while one at t+2500 ms shows the toast
        // again. lastPre is updated on every press, so each toast-only press restarts the window.
        if (index == 2 && layoutPop.getVisibility() == View.VISIBLE) {
            if (System.currentTimeMillis() - lastPre > 2000) {
                ToastUtil.show(R.string.tips_double_pre_back);
            } else {
                super.onBackPressed();
            }
            this.lastPre = System.currentTimeMillis();
        } else if (layoutPop.getVisibility() == View.VISIBLE && index > 0) {
            index--;
            this.updateUI();
        } else {
            super.onBackPressed();
        }
    }

    private void startSetNet() {
        WifiSetupHelper.startSetup(mac, this.ssid, pass, new LightWaveCallback() {

            @Override
            public void onStartFail() {
                ToastUtil.show(R.string.igelink_start_fail_text);
            }

            @Override
            public void onStartSuccess() {
                // When the dialog reports success, onBackPressed runs the same index and
                // visibility checks as a key press.
                dialog.show(new DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        onBackPressed();
                    }

                    @Override
                    public void onFail(String msg) {
            
                    }
                });
                ToastUtil.show(R.string.igelink_start_success_text);
            }

            @Override
            public void onSetNetSuccess() {
                ToastUtil.show(R.string.toast_set_net_success_box);
                // The delayed step is handled by onHandlerCommonDelay below, so the success toast
                // shows for about two seconds before the screen closes with RESULT_OK.
                sendCommonHandlerDelay(2000L);

            }

            @Override
            public void onSetNetFail() {
                setAppTitle(R.string.title_set_net_fail);
                // Hiding the pop layout also changes back handling: with it gone, onBackPressed
                // falls through to the default exit.
                layoutPop.setVisibility(View.GONE);
                layoutFail.setVisibility(View.VISIBLE);
                closeLoadingDialog();
            }
        });
    }

    @Override
    protected void onHandlerCommonDelay() {
        this.onAlready();
    }

    @Override
    protected void onDestroy() {
        // Releases the setup helper when the activity is destroyed, whichever path led to
        // finishing.
        WifiSetupHelper.release();
        super.onDestroy();
    }

    /**
     * Sets RESULT_OK so the launching screen can tell setup completed, then closes.
     */
    public void onAlready() {
        this.setResult(RESULT_OK);
        finish();
    }
}
