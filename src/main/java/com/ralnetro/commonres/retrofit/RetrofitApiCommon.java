/*
 * Declares shared Retrofit endpoints: two feedback calls that take a product token and an Accept
 * header on each request, and two downloads of an arbitrary URL, one as an RxJava Observable and
 * one as a plain Call.
 */
package com.ralnetro.commonres.retrofit;

import com.ralnetro.commonres.retrofit.model.RequestFeedback;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ralnetro.commonres.retrofit.model.TypeDataModel;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 *      基础retrofit接口
 */

public interface RetrofitApiCommon {

    //反馈类型list
    @GET("feedback/typelist")
    Call<ArrayList<TypeDataModel>> getTypeList(@Header("gl-product-token") String token, @Header("Accept") String accept);

    //反馈问题
    @POST("feedback/store")
    Call<ResponseInterface> feedback(@Header("gl-product-token") String token, @Header("Accept") String accept, @Body RequestFeedback requestFeedback);


    // 下载
    @GET
    Observable<ResponseBody> download1(@Url String url);

    /**
     * Returns a Call of the raw body, which matches the Callback<ResponseBody> type of
     * RetrofitCallbackDownload for enqueueing.
     */
    @GET
    Call<ResponseBody> download(@Url String url);


}
