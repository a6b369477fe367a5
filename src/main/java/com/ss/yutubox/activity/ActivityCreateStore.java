/*
 * Form for creating a shop. Brand and phone come from UserPrefs, the user types a name and
 * address, and the area is chosen either from three linked province, city and district wheels
 * backed by the local AreaInfo table or from a location lookup. The wheels cascade: picking a
 * province reloads the cities and resets to the first, which in turn reloads the districts.
 * onSubmit checks that every field is filled and a brand is set, then calls ShopService and closes
 * with RESULT_OK on success. Alongside this, a PollingManager session runs with callbackCommon,
 * and a delayed check restarts it without a further delay if it has not reported success.
 */
package com.ss.yutubox.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ralnetro.commonres.ui.pickerview.adapter.ArrayWheelAdapter;
import com.ralnetro.commonres.ui.pickerview.lib.WheelView;
import com.ralnetro.commonres.ui.pickerview.listener.OnItemSelectedListener;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.AreaInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.AreaInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseShop;
import com.ss.yutubox.utils.LocalUtil;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.DownloadCallback;
import unnamed.PollingManager;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 * 新增店铺
 */
public class ActivityCreateStore extends ActivityBase {

    @Bind(R.id.tv_create_brand)
    TextView tvBrand;

    @Bind(R.id.et_create_name)
    EditText etShopName;

    @Bind(R.id.tv_create_phone)
    TextView tvPhone;

    @Bind(R.id.tv_create_area)
    TextView tvArea;

    @Bind(R.id.et_create_address)
    EditText etAddress;

    @Bind(R.id.layout_choice_area)
    View layoutChoice;

    // 品牌信息
    private String channelId;
    /**
     * brandId must be non-empty for onSubmit to send the request; channelId is passed along
     * unchecked.
     */
    private String brandId;

    /**
     * Set only by callbackCommon's success; onHandlerCommonDelay uses it to decide whether to
     * restart polling.
     */
    private boolean local;
    /**
     * Area parts, filled either by onConfirm from the wheels or by onClickLocal from the location
     * callback; onSubmit requires all three.
     */
    private String province;
    private String city;
    private String district;

    // 地区选择
    @Bind(R.id.wheel_province)
    WheelView wheelProvince;
    @Bind(R.id.wheel_city)
    WheelView wheelCity;
    @Bind(R.id.wheel_area)
    WheelView wheelArea;

    /**
     * Current selection of each wheel; each is reset to 0 whenever the list it belongs to is
     * rebuilt.
     */
    private int indexProvince;
    private int indexCity;
    private int indexArea;

    private AreaInfoDao areaInfoDao;

    /**
     * Prepared queries built once in initWheel and re-run with new parameters on each wheel
     * change.
     */
    private Query<AreaInfo> queryProvinces;
    private Query<AreaInfo> queryCities;
    private Query<AreaInfo> queryAreas;

    /**
     * Backing lists for the wheel adapters, cleared and refilled on each cascade.
     */
    private ArrayList<AreaInfo> areaInfosProvinces;
    private ArrayList<AreaInfo> areaInfosCities;
    private ArrayList<AreaInfo> areaInfosAreas;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_create_store;
    }

    @Override
    protected void init() {
        showBackLayout();
        setAppTitle(getString(R.string.title_text_create_store));

        // initWheel adds straight into these lists, so they must exist before it runs.
        areaInfosProvinces = new ArrayList<>();
        areaInfosCities = new ArrayList<>();
        areaInfosAreas = new ArrayList<>();

        // true asks startListen to schedule the delayed check if polling starts.
        startListen(true);
    }

    @Override
    protected void initData() {
        tvPhone.setText(UserPrefs.getPhone());

        brandId = UserPrefs.getBrandId();
        channelId = UserPrefs.getChannelId();
        String brandName = UserPrefs.getBrandName();
        if (!TextUtils.isEmpty(brandName)) {
            tvBrand.setText(brandName);
        }

        initWheel();
    }

    protected void initWheel() {
        areaInfoDao = DBHelperGehuo.getAreaInfoDao();
        QueryBuilder<AreaInfo> queryBuilder = areaInfoDao.queryBuilder();
        // queryBuilder is shared, so each later where call keeps the earlier conditions:
        // queryProvinces filters on level alone, queryCities adds Sheng (parameters 0 and 1), and
        // queryAreas adds Di (parameters 0 to 2). The placeholder values are replaced through
        // setParameter before each list call.
        queryProvinces = queryBuilder.where(AreaInfoDao.Properties.Level.eq(1))
                .orderAsc(AreaInfoDao.Properties.Code)
                .build();
        queryCities = queryBuilder.where(AreaInfoDao.Properties.Sheng.eq("")).build();
        queryAreas = queryBuilder.where(AreaInfoDao.Properties.Di.eq("")).build();

        areaInfosProvinces.addAll(queryProvinces.list());

        // Fills the city and district lists for the first province before the adapters are
        // created.
        liandongCity();

        wheelProvince.setCyclic(false);
        wheelProvince.setAdapter(new ArrayWheelAdapter<AreaInfo>(areaInfosProvinces));
        wheelProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexProvince = index;
                liandongCity();
            }
        });

        wheelCity.setCyclic(false);
        wheelCity.setAdapter(new ArrayWheelAdapter<AreaInfo>(areaInfosCities));
        wheelCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexCity = index;
                // Districts need the province code as well, so it is read from the current
                // province selection.
                AreaInfo provinceInfo = areaInfosProvinces.get(indexProvince);
                String provinceCode = provinceInfo.getSheng();
                liandongArea(provinceCode);
            }
        });

        wheelArea.setCyclic(false);
        wheelArea.setAdapter(new ArrayWheelAdapter<AreaInfo>(areaInfosAreas));
        wheelArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexArea = index;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open area picker and only leaves the screen when the picker is
        // hidden.
        if (layoutChoice.getVisibility() == View.VISIBLE) {
            layoutChoice.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_create_area)
    void onClickChoice() {
        CommonUtils.hideKeyboard(this);
        if (layoutChoice.getVisibility() == View.VISIBLE) {
            layoutChoice.setVisibility(View.GONE);
        } else {
            layoutChoice.setVisibility(View.VISIBLE);
        }
    }

    // 重新定位
    @OnClick(R.id.btn_create_area_local)
    void onClickLocal() {
        // Either fine or coarse location permission is enough; with neither, only a toast is
        // shown.
        if (ActivityCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
                .PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            LocalUtil.getInstance().requestLocation(new LocalUtil.CallbackRequestLocation() {
                @Override
                public void onSuccess(String province, String city, String county) {
                    ActivityCreateStore.this.province = province;
                    ActivityCreateStore.this.city = city;
                    ActivityCreateStore.this.district = county;

                    // Uses the same province-city-district text format as onConfirm.
                    String location = province + "-" + city + "-" + district;
                    tvArea.setText(location);
                    tvArea.setTextColor(getResources().getColor(R.color.color_k_2));
                }

                @Override
                public void onFail(String info) {
                }
            });
        } else {
            ToastUtil.showToast(R.string.toast_permission_location);
        }
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        layoutChoice.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_confirm)
    void onConfirm() {
        layoutChoice.setVisibility(View.GONE);

        // Reads the name at each stored index, so all three lists need an entry there; e.g.
        // indexProvince 2, indexCity 0 and indexArea 1 give the third province, first city and
        // second district.
        province = areaInfosProvinces.get(indexProvince).getName();
        city = areaInfosCities.get(indexCity).getName();
        district = areaInfosAreas.get(indexArea).getName();
        String location = province + "-" + city + "-" + district;
        tvArea.setText(location);
        tvArea.setTextColor(getResources().getColor(R.color.color_k_2));
    }

    @OnClick(R.id.btn_create_submit)
    public void onSubmit(View view) {
        //创建Shop
        String shopName = etShopName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        // Missing form fields are reported before a missing brand, so the user sees one toast at a
        // time.
        if (TextUtils.isEmpty(shopName)
                || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(province)
                || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(district)) {
            ToastUtil.showToast("请完善资料!");
        } else if (TextUtils.isEmpty(brandId)) {
            ToastUtil.showToast("请先关联品牌!");
        } else {
            // The callback casts the generic success response to ResponseShop before finishing
            // with RESULT_OK.
            ShopService.setupShop(channelId, brandId, shopName, province, city, district, address, new RetrofitCallbackGehuo(this) {
                public void onStoreCreated(ResponseShop responseShop) {
                    ToastUtil.showToast("创建店铺成功!");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onSuccess(ResponseInterface response) {
                    onStoreCreated((ResponseShop) response);
                }

                @Override
                public void onFail(int errorCode, String errorInfo, Call call) {
                }
            });
        }
    }

    /**
     * Reloads cities for the selected province using level 2 and the province's Sheng code, then
     * resets the city wheel to index 0 and cascades to districts. The size check skips all of this
     * when the province list is empty.
     */
    private void liandongCity() {
        if (indexProvince < areaInfosProvinces.size()) {
            AreaInfo provinceInfo = areaInfosProvinces.get(indexProvince);
            String provinceCode = provinceInfo.getSheng();
            // 更新Query
            queryCities.setParameter(0, 2);
            queryCities.setParameter(1, provinceCode);
            areaInfosCities.clear();
            areaInfosCities.addAll(queryCities.list());
            wheelCity.setAdapter(new ArrayWheelAdapter<AreaInfo>(areaInfosCities));
            wheelCity.setCurrentItem(0);
            indexCity = 0;

            liandongArea(provinceCode);
        }
    }

    /**
     * Reloads districts at level 3 matching both the province code and the selected city's Di
     * code, drops entries named 市辖区, and resets the district wheel to index 0. Does nothing when
     * the city list has no entry at indexCity.
     */
    private void liandongArea(String provinceCode) {
        if (indexCity < areaInfosCities.size()) {
            AreaInfo cityInfo = areaInfosCities.get(indexCity);
            String cityCode = cityInfo.getDi();
            // 更新Query
            queryAreas.setParameter(0, 3);
            queryAreas.setParameter(1, provinceCode);
            queryAreas.setParameter(2, cityCode);
            areaInfosAreas.clear();
            List<AreaInfo> areaInfoList = queryAreas.list();
            for (AreaInfo areaInfo : areaInfoList) {
                if (!"市辖区".equals(areaInfo.getName())) {
                    areaInfosAreas.add(areaInfo);
                }
            }
            wheelArea.setAdapter(new ArrayWheelAdapter<AreaInfo>(areaInfosAreas));
            wheelArea.setCurrentItem(0);
            indexArea = 0;
        }
    }

    /**
     * Polling callback; a success response only marks local, and a failure leaves it false.
     */
    DownloadCallback callbackCommon = new DownloadCallback() {
        @Override
        public void onSuccess(String response) {
            local = true;
        }

        @Override
        public void onFail(String error) {
        }
    };

    @Override
    protected void onHandlerCommonDelay() {
        // Runs after the delay sent by startListen(true); if no success has arrived, polling is
        // stopped and started once more without scheduling another check.
        if (!local) {
            PollingManager.getInstance().stop();
            startListen(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 3 expects results for two permissions; if either is granted, polling
            // restarts, which also schedules the delayed check again.
            case 3: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length >= 2) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            || grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // 权限申请成功
                        startListen(true);
                    } else {
                        ToastUtil.showToast("无法获取您的位置信息");
                    }
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    private void startListen(boolean sendDelay) {
        // The delayed check is scheduled only when PollingManager reports that it started.
        if (PollingManager.getInstance().start(this, callbackCommon)) {
            if (sendDelay) {
                sendCommonHandlerDelay(5000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Polling is stopped before the activity is torn down, so the callback does not keep
        // running after the screen is gone.
        PollingManager.getInstance().stop();
        super.onDestroy();
    }

}
