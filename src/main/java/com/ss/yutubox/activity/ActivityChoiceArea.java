/*
 * Lets the user choose a province-city-district area, either from a picker or by reverse geocoding
 * the location saved in UserPrefs, and hands the three parts back when Back is pressed. init
 * registers the buttons and builds the Retrofit instance that requestLocation needs. initData
 * shows the area passed in as "area", or starts a lookup at once when that is empty. Both
 * onCommonResult and a successful lookup set province, city and district. Only a non-empty
 * province makes onBackPressed return RESULT_OK.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralnetro.commonres.retrofit.RetrofitCallback;
import com.ralnetro.commonres.retrofit.model.ResponseGetLocation;
import com.ralnetro.commonres.retrofit.model.RetrofitResponseModelGetLocationResult;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;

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
import unnamed.Navigator;
import unnamed.AppContext;
import unnamed.CommonUtils;

/**
 * 选择地区
 */
public class ActivityChoiceArea extends ActivityBase {


    /**
     * These three are set only by onCommonResult or a successful lookup; the incoming "area" text
     * does not fill them.
     */
    String province;
    String city;
    String district;
    @Bind(R.id.tv_choice_area)
    TextView tvChoiceArea;
    private String  province_city_district;
    @Bind(R.id.btn_choice_area)
    View btnChoiceArea;
    @Bind(R.id.btn_choice_current)
    View btnChoiceCurrent;

    public static final String BASE_URL = com.ralnetro.commonres.retrofit.RetrofitBuilder.host("http://api.map.baidu.com/geocoder/v2/");
    /**
     * The relative URL is only a query string, so Retrofit resolves it onto the base URL's path
     * and appends the location parameter after these fixed ones.
     */
    public static final String URL = "?ak=YOUR_BAIDU_AK" +
            "&mcode=YOUR_SIGNATURE_SHA1;com.ss.yutubox" +
            "&output=json" +
            "&coordtype=wgs84ll";

    /**
     * 获取位置的retrofit service
     */
    interface  LocationService{

        /**
         * The location text is sent as the location query parameter, and the JSON body is mapped
         * onto ResponseGetLocation by the Gson converter.
         */
        @GET(URL)
        Call<ResponseGetLocation> getLocation(@Query("location")String location);
    }

    /**
     * Built in initRetrofit; requestLocation creates its service from it, so it must be set before
     * any lookup.
     */
    protected Retrofit retrofit;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_choice_area;
    }

    @Override
    protected void init() {
        showBackLayout();
        setAppTitle(getString(R.string.title_text_choice_area));
        btnChoiceArea.setOnClickListener(this);
        btnChoiceCurrent.setOnClickListener(this);
        initRetrofit();
    }

    @Override
    protected void initData() {


        province_city_district = getIntent().getStringExtra("area");
        // With no incoming area the screen locates the device straight away; otherwise the passed
        // text is only displayed.
        if(TextUtils.isEmpty(province_city_district)){
            requestLocation();
        }else {
            tvChoiceArea.setText(province_city_district);
        }

    }

    protected void initRetrofit() {
        // 添加Http请求拦截类实例
        HttpLoggingInterceptor.Level logLevel = CommonUtils.isTestNetwork(false) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        // Full request and response bodies are logged only when CommonUtils.isTestNetwork(false)
        // is true; otherwise logging is off.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor().setLevel(logLevel);

        // 构造okhttp实例
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(httpLoggingInterceptor)
                .build();

        //创建一个Retrofit实例
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())//解析gson的converter
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();

    }

    @Override
    public void onBackPressed() {
        // Back acts as the confirm step: a result is sent only when a province is known, so
        // opening with an "area" extra and pressing Back at once returns nothing. The district
        // goes back under the "area" key.
        if(!TextUtils.isEmpty(province)){
            Intent intent = new Intent();
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("area", district);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_choice_current:
                requestLocation();
                break;
            case R.id.btn_choice_area:
                Navigator.openAreaPicker(this);
                break;
        }
    }

    @Override
    public void onCommonResult(Intent data) {
        // A missing extra becomes the text "null" in the joined label; for example, no city gives
        // "P-null-D".
        province = data.getStringExtra("province");
        city = data.getStringExtra("city");
        district = data.getStringExtra("area");
        province_city_district = province + "-" + city + "-"+ district;
        tvChoiceArea.setText(province_city_district);
    }

    /**
     * 获取位置
     */
    public void requestLocation(){
        // The request branch runs only when both fine and coarse location are denied; holding
        // either one is enough to continue. After asking, the method returns, so the lookup needs
        // another call once permission is given.
        if ( ActivityCompat.checkSelfPermission( AppContext.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(AppContext.getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    3);
            ToastUtil.showToast(R.string.toast_permission_location);
            return;
        }
        // The lookup uses the location string cached in UserPrefs rather than querying a provider
        // here; an empty value ends the attempt with a hint to enable GPS.
        String location = UserPrefs.getLocation();
        if(TextUtils.isEmpty(location)){
            ToastUtil.showToast("获取当前位置失败，请检查手机是否开启了GPS定位服务");
            return;
        }

        LocationService service = retrofit.create(LocationService.class);

        service.getLocation(location).enqueue(new RetrofitCallback() {
            public void onLocationReceived(ResponseGetLocation r, Call call) {
                // A status of 0 counts as success; any other status shows the failure toast and
                // logs the response.
                if(r.getStatus() == 0){
                    Logger.i(r.toString());
                    RetrofitResponseModelGetLocationResult result = r.getResult();
                    if(result == null){
                        ToastUtil.showToast("获取当前位置失败");
                    }
                    else{
                        RetrofitResponseModelGetLocationResult.InnerModelAddressComponent addressComponent = result.getAddressComponent();
                        if(addressComponent == null){
                            ToastUtil.showToast("获取当前位置失败");
                        }
                        else{
                            String provinceName = addressComponent.getProvince();
                            String cityName = addressComponent.getCity();
                            String districtName = addressComponent.getDistrict();
                            // City names without one of the three suffixes get 市 appended: "北京"
                            // becomes "北京市", while a name ending in 自治州 is kept as is.
                            if(!cityName.endsWith("市") && !cityName.endsWith("盟") && !cityName.endsWith("自治州")){
                                cityName += "市";
                            }
                            // The three fields are set together, so onBackPressed will now return
                            // this area.
                            province = provinceName;
                            city = cityName;
                            district = districtName;
                            province_city_district = provinceName+ "-" + cityName + "-"+ districtName;
                            // The label field can be null by the time the response arrives if the
                            // binding was cleared; the text update is then skipped while the
                            // fields are still kept.
                            if(tvChoiceArea != null){
                                tvChoiceArea.setText(province_city_district);
                            }
                        }
                    }
                }
                else{
                    ToastUtil.showToast("获取当前位置失败");
                    Logger.e(r.toString());
                }
            }

            @Override
            public void onFail(Call call) {

            }

            @Override
            public void onSuccess(Object response, Call call) {
                onLocationReceived((ResponseGetLocation) response, call);
            }
        });
    }
}
