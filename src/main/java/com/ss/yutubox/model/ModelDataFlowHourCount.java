/*
 * Mutable holder of three int counts named 近, 中 and 远 plus an hour number, all 0 until their
 * setters run; toString is the only method with any logic.
 */
package com.ss.yutubox.model;

public class ModelDataFlowHourCount {
    private int 近;
    private int 中;
    private int 远;
    private int hour;

    public int getHour() {
        return hour;
    }

    public int get中() {
        return 中;
    }

    public int get近() {
        return 近;
    }

    public int get远() {
        return 远;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void set中(int 中) {
        this.中 = 中;
    }

    public void set近(int 近) {
        this.近 = 近;
    }

    public void set远(int 远) {
        this.远 = 远;
    }

    @Override
    public String toString() {
        // The three counts are wrapped in single quotes even though they are ints, while hour is
        // printed bare.
        return "ModelDataFlowHourCount{" +
                "近='" + 近 + '\'' +
                ", 中='" + 中 + '\'' +
                ", 远='" + 远 + '\'' +
                ", hour=" + hour +
                '}';
    }
}
