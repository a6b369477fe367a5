/*
 * Guides the user through connecting a device to Wi-Fi by light wave: three tip steps, a
 * five-second countdown, then LightWaveView sends the mac, ssid and pass from the intent. The
 * index field drives updateUI; next, back presses and a failed start change it. The countdown runs
 * on the base class's common delayed handler. Brightness is saved in init, set to manual at full
 * level while the screen is open, and restored in onDestroy, which also stops the wave and
 * releases WifiSetupHelper.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.setnet.LightWaveView;

import unnamed.AppContext;
import unnamed.LightWaveCallback;
import unnamed.ToastUtil;
import unnamed.WifiSetupHelper;

/**
 * 灯光配置设备
 */
public class ActivitySetNetLight extends ActivityBase {
    @Bind(R.id.tv_set_net_title)
    TextView tvTitle;
    @Bind(R.id.layout_set_net_light_start)
    View layoutLight;
    @Bind(R.id.layout_set_net_fail)
    View layoutFail;
    @Bind(R.id.layout_set_net_pop_tips)
    View layoutPop;
    @Bind(R.id.view_set_net_tips_wait)
    View viewTipsWait;
    @Bind(R.id.iv_set_net_light_num)
    ImageView imageViewNum;
    @Bind(R.id.iv_set_net_tips)
    ImageView imageView;
    @Bind(R.id.tv_set_net_tips)
    TextView tvTips;
    @Bind(R.id.btn_set_net_next)
    TextView btnNext;
    @Bind(R.id.tv_set_net_light_num)
    TextView tvNum;
    @Bind(R.id.light_wave_view)
    LightWaveView lightWaveView;

    Animation operatingAnim;
    private String mac;
    private String ssid;
    private String pass;
    /**
     * Seconds left in the countdown; set to 5 when it starts and lowered by one on each handler
     * tick.
     */
    private int num;
    /**
     * The current step. Steps 0 to 2 show tip pages and step 3 starts the countdown. next raises
     * it, back lowers it, and a failed start sets it to 2.
     */
    private int index;

    /**
     * Mode and level are read before this screen changes them, so onDestroy can put them back.
     */
    private int srcMode;
    private int srcBri;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_set_net;
    }

    @Override
    protected void init() {
        //记录设置之前的灯光设置
        srcMode = AppContext.getBrightnessMode(this);
        srcBri = AppContext.getBrightness(this);

        //重新设置灯光
        AppContext.setBrightnessMode(this, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // 255 is the top of the system brightness range, so the screen is as bright as it can be
        // during the light wave.
        AppContext.setBrightness(this, 255);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        showBackLayout();
        layoutLight.setVisibility(View.VISIBLE);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_img);
        operatingAnim.setInterpolator(new LinearInterpolator());
        imageViewNum.startAnimation(operatingAnim);
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_set_net_light);
        //获取传递值
        Intent intent = getIntent();
        mac = intent.getStringExtra("mac");
        ssid = intent.getStringExtra("ssid");
        // A missing extra comes back null and is passed to LightWaveView as is.
        pass = intent.getStringExtra("pass");

        tvTitle.setText(R.string.title_set_net_light_less);
        updateUI();
    }


    @Override
    public void onBackPressed() {
        // From step 3 on, leaving takes two presses within 2000 ms: the first only shows a tip,
        // and lastPre records every press. Before step 3, a press goes back one tip page while the
        // pop layer shows and index is above 0; otherwise it leaves normally.
        if (index >= 3) {
            if(System.currentTimeMillis() -  lastPre > 2000) {
                ToastUtil.showRes(R.string.tips_double_pre_back);
            } else {
                super.onBackPressed();
            }
            lastPre = System.currentTimeMillis();
        } else {
            if (layoutPop.getVisibility() == View.VISIBLE && index > 0) {
                index -= 1;
                updateUI();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Time of the last back press during connection; its start value of 0 makes the first press
     * always show the tip.
     */
    private long lastPre;

    @OnClick(R.id.btn_set_net_next)
    public void next(View view) {
        index += 1;
        updateUI();
    }

    @OnClick(R.id.btn_set_net_retry)
    public void retry(View view) {
        finish();
    }

    /**
     * Each call resets the title, shows the pop layer and hides the wave and failure views before
     * it sets the step's image and text. At step 3 the pop layer shows only until startSetNet
     * hides it.
     */
    private void updateUI() {
        setAppTitle(R.string.title_set_net_light);
        layoutPop.setVisibility(View.VISIBLE);
        lightWaveView.setVisibility(View.GONE);
        layoutFail.setVisibility(View.GONE);
        switch (index) {
            case 0:
                imageView.setImageResource(R.mipmap.ic_lightwave_distribution_network_wait_blue_light);
                tvTips.setText(R.string.tips_set_net_light_1);
                btnNext.setText(R.string.btn_set_net_next_light);
                viewTipsWait.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.ic_lightwave_distribution_network_flashing_blue_light);
                tvTips.setText(R.string.tips_set_net_light_2);
                btnNext.setText(R.string.btn_next_step);
                viewTipsWait.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.ic_lightwave_distribution_network_begin);
                tvTips.setText(R.string.tips_set_net_light_3);
                btnNext.setText(R.string.btn_set_net_start);
                viewTipsWait.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewTipsWait.setVisibility(View.VISIBLE);
                startSetNet();
                break;
            default:
                break;
        }
    }

    private void startSetNet() {
        setAppTitle(R.string.title_light_wait);

        //开始倒计时
        num = 5;
        layoutPop.setVisibility(View.GONE);
        count();
    }

    /**
     * Shows the number and schedules onHandlerCommonDelay one second later; once the activity is
     * finishing, nothing is scheduled.
     */
    private void count() {
        if (!isFinishing()) {
            tvNum.setText("" + num);
            sendCommonHandlerDelay(1000);
        }
    }

    @Override
    protected void onHandlerCommonDelay() {
        if (isFinishing()) {
            return;
        }

        // Starting from 5, the view shows 5, 4, 3, 2, 1 and 0 a second apart, and the tick after 0
        // starts the light wave, about six seconds in all.
        if (num <= 0) {
            lightWaveSet();
        } else {
            num--;
            count();
        }
    }

    /**
     * 光波设备配网
     */
    private void lightWaveSet() {
        // A failed start goes back to step 2 so the user can try again, and a successful start
        // shows the wave view. onAlready reports success. A failure shows the failure layer, whose
        // retry button closes the screen.
        lightWaveView.startLightWaveConnect(mac, ssid, pass,new LightWaveCallback() {
            @Override
            public void onStartFail() {
                ToastUtil.showRes(R.string.igelink_start_fail_text);
                num = 5;
                index = 2;
                updateUI();
            }

            @Override
            public void onStartSuccess() {
                setAppTitle(R.string.title_set_net_light);
                lightWaveView.setVisibility(View.VISIBLE);
                ToastUtil.showRes(R.string.igelink_start_success_text);
            }

            @Override
            public void onAlready() {
                ActivitySetNetLight.this.onAlready();
            }

            @Override
            public void onSetNetFail() {
                setAppTitle(R.string.title_set_net_fail);
                layoutFail.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onAlready() {
        ToastUtil.showRes(R.string.toast_set_net_success_box);
        // RESULT_OK tells the caller the device joined the network before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.layout_set_net_pop_tips)
    void onClickPopBg(View popview) {
        //拦截弹层背景的点击
    }

    @Override
    protected void onDestroy() {
        //还原灯光设置
        AppContext.setBrightness(this,srcBri);
        // Puts back the brightness level and mode saved in init.
        AppContext.setBrightnessMode(this,srcMode);

        if (lightWaveView != null) {
            lightWaveView.stopLightWave();
        }
        WifiSetupHelper.release();

        super.onDestroy();
    }
}
