/*
 * Holds near, middle and far counts for one hour; the annotations make Gson map them to the JSON
 * keys "1", "2" and "3", while hour keeps its own name.
 */
package com.ss.yutubox.model;

import com.google.gson.annotations.SerializedName;

public class ModelHourCount {
    /**
     * Without these names Gson would look for keys near, middle and far instead; with them a JSON
     * object holding "1":5 sets near to 5, and a missing key leaves the int at 0.
     */
    @SerializedName("1")
    private int near;
    @SerializedName("2")
    private int middle;
    @SerializedName("3")
    private int far;
    private int hour;

    public int getFar() {
        return far;
    }

    public int getHour() {
        return hour;
    }

    public int getMiddle() {
        return middle;
    }

    public int getNear() {
        return near;
    }

    public void setFar(int far) {
        this.far = far;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMiddle(int middle) {
        this.middle = middle;
    }

    public void setNear(int near) {
        this.near = near;
    }

    @Override
    public String toString() {
        return "ModelHourCount{"+
                "near=" + near +
                ", middle=" + middle +
                ", far=" + far +
                ", hour=" + hour +
                '}';
    }
}
