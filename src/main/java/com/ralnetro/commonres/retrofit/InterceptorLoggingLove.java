package com.ralnetro.commonres.retrofit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 *      打印请求和返回的拦截器, level 决定打印多少 (NONE 不打印, BODY 连内容一起打印)
 */
public class InterceptorLoggingLove implements Interceptor {

    /**
     * Each line from the wrapped logger goes to logcat at debug level under the "OkHttp" tag.
     */
    private final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.d("OkHttp", message);
        }
    });

    /**
     * Returns this so the level can be set where the interceptor is built; the level applies to
     * every later call.
     */
    public InterceptorLoggingLove setLevel(HttpLoggingInterceptor.Level level) {
        logging.setLevel(level);
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The whole chain is handed to the wrapped interceptor, which proceeds with it and returns
        // its response.
        return logging.intercept(chain);
    }
}
