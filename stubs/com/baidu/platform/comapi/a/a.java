/*
 * 代替百度地图 SDK 的内部类 com.baidu.platform.comapi.a.a: 只有 b.java 用到的回调接口 a_2 和结果转换 convertResult。
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

public class a {

    public interface a_2 {
        void a(HttpClient.HttpStateError error);

        void a(String result);
    }

    static String convertResult(a owner, String result) {
        return result;
    }
}
