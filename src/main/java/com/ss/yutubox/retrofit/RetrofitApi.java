/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method posts its argument as the
 * request body, and Retrofit turns it into either a Call that the caller runs or an rx Observable
 * for reactive chains. Most methods share the single relative path s/gds, so only the body tells
 * those operations apart on the wire. The others take the path as a string argument that fills
 * {interface}. No state lives here; the base URL comes from the Retrofit instance that builds the
 * implementation.
 */
package com.ss.yutubox.retrofit;

import com.ralnetro.commonres.retrofit.model.RequestAllLove;
import com.ralnetro.commonres.retrofit.model.ResponseAllLove;
import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ralnetro.commonres.retrofit.model.RetrofitRequestBase;
import com.ss.yutubox.retrofit.model.RequestAllShop;
import com.ss.yutubox.retrofit.model.RequestBig;
import com.ss.yutubox.retrofit.model.RequestBindShop;
import com.ss.yutubox.retrofit.model.RequestFigure;
import com.ss.yutubox.retrofit.model.RequestGetGold;
import com.ss.yutubox.retrofit.model.RequestPutGold;
import com.ss.yutubox.retrofit.model.RequestSetupBox;
import com.ss.yutubox.retrofit.model.RequestSetupShop;
import com.ss.yutubox.retrofit.model.RequestShop;
import com.ss.yutubox.retrofit.model.RequestUnbindBox;
import com.ss.yutubox.retrofit.model.RequestUserOperation;
import com.ss.yutubox.retrofit.model.ResponseAll;
import com.ss.yutubox.retrofit.model.ResponseBox;
import com.ss.yutubox.retrofit.model.ResponseFigure;
import com.ss.yutubox.retrofit.model.ResponseGetGold;
import com.ss.yutubox.retrofit.model.ResponseGetShops;
import com.ss.yutubox.retrofit.model.ResponseHourCount;
import com.ss.yutubox.retrofit.model.ResponseListUser;
import com.ss.yutubox.retrofit.model.ResponsePassShop;
import com.ss.yutubox.retrofit.model.ResponseShop;
import com.ss.yutubox.retrofit.model.ResponseShopInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Methods that return Call do nothing until the caller runs execute or enqueue. Methods that
 * return Observable need an rx call adapter registered on the Retrofit instance, or Retrofit
 * rejects them.
 */
public interface RetrofitApi {

    /**
     * 客流统计
     */
    @POST("s/gds")
    Observable<ResponseHourCount> requestHourCount1(@Body RequestFigure requestFigure);

    /**
     * 客流统计
     */
    @POST("s/gds")
    Call<ResponseHourCount> requestHourCount(@Body RequestFigure requestFigure);

    /**
     * 日统计
     */
    @POST("{interface}")
    Observable<ResponseFigure> getFigureDay(@Path("interface") String url, @Body RequestFigure requestFigure);


    /**
     * 按天
     */
    @POST("{interface}")
    Call<ResponseFigure> getFigure(@Path("interface") String url, @Body RequestFigure requestFigure);

    /**
     * 按天
     */
    @POST("{interface}")
    Observable<ResponseBody> getFigureBig(@Path("interface") String url, @Body RequestBig requestBig);

    /**
     * The url argument replaces {interface}, so the caller picks the endpoint. Retrofit encodes a
     * non-encoded Path value, so a slash inside url is sent as %2F rather than as a path
     * separator.
     */
    @POST("{interface}")
    Observable<ResponseAll> getFlows(@Path("interface") String url, @Body RequestAllLove requestAll);

    /**
     * 设置营业额
     */
    @POST("s/gds")
    Call<ResponseBase> putGold(@Body RequestPutGold requestPutGold);

    /**
     * Shares the path and the RequestShop body type with listUser and shopInfo. Only the declared
     * response type decides which fields the converter fills from the reply.
     */
    @POST("s/gds")
    Call<ResponsePassShop> passShop(@Body RequestShop requestShop);

    /**
     * Reactive form of the same path and body type as request, but it emits ResponseAll, which
     * extends ResponseShop, instead of ResponseAllLove.
     */
    @POST("s/gds")
    Observable<ResponseAll> requestAll(@Body RequestAllLove requestAllLove);


    /**
     * The returned Call can run only once, so a retry needs clone().
     */
    @POST("s/gds")
    Call<ResponseAllLove> request(@Body RequestAllLove requestAllLove);


    /**
     * RequestAllShop adds a list under the JSON key boxes.mac, and ResponseBox reads a list under
     * that same key.
     */
    @POST("s/gds")
    Observable<ResponseBox> requestBox(@Body RequestAllShop requestAllShop);

    /**
     * 管理列表
     */
    @POST("s/gds")
    Call<ResponseListUser> listUser(@Body RequestShop requestShop);

    /**
     * 获取店铺信息
     */
    @POST("s/gds")
    Call<ResponseShopInfo> shopInfo(@Body RequestShop requestShop);

    /**
     * 获取店铺信息
     */
    @POST("s/gds")
    Observable<ResponseShopInfo> requestShopInfo(@Body RequestAllLove requestAllLove);

    /**
     * Like getFigure, but it sends RequestAllLove and reads ResponseAllLove; the endpoint again
     * comes from the url argument.
     */
    @POST("{interface}")
    Call<ResponseAllLove> requestFigure(@Path("interface") String url, @Body RequestAllLove requestAllLove);


    /**
     * 开关消息接口
     */
    @POST("s/gds")
    Call<ResponseAllLove> messageSwitch(@Body Map<String, Object> map);


    /**
     * The reply's income entries have the same element type as the income list in ResponseAll.
     */
    @POST("s/gds")
    Call<ResponseGetGold> getGold(@Body RequestGetGold requestGetGold);

    /**
     * Returns only the base response type, so the caller has no payload to read beyond what
     * ResponseBase holds.
     */
    @POST("s/gds")
    Call<ResponseBase> userOperation(@Body RequestUserOperation requestUserOperation);

    @POST("s/gds")
    Call<ResponseBase> bindShop(@Body RequestBindShop requestBindShop);

    /**
     * 取消关联盒子
     */
    @POST("s/gds")
    Call<ResponseBase> unbindBox(@Body RequestUnbindBox requestUnbindBox);


    /**
     * The reply is ResponseShop, the parent of ResponseAll, ResponseFigure, ResponseHourCount and
     * ResponseShopData.
     */
    @POST("s/gds")
    Call<ResponseShop> setupShop(@Body RequestSetupShop requestSetupShop);


    /**
     * 设置盒子
     */
    @POST("s/gds")
    Call<ResponseBox> setupBox(@Body RequestSetupBox requestSetupBox);


    /**
     * 获取店铺列表
     */
    @POST("s/gds")
    Call<ResponseGetShops> getShops(@Body RetrofitRequestBase requestGetShops);

}
