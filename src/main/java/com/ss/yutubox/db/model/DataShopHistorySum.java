/*
 * Holds one row keyed by shopid_key with an int total and flowCount, shopid, figure, a single
 * dateStr and an exist flag. It has the same fields as DataBig except that one dateStr stands in
 * for dateStrDisplay and dateStrDown and there is no timestamp. Like DataBig it is a plain mutable
 * holder with no derived values.
 */
package com.ss.yutubox.db.model;

public class DataShopHistorySum {
    private String shopid_key;
    private int total;
    private int flowCount;
    private String shopid;
    private String figure;
    private String dateStr;
    private boolean exist;

    public DataShopHistorySum() {}

    /**
     * Sets only shopid_key, so total and flowCount stay 0, exist stays false and the strings stay
     * null.
     */
    public DataShopHistorySum(String shopid_key) {
        this.shopid_key = shopid_key;
    }

    /**
     * Stores the seven arguments unchanged, in declaration order.
     */
    public DataShopHistorySum(String shopid_key, int total, int flowCount, String shopid, String figure, String dateStr, boolean exist) {
        this.shopid_key = shopid_key;
        this.total = total;
        this.flowCount = flowCount;
        this.shopid = shopid;
        this.figure = figure;
        this.dateStr = dateStr;
        this.exist = exist;
    }

    public String getDateStr() {
        return dateStr;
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

    public int getTotal() {
        return total;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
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

    public void setTotal(int total) {
        this.total = total;
    }

}
