/*
 * 代替百度地图 SDK (com.baidu.mapapi.map.BitmapDescriptor): 记下图标的资源 id。
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
