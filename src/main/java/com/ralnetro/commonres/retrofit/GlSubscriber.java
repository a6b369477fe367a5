/*
 * Gives RxJava subscribers shared error handling: every error first hides the loading indicator
 * through an event bus post, and the subclass's onFail runs only while the user is logged in.
 */
package com.ralnetro.commonres.retrofit;

import org.simple.eventbus.EventBus;

import rx.Subscriber;

import unnamed.NetworkUtils;
import unnamed.R;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 *      封装Subscriber
 */

public abstract class GlSubscriber<T> extends Subscriber<T> {
    @Override
    public void onError(Throwable e) {
        EventBus.getDefault().post(true, "NOTIFY_HIDE_LOADING");
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.toast_init_fail_text);
        }
        // When logged out, a NOTIFY_NOT_LOGIN event is posted instead and onFail is skipped.
        if (!UserPrefs.isLoggedIn()) {
            EventBus.getDefault().post(true, "NOTIFY_NOT_LOGIN");
        } else {
            onFail(e);
        }
    }

    protected abstract void onFail(Throwable e);
}
