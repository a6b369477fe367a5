/*
 * Turns the stored location string into province, city and district through an HTTP geocoder API,
 * using one shared Retrofit instance built in the private constructor. getInstance returns a
 * singleton created on first use. requestLocation reads the location from UserPrefs and sends it
 * as the location query parameter. It then normalises the city name, caches the three parts on the
 * instance and hands them to the caller's callback. An empty location, a non-zero status or
 * missing result parts are reported with a toast.
 */
package com.ss.yutubox.utils;

import android.text.TextUtils;

import com.ralnetro.commonres.retrofit.RetrofitCallback;
import com.ralnetro.commonres.retrofit.model.ResponseGetLocation;
import com.ralnetro.commonres.retrofit.model.RetrofitResponseModelGetLocationResult;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import unnamed.UserPrefs;
import unnamed.ToastUtil;
import unnamed.CommonUtils;

/**
 *
 * 百度地理位置的解析工具。
 *
 * */
public class LocalUtil {

    /**
     * Full request and response bodies are logged only when CommonUtils.isTestNetwork(false)
     * returns true; otherwise logging is off. All three timeouts are 60 seconds.
     */
    private LocalUtil() {
        boolean testNetwork = CommonUtils.isTestNetwork(false);
        HttpLoggingInterceptor.Level level = testNetwork ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(
                        new OkHttpClient.Builder()
                                .readTimeout(60, TimeUnit.SECONDS)
                                .connectTimeout(60, TimeUnit.SECONDS)
                                .writeTimeout(60, TimeUnit.SECONDS)
                                .addInterceptor(new HttpLoggingInterceptor().setLevel(level))
                                .build())
                .build();
    }


    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, under the JVM's
     * class-initialization lock, so only one instance is built. Because it lives in a separate
     * class, LocalUtil's static BASE_URL is already set when the constructor reads it.
     */
    static class SingletonHolder {
        private static final LocalUtil INSTANCE = new LocalUtil();

        private SingletonHolder() {
        }
    }

    public static LocalUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected Retrofit retrofit;

    public final static String BASE_URL = com.ralnetro.commonres.retrofit.RetrofitBuilder.host("http://api.map.baidu.com/geocoder/v2/");
    public final static String URL = "?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE&output=json&coordtype=wgs84ll";
    /**
     * These fields hold the last successful result; only requestLocation writes them.
     */
    private String province;
    private String city;
    private String district;
    private String province_city_district;


    /**
     * When no location is stored, the method only shows a toast and never calls the callback. The
     * callback may be null.
     */
    public void requestLocation(final CallbackRequestLocation callback) {
        final String location = UserPrefs.getLocation();
        if (TextUtils.isEmpty(location)) {
            ToastUtil.showToast(R.string.toast_fail_get_location_gps);
            return;
        }
        retrofit.create(RetrofitApiInterfaceGetLocation.class).getLocation(location)
                .enqueue(new RetrofitCallback<ResponseGetLocation>() {
                    @Override
                    public void onSuccess(ResponseGetLocation responseData, Call<ResponseGetLocation> call) {
                        // A status of 0 is treated as success; any other status shows a toast and
                        // logs the response.
                        if (responseData.getStatus() == 0) {
                            Logger.i(responseData.toString());
                            RetrofitResponseModelGetLocationResult result = responseData.getResult();
                            if (result == null) {
                                ToastUtil.showToast(R.string.toast_fail_get_location);
                                return;
                            }
                            RetrofitResponseModelGetLocationResult.InnerModelAddressComponent component = result.getAddressComponent();
                            if (component == null) {
                                ToastUtil.showToast(R.string.toast_fail_get_location);
                                return;
                            }
                            String province = component.getProvince();
                            String city = component.getCity();
                            String district = component.getDistrict();
                            // Adds 市 to a city name that ends in none of 市, 盟 or 自治州. For example,
                            // "Foo" becomes "Foo市", while "Bar自治州" is kept as it is.
                            if (!city.endsWith("市") && !city.endsWith("盟") && !city.endsWith("自治州")) {
                                city += "市";
                            }
                            LocalUtil.this.province = province;
                            LocalUtil.this.city = city;
                            LocalUtil.this.district = district;
                            // The combined form joins the parts with hyphens, for example
                            // "P-C市-D".
                            LocalUtil.this.province_city_district = province + "-" + city + "-" + district;
                            if (callback != null) {
                                callback.onSuccess(province, city, district);
                            }
                        } else {
                            ToastUtil.showToast(R.string.toast_fail_get_location);
                            Logger.e(responseData.toString());
                        }
                    }

                    @Override
                    public void onFail(Call<ResponseGetLocation> call) {
                    }
                });
    }

    interface RetrofitApiInterfaceGetLocation {
        @GET(URL)
        Call<ResponseGetLocation> getLocation(@Query("location") String location);
    }

    public interface CallbackRequestLocation {
        void onSuccess(String province, String city, String district);
        void onFail(String msg);
    }


}
