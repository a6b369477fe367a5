/*
 * One entry of a shop's flow list: a timeInterval and flowCount, a list of finer
 * ModelDataFlowCounts entries, and a ModelWeather value from a shared library.
 */
package com.ss.yutubox.model.data;

import com.ralnetro.commonres.model.ModelWeather;

import java.util.ArrayList;

public class ModelDataShopFlow {
    private long timeInterval;
    private int flowCount;
    /**
     * flowCount and this list are set separately, and no code in this class links one to the
     * other.
     */
    private ArrayList<ModelDataFlowCounts> flowCounts;
    private ModelWeather weather;

    public int getFlowCount() {
        return flowCount;
    }

    public ArrayList<ModelDataFlowCounts> getFlowCounts() {
        return flowCounts;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public ModelWeather getWeather() {
        return weather;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setFlowCounts(ArrayList<ModelDataFlowCounts> flowCounts) {
        this.flowCounts = flowCounts;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setWeather(ModelWeather weather) {
        this.weather = weather;
    }

    @Override
    public String toString() {
        // Leaves weather out, so two entries that differ only in weather print the same.
        return "ModelDataShopFlow{" +
                "timeInterval=" + timeInterval +
                ", flowCount=" + flowCount +
                ", flowCounts=" + flowCounts +
                '}';
    }
}
