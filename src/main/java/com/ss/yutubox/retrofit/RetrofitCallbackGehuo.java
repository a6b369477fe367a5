/*
 * Wraps the shared RetrofitCallback so that each request using it gets the loading dialog, error
 * toasts and re-login handling. A constructor with loading set opens the host ActivityCommonBase's
 * dialog at once, and both overridden completion methods close it first. A transport failure
 * becomes onFail with code 1130 and an empty message. A reply is split by its result code: 0
 * reaches the subclass's onSuccess(T), 306 clears the login flag and opens the login screen, and
 * any other code reaches onFail with the server's message. Subclasses implement only the two
 * abstract methods.
 */
package com.ss.yutubox.retrofit;

import android.app.Activity;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ralnetro.commonres.retrofit.RetrofitCallback;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;

import retrofit2.Call;

import unnamed.Navigator;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 * http请求回调类
 */
public abstract class RetrofitCallbackGehuo<T extends ResponseInterface> extends RetrofitCallback<T> {
    /**
     * Used only for the loading dialog. If it is null, finishing, or not an ActivityCommonBase,
     * showing and closing the dialog do nothing.
     */
    public Activity activity;
    /**
     * When false, transport failures and result codes other than 306 are not toasted. The 306
     * message is shown either way.
     */
    public boolean toast;

    /**
     * Shows no dialog and no toasts, so failures reach the subclass only through onFail.
     */
    public RetrofitCallbackGehuo() {
        this(false, null, false);
    }

    public RetrofitCallbackGehuo(Activity activity) {
        this(true, activity, true);
    }

    public RetrofitCallbackGehuo(Activity activity, boolean toast) {
        this(true, activity, toast);
    }

    /**
     * Passing loading as false gives error toasts without a dialog.
     */
    public RetrofitCallbackGehuo(boolean loading, Activity activity) {
        this(loading, activity, true);
    }

    /**
     * The other constructors delegate here. The fields are set before showLoadingDialog runs
     * because that method reads activity.
     */
    public RetrofitCallbackGehuo(boolean loading, Activity activity, boolean toast) {
        this.activity = activity;
        this.toast = toast;
        if (loading) {
            showLoadingDialog();
        }
    }

    public void closeLoadingDialog() {
        if (activity != null && !activity.isFinishing() && activity instanceof ActivityCommonBase) {
            ((ActivityCommonBase) activity).closeLoadingDialog();
        }
    }

    public boolean isToast() {
        return toast;
    }

    /**
     * Receives each failure: 1130 with an empty message for a transport error, or otherwise the
     * server's result code and message. For 306 it runs only when no activity is tracked.
     */
    public abstract void onFail(int errorCode, String error, Call<T> call);

    @Override
    public void onFail(Call<T> call) {
        closeLoadingDialog();
        if (toast) {
            ToastUtil.show(R.string.toast_http_fail);
        }
        // 网络请求失败
        onFail(1130, "", call);
    }

    /**
     * Runs only when result is 0, after the dialog has been closed.
     */
    public abstract void onSuccess(T t);

    @Override
    public void onSuccess(T t, Call<T> call) {
        closeLoadingDialog();
        int result = t.getResult();
        if (result == 0) {
            onSuccess(t);
        } else {
            String error = t.getError();
            switch (result) {
                // 登录失效，需重新登录
                case 306:
                    ToastUtil.show(error);
                    UserPrefs.setLogin(false);
                    // With an empty activityList there is no activity to start the login screen
                    // from, so the subclass is told through onFail instead. Otherwise the last
                    // entry of the list starts the login screen and onFail is not called.
                    if (ActivityCommonBase.activityList.isEmpty()) {
                        onFail(result, error, call);
                    } else {
                        Navigator.toLogin(ActivityCommonBase.activityList.get(ActivityCommonBase.activityList.size() - 1));
                    }
                    break;
                default:
                    if (isToast()) {
                        // The toast appears only while ActivityCommonBase.isResume is true. onFail
                        // still runs either way.
                        if (ActivityCommonBase.isResume) {
                            ToastUtil.show(error);
                        }
                    }
                    onFail(result, error, call);
                    break;
            }
        }
    }

    public void showLoadingDialog() {
        if (activity != null && !activity.isFinishing() && activity instanceof ActivityCommonBase) {
            ((ActivityCommonBase) activity).showLoadingDialog();
        }
    }
}
