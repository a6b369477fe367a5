/*
 * Carries one shop history entry. It has int counts (person, gold, flowCount, dayInMon) and string
 * fields (flowCounts, totalCount, hourCounts, dateStr, monthStr, weekIndex, weekStr, shopid,
 * figure, report, temperature, shopid_timestamp). It also has a long timestamp and four flags:
 * exist, existWeather, existFlow and existTotal. Those twenty-one fields arrive through the full
 * constructor or the setters. date and position sit outside that constructor and are set only
 * through setDate and setPosition. Nothing here derives one field from another, and toString
 * covers only part of the state.
 */
package com.ss.yutubox.db.model;

import java.util.Date;

public class DataShopHistory {
    private long timestamp;
    private int person;
    private int gold;
    private boolean exist;
    private String dateStr;
    private String flowCounts;
    private String shopid;
    private String figure;
    private String monthStr;
    private String weekIndex;
    private String weekStr;
    private int flowCount;
    private int dayInMon;
    private String shopid_timestamp;
    private String totalCount;
    private String hourCounts;
    private String report;
    private String temperature;
    private boolean existWeather;
    private boolean existFlow;
    private boolean existTotal;
    
    /**
     * date is not a constructor argument, so it stays null after either constructor until setDate
     * is called. It is also independent of timestamp and dateStr.
     */
    private Date date;
    /**
     * position is likewise set only by setPosition and defaults to 0.
     */
    private int position;
    
    public DataShopHistory() {
    }

    /**
     * Assigns the twenty-one arguments to their same-named fields. The long runs of String
     * parameters (dateStr through weekStr, and shopid_timestamp through temperature) mean a
     * swapped pair still compiles.
     */
    public DataShopHistory(long timestamp, int person, int gold, boolean exist, String dateStr,
           String flowCounts, String shopid, String figure, String monthStr, String weekIndex, String weekStr,
           int flowCount, int dayInMon, String shopid_timestamp, String totalCount, String hourCounts, String report,
           String temperature, boolean existWeather, boolean existFlow, boolean existTotal) {
        this.timestamp = timestamp;
        this.person = person;
        this.gold = gold;
        this.exist = exist;
        this.dateStr = dateStr;
        this.flowCounts = flowCounts;
        this.shopid = shopid;
        this.figure = figure;
        this.monthStr = monthStr;
        this.weekIndex = weekIndex;
        this.weekStr = weekStr;
        this.flowCount = flowCount;
        this.dayInMon = dayInMon;
        this.shopid_timestamp = shopid_timestamp;
        this.totalCount = totalCount;
        this.hourCounts = hourCounts;
        this.report = report;
        this.temperature = temperature;
        this.existWeather = existWeather;
        this.existFlow = existFlow;
        this.existTotal = existTotal;
    }

    /**
     * Sets only shopid_timestamp, so every count stays 0, every flag stays false and every other
     * reference stays null, including date.
     */
    public DataShopHistory(String shopid_timestamp) {
        this.shopid_timestamp = shopid_timestamp;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that mutates it changes this
     * entry's date.
     */
    public Date getDate() {
        return date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public int getDayInMon() {
        return dayInMon;
    }

    /**
     * exist is separate from existWeather, existFlow and existTotal, and a setter for one never
     * touches the others.
     */
    public boolean getExist() {
        return exist;
    }

    public boolean getExistFlow() {
        return existFlow;
    }

    public boolean getExistTotal() {
        return existTotal;
    }

    public boolean getExistWeather() {
        return existWeather;
    }

    public String getFigure() {
        return figure;
    }

    public int getFlowCount() {
        return flowCount;
    }

    public String getFlowCounts() {
        return flowCounts;
    }

    public int getGold() {
        return gold;
    }

    public String getHourCounts() {
        return hourCounts;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public int getPerson() {
        return person;
    }

    public int getPosition() {
        return position;
    }

    public String getReport() {
        return report;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopid_timestamp() {
        return shopid_timestamp;
    }

    public String getTemperature() {
        return temperature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getWeekIndex() {
        return weekIndex;
    }

    public String getWeekStr() {
        return weekStr;
    }

    /**
     * Keeps the caller's Date reference, so later changes made to that object through another
     * reference show up here too.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDayInMon(int dayInMon) {
        this.dayInMon = dayInMon;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setExistFlow(boolean existFlow) {
        this.existFlow = existFlow;
    }

    public void setExistTotal(boolean existTotal) {
        this.existTotal = existTotal;
    }

    public void setExistWeather(boolean existWeather) {
        this.existWeather = existWeather;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setFlowCounts(String flowCounts) {
        this.flowCounts = flowCounts;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHourCounts(String hourCounts) {
        this.hourCounts = hourCounts;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopid_timestamp(String shopid_timestamp) {
        this.shopid_timestamp = shopid_timestamp;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setWeekIndex(String weekIndex) {
        this.weekIndex = weekIndex;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    /**
     * Prints only timestamp, dateStr, figure, monthStr, weekIndex, weekStr, dayInMon and
     * shopid_timestamp. It leaves out person, gold, the count fields, shopid, report, temperature,
     * all flags, date and position, so two entries that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "DataShopHistory{" +
                "timestamp=" + timestamp +
                ", dateStr='" + dateStr + '\'' +
                ", figure='" + figure + '\'' +
                ", monthStr='" + monthStr + '\'' +
                ", weekIndex='" + weekIndex + '\'' +
                ", weekStr='" + weekStr + '\'' +
                ", dayInMon=" + dayInMon +
                ", shopid_timestamp='" + shopid_timestamp + '\'' +
                '}';
    }
}
