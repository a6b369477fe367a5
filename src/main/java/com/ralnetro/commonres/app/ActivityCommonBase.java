/*
 * Base activity that fixes the setup order for its subclasses and routes common events to
 * overridable hooks. onCreate sets the layout from getResourcesId, registers with EventBus, binds
 * views, adds itself to a shared static list, then calls preInit, init and initData. Lifecycle
 * callbacks update static flags and save a timestamp through UserPrefs. Handler messages,
 * successful activity results and tagged EventBus posts all end in hook methods that are empty
 * here for subclasses to fill. The static list lets any caller finish every tracked activity at
 * once.
 */
package com.ralnetro.commonres.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import unnamed.R;
import unnamed.AppContext;
import unnamed.UserPrefs;

public abstract class ActivityCommonBase extends Activity implements View.OnClickListener {

    /**
     * Holds every instance between onCreate and onDestroy, as strong references; instances are
     * added in onCreate and removed in onDestroy.
     */
    public static ArrayList<ActivityCommonBase> activityList = new ArrayList<>();
    /**
     * These flags are shared by all subclasses, so each one reflects the latest lifecycle callback
     * of any instance, not of one particular activity.
     */
    public static boolean isStart = false;
    public static boolean isResume = false;

    public static final int GL_REQUEST_COMMON = 97; //普通请求
    /**
     * Request codes come out as 97, 98 and 99. Only GL_REQUEST_COMMON is dispatched in
     * onActivityResult here.
     */
    public static final int GL_REQUEST_SCAN_CAPTURE = GL_REQUEST_COMMON + 1;
    public static final int GL_REQUEST_SCAN_CAPTURE2 = GL_REQUEST_COMMON + 2;
    public static final int GL_HANDLER_MSG_COMMON = 98; //普通handler消息标识
    /**
     * Handler message codes are 98 and 99. They overlap the request code values but are only ever
     * compared against Message.what.
     */
    public static final int GL_HANDLER_MSG_COMMON_DELAY = GL_HANDLER_MSG_COMMON + 1;
    protected final String TAG = getClass().getSimpleName();

    public static void finishAllActivity() {
        Logger.i("finish activities!");
        // finish() only schedules destruction, so onDestroy's removal from the list happens later
        // and does not alter the list during this loop.
        for (ActivityCommonBase activity : activityList) {
            activity.finish();
        }
    }

    public static void finishAllActivityExceptThis(ActivityCommonBase currentActivity) {
        Logger.i("finish activities except this!");
        for (ActivityCommonBase activity : activityList) {
            // This is a reference comparison, so only that exact instance is left running.
            if (activity != currentActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param context  activity
     * @param colorRes 颜色资源 R.color.colorPrimaryDark
     */
    public static void initSystemBar(Activity context, int colorRes) {
        // Applies the colour through AppContext first, then also tints the status bar with the
        // same colour resource using SystemBarTintManager.
        AppContext.setStatusBar(context, colorRes);
        // 创建状态栏的管理实例
        SystemBarTintManager tintManager = new SystemBarTintManager(context);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置一个颜色给系统栏
        tintManager.setStatusBarTintResource(colorRes);
    }

    protected abstract int getResourcesId();

    protected abstract void init();

    protected abstract void initData();

    @Override
    public void onClick(View view) {
    }

    public void showLoadingDialog() {

    }

    public void showLoadingDialog(boolean cancelable) {

    }

    public void closeLoadingDialog() {
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity. Only the
     * two common codes reach hooks; any other message is ignored.
     */
    protected Handler mainThreadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GL_HANDLER_MSG_COMMON:
                    onHandlerCommon();
                    break;
                case GL_HANDLER_MSG_COMMON_DELAY:
                    onHandlerCommonDelay();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");
        // The layout must be set before ButterKnife.bind so the bound views exist. preInit, init
        // and initData therefore run with views already bound.
        setContentView(getResourcesId());
        // Registration lets the tagged @Subscriber methods below receive posts; onDestroy
        // unregisters it again.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        activityList.add(this);

        preInit();
        init();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStart = true;
        Log.d(TAG, "onStartSuccess()");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isStart = true;
        Log.d(TAG, "onRestart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        Log.d(TAG, "onResume()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStart = false;
        Log.d(TAG, "onStop()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        Log.d(TAG, "onPause()");
        // Records when the activity was paused; onDestroy overwrites this with 0.
        UserPrefs.saveTime(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // Pending and delayed messages are dropped first, so no hook runs after the activity is
        // torn down.
        removeHandler();
        EventBus.getDefault().unregister(this);
        activityList.remove(this);
        UserPrefs.saveTime(0L);
        super.onDestroy();
    }

    protected void sendCommonHandler() {
        mainThreadHandler.sendEmptyMessage(GL_HANDLER_MSG_COMMON);
    }

    protected void sendCommonHandlerDelay(long delayMillis) {
        mainThreadHandler.sendEmptyMessageDelayed(GL_HANDLER_MSG_COMMON_DELAY, delayMillis);
    }

    protected void removeHandler() {
        // A null token removes every queued callback and message on this handler.
        mainThreadHandler.removeCallbacksAndMessages(null);
    }

    protected void onHandlerCommon() {

    }

    protected void onHandlerCommonDelay() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK combined with GL_REQUEST_COMMON reaches onCommonResult. The scan request
        // codes and any other results get no handling here unless a subclass overrides this
        // method.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GL_REQUEST_COMMON:
                    onCommonResult(data);
                    break;
            }
        }
    }

    public void onCommonResult(Intent data) {

    }

    protected void preInit() {

    }

    protected void setAppTitle(int titleId) {
        // The view is looked up on every call; a layout without R.id.title is silently skipped.
        TextView tv = (TextView) this.findViewById(R.id.title);
        if (tv != null) {
            tv.setText(titleId);
        }
    }

    public void setAppTitle(String title) {
        TextView tv = (TextView) this.findViewById(R.id.title);
        // A null title leaves the current text unchanged.
        if (tv != null && title != null) {
            tv.setText(title);
        }
    }

    protected void goBack() {
        this.onBackPressed();
    }

    public void hideBackLayout() {
        RelativeLayout backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
        if (backLayout != null) {
            backLayout.setVisibility(View.GONE);
            // Clears the listener along with hiding the layout, so a hidden back area cannot
            // trigger goBack.
            backLayout.setOnClickListener(null);
        }
    }

    public void showBackLayout() {
        RelativeLayout backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
        if (backLayout != null) {
            backLayout.setVisibility(View.VISIBLE);
            // Each call installs a fresh listener that goes back through onBackPressed.
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
    }

    // 在activity中通过 EventBus.getDefault().post(param, tag);发布
    @Subscriber(tag = "NOTIFY_SHOW_LOADING")
    void notifyShowLoading(boolean share) {
        // The boolean payload of the post is ignored; any post with this tag shows the dialog.
        showLoadingDialog();
    }

    // 在activity中通过 EventBus.getDefault().post(param, tag);发布
    @Subscriber(tag = "NOTIFY_HIDE_LOADING")
    void notifyHideLoading(boolean share) {
        closeLoadingDialog();
    }
}
