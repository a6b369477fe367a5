/*
 * 代替百度地图 SDK (com.baidu.mapapi.utils.CoordinateConverter): 不做 GPS 到百度坐标的偏移, 原样返回该点。
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS, COMMON
    }

    private LatLng source;

    /**
     * The type is ignored, so GPS and COMMON give the same result.
     */
    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public LatLng convert() {
        return source;
    }
}
