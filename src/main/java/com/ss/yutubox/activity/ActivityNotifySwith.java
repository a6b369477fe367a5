/*
 * Screen with a single notification on/off toggle drawn as an image. The state starts from user
 * preferences. A tap asks the shop service to switch messages to the opposite state. Only after
 * the server accepts does the image flip and the new state get saved back to preferences.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;

import retrofit2.Call;

import unnamed.ShopService;
import unnamed.UserPrefs;

/**
 * 通知开关
 */

public class ActivityNotifySwith extends ActivityBase implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Current toggle state, kept in step with the icon by setCheck and read back through
     * isChecked.
     */
    boolean check;

    @Bind(R.id.cb_notify)
    ImageView checkBox;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    protected int getResourcesId() {
        return R.layout.activity_notify_swith;
    }

    @Override
    protected void init() {
        showBackLayout();
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_notify_manager);
        setCheck(UserPrefs.isNotify());
    }

    public boolean isChecked() {
        return check;
    }

    /**
     * Sets the state and the icon together: true shows ic_notification_open_pre and false shows
     * ic_notification_open_nor.
     */
    void setCheck(boolean checked) {
        check = checked;
        if (checked) {
            checkBox.setImageResource(R.mipmap.ic_notification_open_pre);
        } else {
            checkBox.setImageResource(R.mipmap.ic_notification_open_nor);
        }
    }

    @OnClick(R.id.cb_notify)
    void clickCheck(View view) {
        // The request carries the negation of the current state; for example, with check false it
        // asks for true. Local state stays untouched until the response arrives.
        ShopService.messageSwitch(
                !isChecked(),
                new RetrofitCallbackGehuo(this) {
                    @Override
                    public void onSuccess(ResponseInterface response) {
                        handleSwitchSuccess((ResponseAllLove) response);
                    }

                    @Override
                    public void onFail(int code, String message, Call call) {

                    }

                    // Flips by negating check again rather than reusing the requested value, then
                    // writes the resulting state to preferences.
                    public void handleSwitchSuccess(ResponseAllLove allLove) {
                        // 改变状态
                        setCheck(!isChecked());
                        UserPrefs.setNotify(check);
                    }
                });
    }
}
