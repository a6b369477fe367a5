/*
 * 代替百度地图 SDK (com.baidu.mapapi.map.BaiduMap): 记下设置的地图状态、覆盖物和热力图, 不做绘制。
 */
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    private final List<OverlayOptions> overlays = new CopyOnWriteArrayList<>();
    private volatile MapStatus mapStatus;
    private volatile HeatMap heatMap;
    private OnMapTouchListener touchListener;

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    void touch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Returns nothing, unlike the Baidu SDK, which returns the Overlay it adds.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public void addHeatMap(HeatMap heatMap) {
        heatMap.map = this;
        this.heatMap = heatMap;
    }

    public HeatMap getHeatMap() {
        return heatMap;
    }

    void removeHeatMap(HeatMap heatMap) {
        if (this.heatMap == heatMap) {
            this.heatMap = null;
        }
    }
}
