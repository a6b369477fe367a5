/*
 * Three-level province, city and district picker shown as a pop-up without a title bar. Rows come
 * from the local area table through three greenDAO queries. Picking a province reloads the cities,
 * which reloads the districts, and each reload resets the lower wheels to their first row. Confirm
 * returns the three chosen names as intent extras and closes without animation.
 */
package com.ss.yutubox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralnetro.commonres.ui.pickerview.adapter.ArrayWheelAdapter;
import com.ralnetro.commonres.ui.pickerview.lib.WheelView;
import com.ralnetro.commonres.ui.pickerview.listener.OnItemSelectedListener;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.AreaInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.AreaInfo;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ActivityPopChoiceAreas extends Activity implements View.OnClickListener {

    /**
     * Rows currently shown by the three wheels, refilled on each reload.
     */
    private ArrayList<AreaInfo> areaInfosProvinces = new ArrayList<>();
    private ArrayList<AreaInfo> areaInfosCities = new ArrayList<>();
    private ArrayList<AreaInfo> areaInfosAreas = new ArrayList<>();
    /**
     * Selected position in each list; each reload resets the lower-level index to 0.
     */
    private int indexProvince, indexCity, indexArea;
    private AreaInfoDao areaInfoDao;
    private Query<AreaInfo> queryProvinces;
    private Query<AreaInfo> queryCities;
    private Query<AreaInfo> queryAreas;

    @Bind(R.id.wheel_province)
    WheelView wheelProvince;

    @Bind(R.id.wheel_city)
    WheelView wheelCity;

    @Bind(R.id.wheel_area)
    WheelView wheelArea;

    @Bind(R.id.btn_cancel)
    View btnCancel;

    @Bind(R.id.btn_confirm)
    View btnConfirm;

    /**
     * Reloads districts for the selected city. The query's parameters are level, province code and
     * city code, in the order their conditions were added to the shared builder, so here they are
     * 3, shengCode and the city's di. Returns early when the city index is past the list, for
     * example when the province has no cities.
     */
    private void liandongArea(String shengCode) {
        if (indexCity >= areaInfosCities.size()) {
            return;
        }
        String topCode = areaInfosCities.get(indexCity).getDi();
        queryAreas.setParameter(0, 3);
        queryAreas.setParameter(1, shengCode);
        queryAreas.setParameter(2, topCode);
        areaInfosAreas.clear();
        List<AreaInfo> areaInfos = queryAreas.list();
        for (AreaInfo areaInfo : areaInfos) {
            // Rows with this exact name are left out of the district wheel.
            if ("市辖区".equals(areaInfo.getName())) {
                continue;
            }
            areaInfosAreas.add(areaInfo);
        }
        wheelArea.setAdapter(new ArrayWheelAdapter(areaInfosAreas));
        wheelArea.setCurrentItem(0);
        indexArea = 0;
    }

    /**
     * Reloads cities using level 2 and the selected province's sheng code, and resets the city
     * wheel to row 0. It then cascades to liandongArea with that same code. Nothing happens if the
     * province index is out of range, for example when the province table is empty.
     */
    private void liandongCity() {
        if (indexProvince >= areaInfosProvinces.size()) {
            return;
        }
        String topCode = areaInfosProvinces.get(indexProvince).getSheng();
        queryCities.setParameter(0, 2);
        queryCities.setParameter(1, topCode);
        areaInfosCities.clear();
        areaInfosCities.addAll(queryCities.list());
        wheelCity.setAdapter(new ArrayWheelAdapter(areaInfosCities));
        wheelCity.setCurrentItem(0);
        indexCity = 0;
        liandongArea(topCode);
    }

    protected void initWheel() {
        areaInfoDao = DBHelperGehuo.getAreaInfoDao();
        // find
        QueryBuilder<AreaInfo> queryBuilder = areaInfoDao.queryBuilder();
        // The same builder is reused, so its conditions accumulate. queryCities filters on level
        // and sheng, and queryAreas on level, sheng and di, all ordered by code. This is why
        // parameter 0 is the level in both, and why the empty-string placeholders are replaced
        // before each list call.
        queryProvinces = queryBuilder.where(AreaInfoDao.Properties.Level.eq(1)).orderAsc(AreaInfoDao.Properties.Code).build();
        queryCities = queryBuilder.where(AreaInfoDao.Properties.Sheng.eq("")).build();
        queryAreas = queryBuilder.where(AreaInfoDao.Properties.Di.eq("")).build();
        areaInfosProvinces.addAll(queryProvinces.list());
        // Fills the city and district lists for the first province before the wheels receive their
        // adapters and listeners.
        liandongCity();
        wheelProvince.setCyclic(false);
        wheelProvince.setAdapter(new ArrayWheelAdapter(areaInfosProvinces));
        wheelProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexProvince = index;
                liandongCity();
            }
        });
        wheelCity.setCyclic(false);
        wheelCity.setAdapter(new ArrayWheelAdapter(areaInfosCities));
        wheelCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexCity = index;
                AreaInfo areaInfo = areaInfosProvinces.get(indexProvince);
                liandongArea(areaInfo.getSheng());
            }
        });
        wheelArea.setCyclic(false);
        wheelArea.setAdapter(new ArrayWheelAdapter(areaInfosAreas));
        wheelArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexArea = index;
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Cancel closes without setting a result. Confirm puts the names at the three current indices
     * under the keys province, city and area.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.btn_confirm:
                Intent data = new Intent();
                data.putExtra("province", areaInfosProvinces.get(indexProvince).getName());
                data.putExtra("city", areaInfosCities.get(indexCity).getName());
                data.putExtra("area", areaInfosAreas.get(indexArea).getName());
                setResult(Activity.RESULT_OK, data);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pop_choice_areas);
        ButterKnife.bind(this);
        ActivityBase.initSystemBar(this, R.color.color_green_primary);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // init
        initWheel();
    }
}
