/*
 * 代替百度地图 SDK (com.baidu.mapapi.map.MapStatusUpdate): 包着一个 MapStatus。
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
