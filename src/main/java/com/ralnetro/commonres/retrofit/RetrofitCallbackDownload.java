/*
 * Writes a Retrofit download response straight to a file and reports to an optional
 * DownloadCallback: onSuccess with the path after a successful write, onFail with an empty string
 * otherwise. Every notification is null-guarded, so without a callback the class only writes the
 * file and logs.
 */
package com.ralnetro.commonres.retrofit;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DownloadCallback;
import unnamed.FileUtils;

/**
 *      下载文件的实现
 */
public class RetrofitCallbackDownload implements Callback<ResponseBody> {
    private String path;
    private DownloadCallback callback;

    public RetrofitCallbackDownload(String path, DownloadCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // With a null or empty path nothing happens at all: no file is written and the callback is
        // not notified.
        if (!TextUtils.isEmpty(path)) {
            if (response == null) {
                if (callback != null) {
                    callback.onFail("");
                }
            } else {
                // isSuccessful covers any code from 200 to 299; other codes fail before the body
                // is read, and the code is logged.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    boolean success = FileUtils.writeStreamToFile(path, body.byteStream(), false);
                    if (success) {
                        Logger.i("下载完成并写入: " + path);
                        if (callback != null) {
                            callback.onSuccess(path);
                        }
                    } else {
                        Logger.i("写入失败: " + path);
                        if (callback != null) {
                            callback.onFail("");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("");
                    }
                    Logger.e("response code" + response.code());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network failures print the stack trace and report the same empty-string failure as a bad
        // response.
        t.printStackTrace();
        if (callback != null) {
            callback.onFail("");
        }
    }


}
