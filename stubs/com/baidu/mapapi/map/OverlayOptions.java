/*
 * 代替百度地图 SDK (com.baidu.mapapi.map.OverlayOptions): 覆盖物选项的基类。
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
