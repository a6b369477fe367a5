/*
 * Layers app-level handling on RetrofitCallback for bodies carrying a result code: it shows a
 * loading dialog on construction, closes it on every outcome and can toast errors. A result of 0
 * reaches onSuccess(response); any other result, or a transport or HTTP failure, reaches
 * onFail(result, error, call).
 */
package com.ralnetro.commonres.retrofit;

import android.app.Activity;
import android.text.TextUtils;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;

import retrofit2.Call;

import unnamed.R;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 *      Callback类，主要是 loading；toast
 */


public abstract class RetrofitCallback2<T extends ResponseInterface> extends RetrofitCallback<T> {
    public boolean toast;

    /**   result：直接回调可以处理（可能需要处理成功情况）
     *    error： 失败的情况
     */
    public abstract void onSuccess(T response);

    public abstract void onFail(int result, String error, Call<T> call);

    public void showLoadingDialog() {
        // Does nothing unless the activity is set, not finishing and an ActivityCommonBase, so
        // other callers get no dialog.
        if (activity != null && !activity.isFinishing() && activity instanceof ActivityCommonBase) {
            ((ActivityCommonBase) activity).showLoadingDialog();
        }
    }

    public void closeLoadingDialog() {
        if (activity != null && !activity.isFinishing() && activity instanceof ActivityCommonBase) {
            ((ActivityCommonBase) activity).closeLoadingDialog();
        }
    }

    public Activity activity;

    public RetrofitCallback2( Activity activity) {
        this(true, activity, true);
    }

    public RetrofitCallback2( Activity activity,  boolean toast) {
        this(true, activity, toast);
    }

    public RetrofitCallback2(boolean showLoding, Activity activity) {
        this(showLoding, activity, true);
    }

    /**
     * The shorter constructors default to loading shown and toast on; activity is assigned first
     * because showLoadingDialog reads it.
     */
    public RetrofitCallback2(boolean showLoding, Activity activity, boolean toast) {
        this.activity = activity;
        this.toast = toast;
        if (showLoding) {
            showLoadingDialog();
        }
    }

    public boolean isToast() {
        return toast;
    }

    @Override
    public void onFail(Call<T> call) {
        closeLoadingDialog();
        if (toast) {
                ToastUtil.showToast(R.string.toast_http_fail);
        }
        // Transport and non-200 failures are reported with the fixed code 1130 and an empty error
        // string.
        onFail(1130, "", call);
    }

    @Override
    public void onSuccess(T response, Call<T> call) {
        closeLoadingDialog();
        int requestResult = response.getResult();
        if (requestResult == 0) {
            onSuccess(response);
        } else {
            String error = response.getError();
            // The server error is toasted only when toast is on, ActivityCommonBase.isResume is
            // true and the error is non-empty.
            if (toast && ActivityCommonBase.isResume) {
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.showToast(error);
                }
            }
            onFail(requestResult, error, call);

            // This runs after the subclass's onFail, so that handler still sees the user as logged
            // in.
            if (requestResult == 306) {
                //登陆失效
                UserPrefs.setLoggedIn(false);
            }
        }
    }

}
