/*
 * Creates Retrofit instances with Gson conversion, RxJava call adapting and main-thread callbacks,
 * on an OkHttp client with one-minute timeouts and one caller-supplied interceptor. The boolean
 * overload chooses a logging level and delegates to the first; host rewrites a URL's origin from a
 * system property.
 */
package com.ralnetro.commonres.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.CommonUtils;

/**
 *      Retrofit builder
 */

public class RetrofitBuilder {
    /**
     * Each call builds its own OkHttpClient, so instances made here share no connection pool.
     */
    public static Retrofit getBuilder(String baseUrl, Interceptor interceptor) {

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // 回调在主线程 (Android 上 Retrofit 的默认)
                .client(new OkHttpClient.Builder()
                        .readTimeout(1, TimeUnit.MINUTES)
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES)
                        .addInterceptor(interceptor)
                        .build())
                .build();
    }

    /**
     *      log level 是否打印body内容
     */
    public static Retrofit getBuilder(String baseUrl, boolean isDebug) {
        // The level is BODY when CommonUtils.isTestNetwork(isDebug) returns true and NONE
        // otherwise.
        HttpLoggingInterceptor.Level level = CommonUtils.isTestNetwork(isDebug) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        return getBuilder(baseUrl, new InterceptorLoggingLove().setLevel(level));
    }

    /**
     *      系统属性 yutubox.server 设了时, 用它替换 url 的 scheme://host[:port], 保留路径
     */
    public static String host(String url) {
        String server = System.getProperty("yutubox.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }
}
