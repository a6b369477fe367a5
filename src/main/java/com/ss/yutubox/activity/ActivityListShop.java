/*
 * Lists shops and lets the user narrow them with a three-wheel province, city and area cascade or
 * with a name search. init prepares the empty list, the shared adapter and four reusable
 * parameterised greenDAO queries. initData loads every shop and fills the province wheel. Each
 * wheel selection stores its index and runs the liandong method for its level. That method
 * rebuilds the wheels below and ends in liandongArea, the one place that refills the list from the
 * region choice. Typing in etSearch bypasses the wheels and refills the same list from a LIKE
 * query.
 */
package com.ss.yutubox.activity;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.ui.pickerview.adapter.ArrayWheelAdapter;
import com.ralnetro.commonres.ui.pickerview.lib.WheelView;
import com.ralnetro.commonres.ui.pickerview.listener.OnItemSelectedListener;
import com.ss.yutubox.R;
import com.ss.yutubox.adapter.AdapterShops;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.ShopInfoDao;
import com.ss.yutubox.db.model.ShopInfo;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;

/**
 * 场馆列表，可按省市区筛选或按名称搜索
 */

public class ActivityListShop extends ActivityBase implements TextWatcher {

    @Bind(R.id.layout_list_top)
    View viewTop;
    @Bind(R.id.tv_list_tips)
    TextView tvTips;
    @Bind(R.id.tv_list_num)
    TextView tvNum;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.wheel_province)
    WheelView wheelProvince;
    @Bind(R.id.wheel_city)
    WheelView wheelCity;
    @Bind(R.id.wheel_area)
    WheelView wheelArea;
    @Bind(R.id.layout_choice_area)
    View layoutChoice;
    @Bind(R.id.header_list_search)
    View headerSearch;
    @Bind(R.id.view_search_no_result)
    View viewNoResult;
    @Bind(R.id.next_step_img)
    ImageView imageView;
    @Bind(R.id.et_search)
    EditText etSearch;
    private AdapterShops adapter;
    /**
     * Backing list of the adapter; every refresh clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    private List<ShopInfo> list;
    /**
     * The sets drop duplicate names before they are copied into the wheel lists, whose element 0
     * is always the "全部" entry.
     */
    private Set<String> setProvince, setCity, setArea;
    private ArrayList<String> listProvince, listCity, listArea;
    private String province, city, area;
    /**
     * Indices into listProvince, listCity and listArea; 0 selects the "全部" entry.
     */
    private int indexProvince, indexCity, indexArea;
    private ShopInfoDao shopInfoDao;
    private Query<ShopInfo> queryProvinces, queryCities, queryAreas, querySearch;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_list_shop;
    }

    @Override
    protected void init() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        showBackLayout();
        etSearch.addTextChangedListener(this);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.ic_switching_shop_search);

        list = new ArrayList<ShopInfo>();
        adapter = new AdapterShops(ActivityListShop.this, list);
        recyclerView.setAdapter(adapter);
        setProvince = new HashSet<String>();
        setCity = new HashSet<String>();
        setArea = new HashSet<String>();
        listProvince = new ArrayList<String>();
        listCity = new ArrayList<String>();
        listArea = new ArrayList<String>();

        shopInfoDao = DBHelperGehuo.getShopInfoDao();
        // 同一个 builder 累加条件：省 -> 省+市 -> 省+市+区
        QueryBuilder<ShopInfo> qb = shopInfoDao.queryBuilder();
        // The "" values are placeholders replaced by setParameter before each list(); parameter
        // positions 0, 1 and 2 follow the order in which the conditions were added.
        queryProvinces = qb.where(ShopInfoDao.Properties.Province.eq("")).build();
        queryCities = qb.where(ShopInfoDao.Properties.City.eq("")).build();
        queryAreas = qb.where(ShopInfoDao.Properties.Area.eq("")).build();
        // Built from a fresh builder so the name search carries none of the region conditions.
        querySearch = shopInfoDao.queryBuilder().where(ShopInfoDao.Properties.Shop.like("")).build();

        wheelProvince.setCyclic(false);
        wheelCity.setCyclic(false);
        wheelArea.setCyclic(false);

        wheelProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The listener only records the index; liandongProvince carries the change down to
                // the lower wheels and the list.
                indexProvince = index;
                liandongProvince();
            }
        });
        wheelCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexCity = index;
                liandongCity();
            }
        });
        wheelArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexArea = index;
                liandongArea();
            }
        });
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.title_change_shop);

        // Province choices come only from loaded shops, so a province appears only if some shop
        // has it.
        list.addAll(shopInfoDao.loadAll());
        for (ShopInfo info : list) {
            setProvince.add(info.getProvince());
        }
        listProvince.add("全部");
        // Names after "全部" come in HashSet iteration order, not sorted.
        listProvince.addAll(setProvince);
        wheelProvince.setAdapter(new ArrayWheelAdapter(listProvince));
        // Runs the cascade once at startup with indexProvince 0, so both lower wheels start at
        // "全部" and the list shows every shop.
        liandongProvince();
    }

    @Override
    public void onBackPressed() {
        // Back closes the search header first, then the choice panel, and only then leaves the
        // activity.
        if (headerSearch.getVisibility() == View.VISIBLE) {
            onSearchCancel();
        } else if (layoutChoice.getVisibility() == View.VISIBLE) {
            layoutChoice.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void liandongProvince() {
        listCity.clear();
        listCity.add("全部");
        setCity.clear();

        // Resets an out-of-range index to 0; without it listProvince.get would throw
        // IndexOutOfBoundsException.
        if (indexProvince >= listProvince.size()) {
            indexProvince = 0;
        }
        province = listProvince.get(indexProvince);
        // With "全部" selected, this queries for a province literally named "全部", so normally
        // setCity stays empty and the city wheel holds only "全部".
        queryProvinces.setParameter(0, province);
        for (ShopInfo info : queryProvinces.list()) {
            setCity.add(info.getCity());
        }

        listCity.addAll(setCity);
        wheelCity.setAdapter(new ArrayWheelAdapter(listCity));
        // The wheel and indexCity are reset together so the cascade below starts from "全部".
        wheelCity.setCurrentItem(0);
        indexCity = 0;
        liandongCity();
    }

    private void liandongCity() {
        listArea.clear();
        listArea.add("全部");
        setArea.clear();

        if (indexCity >= listCity.size()) {
            indexCity = 0;
        }
        city = listCity.get(indexCity);
        // queryCities takes both parameters because its builder also carries the province
        // condition.
        queryCities.setParameter(0, province);
        queryCities.setParameter(1, city);
        for (ShopInfo info : queryCities.list()) {
            setArea.add(info.getArea());
        }

        listArea.addAll(setArea);
        wheelArea.setAdapter(new ArrayWheelAdapter(listArea));
        wheelArea.setCurrentItem(0);
        indexArea = 0;
        liandongArea();
    }

    private void liandongArea() {
        if (indexArea >= listArea.size()) {
            indexArea = 0;
        }
        area = listArea.get(indexArea);
        queryAreas.setParameter(0, province);
        queryAreas.setParameter(1, city);
        queryAreas.setParameter(2, area);

        list.clear();
        // Checks run top-down and load the narrowest level not set to "全部". For example, province
        // "X", city "Y" and area "全部" give indexArea 0, so queryCities loads every shop in X-Y. A
        // "全部" province shows all shops whatever the lower wheels hold.
        if (indexProvince == 0) {
            list.addAll(shopInfoDao.loadAll());
        } else if (indexCity == 0) {
            list.addAll(queryProvinces.list());
        } else if (indexArea == 0) {
            list.addAll(queryCities.list());
        } else {
            list.addAll(queryAreas.list());
        }
        tvNum.setText(String.valueOf(list.size()));
        // Shows the chosen path, e.g. "X-全部-全部" when only a province is picked.
        tvTips.setText(province + "-" + city + "-" + area);
        adapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "NOTIFY_CHANGE_SHOP")
    void onChangeShop(String msg) {
        // The payload is not read; any NOTIFY_CHANGE_SHOP event closes this list.
        finish();
    }

    @OnClick(R.id.btn_list_choice)
    void onClickChoice() {
        if (layoutChoice.getVisibility() == View.VISIBLE) {
            layoutChoice.setVisibility(View.GONE);
        } else {
            layoutChoice.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.next_setp_layout)
    void onClickSearch() {
        // The header is made visible before focus is requested, because a hidden view cannot take
        // focus.
        headerSearch.setVisibility(View.VISIBLE);
        viewTop.setVisibility(View.GONE);
        layoutChoice.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        layoutChoice.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_confirm)
    void onConfirm() {
        layoutChoice.setVisibility(View.GONE);
        // Reapplies the filter for the current wheel indices, refreshing the list, count and path
        // text.
        liandongArea();
    }

    @OnClick(R.id.btn_search_cancel)
    void onSearchCancel() {
        // Clearing the text fires onTextChanged, which refills list with the "%%" search;
        // viewNoResult is hidden afterwards in any case.
        etSearch.setText("");
        etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        headerSearch.setVisibility(View.GONE);
        viewTop.setVisibility(View.VISIBLE);
        layoutChoice.setVisibility(View.GONE);
        viewNoResult.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        list.clear();
        // Wraps the text for a substring LIKE match: typing "ab" binds "%ab%". Empty text gives
        // "%%", which matches every non-null shop name.
        String str = "%" + s + "%";
        querySearch.setParameter(0, str);
        list.addAll(querySearch.list());
        // tvTips is left unchanged, so it still shows the last region path while search results
        // are listed.
        tvNum.setText(String.valueOf(list.size()));
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            viewNoResult.setVisibility(View.VISIBLE);
        } else {
            viewNoResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
