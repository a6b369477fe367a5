/*
 * Adapts Retrofit's Callback into two hooks: onSuccess for an HTTP 200 response with its body, and
 * onFail for anything else, which gets a clone of the call, since an executed Call cannot be
 * enqueued again.
 */
package com.ralnetro.commonres.retrofit;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *      retrofit Callback类
 */

public abstract class RetrofitCallback<T> implements Callback<T> {

    public abstract void onFail(Call<T> call);

    public abstract void onSuccess(T response, Call<T> call);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        onFail(call.clone());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) {
            onFail(call.clone());
            return;
        }
        T t = response.body();
        // Only exactly 200 counts; other 2xx codes such as 204 go to onFail.
        if (response.code() == 200) {
            onSuccess(t, call);
        } else {
            Logger.e("response code"+response.code());
            Logger.e("response message"+response.message());
            onFail(call.clone());
        }
    }

}
