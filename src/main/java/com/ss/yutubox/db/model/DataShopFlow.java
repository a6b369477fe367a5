/*
 * Holds one flow record: a long timeInterval, an int flowCount and hour, figure, date and time
 * strings, a shopid, a shopid_timeInterval string, and the flags exist and existFigure. Fields
 * come in through the full constructor, the shopid_timeInterval constructor or the setters, and
 * are read back unchanged. No field is derived from another, so shopid_timeInterval does not
 * change when shopid or timeInterval is set.
 */
package com.ss.yutubox.db.model;

public class DataShopFlow {
    private long timeInterval;
    private int flowCount;
    private String figure;
    private String date;
    private String time;
    private String shopid;
    private String shopid_timeInterval;
    private int hour;
    private boolean exist;
    private boolean existFigure;

    public DataShopFlow() {}

    /**
     * Maps the ten arguments to the ten fields in declaration order. The int hour is separate from
     * the time string, and neither is checked against the other.
     */
    public DataShopFlow(long timeInterval, int flowCount, String figure, String date, String time, String shopid, String shopid_timeInterval, int hour, boolean exist, boolean existFigure) {
        this.timeInterval = timeInterval;
        this.flowCount = flowCount;
        this.figure = figure;
        this.date = date;
        this.time = time;
        this.shopid = shopid;
        this.shopid_timeInterval = shopid_timeInterval;
        this.hour = hour;
        this.exist = exist;
        this.existFigure = existFigure;
    }

    /**
     * Sets only shopid_timeInterval, so timeInterval, flowCount and hour stay 0 and both flags
     * stay false.
     */
    public DataShopFlow(String shopid_timeInterval) {
        this.shopid_timeInterval = shopid_timeInterval;
    }

    public String getDate() {
        return date;
    }

    public boolean getExist() {
        return exist;
    }

    /**
     * existFigure is independent of exist, and setting one leaves the other unchanged.
     */
    public boolean getExistFigure() {
        return existFigure;
    }

    public String getFigure() {
        return figure;
    }

    public int getFlowCount() {
        return flowCount;
    }

    public int getHour() {
        return hour;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopid_timeInterval() {
        return shopid_timeInterval;
    }

    public String getTime() {
        return time;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setExistFigure(boolean existFigure) {
        this.existFigure = existFigure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopid_timeInterval(String shopid_timeInterval) {
        this.shopid_timeInterval = shopid_timeInterval;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

}
