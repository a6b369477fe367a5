package com.ss.yutubox.app;

import android.view.View;
import android.widget.TextView;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ralnetro.commonres.dialog.DialogLoading;
import com.ss.yutubox.R;

import org.simple.eventbus.Subscriber;

import unnamed.Navigator;

/**
 * 应用内页面的基类：加载框、标题栏右侧按钮、状态栏颜色
 * (子类的控件由各自的 $$ViewBinder 绑定，这里只用 findViewById)
 */
public abstract class ActivityBase extends ActivityCommonBase {

    protected DialogLoading dialog;

    @Override
    protected void preInit() {
        initSystemBar(this, R.color.color_green_primary);
        // Created before the show and close calls below, which skip it while null.
        dialog = new DialogLoading(this);
    }

    @Override
    public void showLoadingDialog() {
        // Avoids showing a dialog for an activity that is already finishing.
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void closeLoadingDialog() {
        // Dismisses only when showing, so it can be called repeatedly.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrors the title into the app's title bar; null passes through as null.
        setAppTitle(title == null ? null : title.toString());
    }

    /**
     * 显示标题栏右侧的文字按钮，点击时调用 goNext
     */
    public void showNextText(String text) {
        TextView tv = (TextView) findViewById(R.id.next_step_tv);
        if (tv != null) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
        View layout = findViewById(R.id.next_setp_layout);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            // Replaces any earlier listener, so repeated calls do not stack clicks.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goNext(v);
                }
            });
        }
    }

    public void hideNextLayout() {
        View layout = findViewById(R.id.next_setp_layout);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle the right-hand button.
     */
    protected void goNext(View v) {
    }

    // 未登录（GlSubscriber 发出），由最上层的页面转到登录页
    @Subscriber(tag = "NOTIFY_NOT_LOGIN")
    void notifyNotLogin(boolean notLogin) {
        // Every registered page receives the event; only the topmost one in activityList opens the
        // login page, so it opens once.
        if (!activityList.isEmpty() && activityList.get(activityList.size() - 1) == this) {
            Navigator.toLogin(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the window goes away.
        closeLoadingDialog();
        super.onDestroy();
    }
}
