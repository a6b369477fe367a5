/*
 * Maps a downloaded response body to a file path for an RxJava map step: it writes the body's
 * stream to the path given at construction and emits that path.
 */
package com.ralnetro.commonres.retrofit;

import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import rx.functions.Func1;

import unnamed.FileUtils;

/**
 *      文件下载: 将文件写入path
 */

public class FuncDownload implements Func1<ResponseBody, String> {
    private String path;

    public FuncDownload(String path) {
        this.path= path;
    }

    @Override
    public String call(ResponseBody responseBody) {
        boolean success = FileUtils.writeStreamToFile(path, responseBody.byteStream(), false);
        if (success) {
            Logger.i("下载完成并写入: " + path);
        } else {
            Logger.i("写入失败: " + path);
        }
        // The path is returned whether or not the write succeeded; only the log line tells the two
        // apart.
        return path;
    }
}
