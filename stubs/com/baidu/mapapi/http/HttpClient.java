/*
 * 代替百度地图 SDK (com.baidu.mapapi.http.HttpClient): 只有 com.baidu.platform.comapi.a.b 用到的回调类型。
 */
package com.baidu.mapapi.http;

public class HttpClient {

    public enum HttpStateError {
        NO_ERROR, NETWORK_ERROR, INNER_ERROR, REQUEST_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }
}
