/*
 * Shows where users gather as a heat layer on an embedded map, centered on the stored user
 * location. The constructor inflates the map, links dragging to a shared scrolling parent, and
 * builds the gradient and a GPS converter. It also registers on the event bus so the tagged
 * lifecycle events reach the map view. setData hands the work to a thread pool, where addHotMap
 * replaces the previous heat layer.
 */
package com.ss.yutubox.ui.module;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelFigureDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import unnamed.AppContext;
import unnamed.HisScrollHolder;
import unnamed.LocationInfo;
import unnamed.ThreadPools;
import unnamed.UserPrefs;

/**
 * Description   : 用户分布，地域热度图
 */

public class ModuleTypeMap extends FigureModuleBase {

    private MapView mapView;
    private BaiduMap baiduMap;
    private Gradient gradient;
    private HeatMap heatmap;
    private CoordinateConverter converter;

    public ModuleTypeMap(Context context) {
        super(context);
        // Registration lets the three @Subscriber methods below receive the pause, resume and
        // destroy events and forward them to the map view.
        EventBus.getDefault().register(this);
        View view = View.inflate(context, R.layout.layout_figure_map, null);
        mapView = (MapView) view.findViewById(R.id.map_figure_module);
        container.addView(view);
        baiduMap = mapView.getMap();
        // While a finger drags, the shared parent is told not to intercept, so the gesture pans
        // the map instead of scrolling the page. Lifting the finger gives scrolling back. A null
        // parent is skipped.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            long down;
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        down = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if(HisScrollHolder.parent != null) {
                            HisScrollHolder.parent.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(HisScrollHolder.parent != null) {
                            HisScrollHolder.parent.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
            }
        });

        // 创建热力图颜色渐变对象
        // 设定渐变颜色数组
        int[] colors = {AppContext.get().getColor(R.color.color_hot_map_5), AppContext.get().getColor(R.color.color_hot_map_4),
                AppContext.get().getColor(R.color.color_hot_map_3), AppContext.get().getColor(R.color.color_hot_map_2),
                AppContext.get().getColor(R.color.color_hot_map_1)};
        // 设定每个渐变颜色起始值，需要与颜色数组对应起来
        float[] startPoints = {0.2f, 0.4f, 0.6f, 0.8f, 1f};
        // 创建渐变对象
        gradient = new Gradient(colors, startPoints);

        converter  = new CoordinateConverter();
        // The converter treats each coordinate as GPS. addHotMap reuses it for the user location
        // and for every region.
        converter = converter.from(CoordinateConverter.CoordType.GPS);
    }

    @Subscriber(tag = "NOTIFY_ON_DESTROY")
    void onDestroy() {
        if (heatmap != null) {
            heatmap.removeHeatMap();
        }
        mapView.onDestroy();
    }

    @Subscriber(tag = "NOTIFY_ON_PAUSE")
    void onPause() {
        mapView.onPause();
    }

    @Subscriber(tag = "NOTIFY_ON_RESUME")
    void onResume() {
        mapView.onResume();
    }

    /**
     * Runs on a pool thread. level is the camera zoom; setData passes 15.
     */
    private void addHotMap(ArrayList<ModelFigureDetail> data, int level) {
        if (heatmap != null) {
            heatmap.removeHeatMap();
        }
        double lat = 0;
        double lng = 0;
        // A missing or unparsable stored value leaves that coordinate at 0.
        try{
            lat = Double.parseDouble(UserPrefs.getLatitude());
            lng = Double.parseDouble(UserPrefs.getLongitude());
        } catch (Exception ex) {
        }
        // The camera is centered and the marker added only when at least one coordinate is
        // nonzero. Otherwise only the heat layer is built.
        if (lat != 0 || lng != 0) {
            LatLng sourceLatLng = new LatLng(lat, lng);

            converter = converter.coord(sourceLatLng);

            final LatLng desLatLng = converter.convert();
            // A null conversion returns before any heat layer is built, and the old layer has
            // already been removed.
            if (desLatLng == null) {
                return;
            }
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(desLatLng)
                    .zoom(level)
                    .build();

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mapStatus);
            baiduMap.setMapStatus(mapStatusUpdate);


            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ic_home_map_location);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(desLatLng)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            if (((Activity) context).isFinishing()) {
                // The context is cast to an Activity. Once it is finishing, nothing more is added,
                // including the heat layer.
                return;
            }
            baiduMap.addOverlay(option);
        }

        Random random = new Random();
        // On ties the earlier region stays the peak, because the comparison is strict.
        double maxPercent = 0;
        LatLng maxLatLng = new LatLng(0, 0);

        List<LatLng> list = new ArrayList<>();
        for (ModelFigureDetail detail : data) {
            LocationInfo locationInfo = LocationInfo.fromName(detail.getName());
            double currentPercent = detail.getPercent();

            LatLng currentLatLng = converter.coord(new LatLng(locationInfo.lat, locationInfo.lng)).convert();
            double lat2 = currentLatLng.latitude;
            double lng2 = currentLatLng.longitude;

            if (currentPercent > maxPercent) {
                maxPercent = currentPercent;
                maxLatLng = new LatLng(lat2, lng2);
            }
            // Each region adds one point per started unit of percent. For example, 3 gives 3
            // points, 2.5 gives 3 (i = 0, 1, 2), and 0 or less gives none.
            for (int i = 0; i < currentPercent; i++) {
                list.add(new LatLng(lat2, lng2));
            }
        }
        // 构建热力图对象
        int num = list.size();
        // With a peak above 2 and more than 100 points, points over 2 degrees of latitude or
        // longitude from the peak are dropped. For example, a peak at (30,120) keeps (31.5,121)
        // but drops (33,120). After each removal i steps back, so the shifted element is still
        // checked.
        if (maxPercent > 2 && num > 100) {
            double lat1 = maxLatLng.latitude;
            double lng1 = maxLatLng.longitude;
            for (int i = 0; i < list.size(); i++) {
                LatLng latLng = list.get(i);
                if (Math.abs(lat1 - latLng.latitude) > 2 || Math.abs(lng1 - latLng.longitude) > 2) {
                    list.remove(i);
                    i--;
                }
            }
        }
        // num is the count before trimming.
        Logger.d("热力图数据长度 : " + num);

        heatmap = new HeatMap.Builder()
                .data(list).radius(35).gradient(gradient).build();

        // 叠加热力图(添加到地图)
        if (((Activity) context).isFinishing()) {
            return;
        }
        baiduMap.addHeatMap(heatmap);
    }

    /**
     * Null data is ignored. The list is read later on the pool thread, so changes made after this
     * call affect what is drawn.
     */
    @Override
    public void setData(final ArrayList<ModelFigureDetail> data) {
        if (data != null) {
            ThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    addHotMap(data, 15);
                }
            });
        }
    }

}
