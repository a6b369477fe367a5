/*
 * 代替百度地图 SDK (com.baidu.mapapi.map.Gradient): 热力图的渐变颜色和起始值。
 */
package com.baidu.mapapi.map;

public class Gradient {
    public final int[] colors;
    public final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
