/*
 * Stores one row keyed by shopid_key: an int total and flowCount, shopid and figure strings, two
 * date strings (dateStrDisplay and dateStrDown), an exist flag and a long timestamp. It is a bare
 * mutable holder, and nothing here computes or checks these values, so whatever fills it decides
 * whether they agree.
 */
package com.ss.yutubox.db.model;

public class DataBig {
    private String shopid_key;
    private int total;
    private int flowCount;
    private String shopid;
    private String figure;
    private String dateStrDisplay;
    private String dateStrDown;
    private boolean exist;
    private long timestamp;

    public DataBig() {}

    /**
     * Sets only shopid_key, so total, flowCount and timestamp stay 0, exist stays false and the
     * other strings stay null. A reader cannot tell an unset count from a real zero.
     */
    public DataBig(String shopid_key) {
        this.shopid_key = shopid_key;
    }

    /**
     * Stores each of the nine arguments in its same-named field with no conversion. Both date
     * strings are plain Strings, so the compiler cannot catch dateStrDisplay and dateStrDown
     * passed in swapped order.
     */
    public DataBig(String shopid_key, int total, int flowCount, String shopid, String figure, String dateStrDisplay, String dateStrDown, boolean exist, long timestamp) {
        this.shopid_key = shopid_key;
        this.total = total;
        this.flowCount = flowCount;
        this.shopid = shopid;
        this.figure = figure;
        this.dateStrDisplay = dateStrDisplay;
        this.dateStrDown = dateStrDown;
        this.exist = exist;
        this.timestamp = timestamp;
    }

    public String getDateStrDisplay() {
        return dateStrDisplay;
    }

    public String getDateStrDown() {
        return dateStrDown;
    }

    public boolean getExist() {
        return exist;
    }

    public String getFigure() {
        return figure;
    }

    public int getFlowCount() {
        return flowCount;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopid_key() {
        return shopid_key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotal() {
        return total;
    }

    public void setDateStrDisplay(String dateStrDisplay) {
        this.dateStrDisplay = dateStrDisplay;
    }

    public void setDateStrDown(String dateStrDown) {
        this.dateStrDown = dateStrDown;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopid_key(String shopid_key) {
        this.shopid_key = shopid_key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
