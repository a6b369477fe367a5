/*
 * Checks each server response as it passes through an Rx chain, mapping the response to itself.
 * Building it with showDialog posts a show-loading event on the default EventBus, and call posts
 * the matching hide event, so the loading indicator spans from construction until the response
 * arrives. call then reacts to the result code and returns the same response object.
 */
package com.ss.yutubox.retrofit.rx.func;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;

import org.simple.eventbus.EventBus;

import rx.functions.Func1;

import unnamed.CommonUtils;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 * 当服务器放回结果的同时，如果参数有FuncResponse1，默认会调用该方法
 *
 */
public class FuncResponse1<T extends ResponseInterface> implements Func1<T, T> {
    
    public boolean toast;
    public boolean showDialog;
    
    public FuncResponse1() {
        this(true, true);
    }
    
    /**
     * @param showDialog 是否显示Dialog
     * @param toast 服务器返回错误，应用内是否显示Toast
     */
    public FuncResponse1(boolean showDialog, boolean toast) {
        this.toast = toast;
        this.showDialog = showDialog;
        if (showDialog) {
            EventBus.getDefault().post(false, "NOTIFY_SHOW_LOADING");
        }
    }
    
    public boolean isToast() {
        return toast;
    }
    
    @Override
    public T call(T t) {
        if (showDialog) {
            EventBus.getDefault().post(false, "NOTIFY_HIDE_LOADING");
        }
        int result = t.getResult();
        String error = t.getError();
        // Codes 0, 10007, 10031 and 10032 pass silently; 306 always toasts the error and clears
        // the login status; 10021 clears user info, posts a settings refresh and falls into the
        // default branch.
        switch (result) {
            case 0:
            case 10007:
            case 10031:
            case 10032:
                break;
            
            case 306:
                ToastUtil.show(error);
                UserPrefs.setLoginStatus(false);
                CommonUtils.failFast();
                break;
            
            case 10021:
                UserPrefs.clearUserInfo();
                EventBus.getDefault().post(true, "notifySettingUI");
                // 继续执行默认处理
            
            default:
                if (isToast() && ActivityCommonBase.isResume) {
                    ToastUtil.show(error);
                }
                CommonUtils.failFast();
                break;
        }
        return t;
    }
}
