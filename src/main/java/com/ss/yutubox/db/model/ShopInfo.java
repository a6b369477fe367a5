/*
 * Holds one shop: shopid, shop, pass, address, brandid, channelid, brand, channel, province, city,
 * area, start, end, an int admin, url, report, temperature, url_figure, latitude, longitude and
 * reportDate. It also holds two longs, create and update_data, and a list of BoxInfo entries.
 * Every field except infos comes from the long constructor or a setter. infos is set only by
 * setInfos, so the caller joins a shop to its boxes. Nothing here checks or derives values.
 */
package com.ss.yutubox.db.model;

import java.util.ArrayList;

public class ShopInfo {
    private String shopid;   //主键
    /**
     * create and update_data are longs that default to 0 when unset, which cannot be told apart
     * from an explicit 0.
     */
    private long create;
    private String shop;
    private String pass;
    private String address;
    private String brandid;
    private String channelid;
    private String brand;
    private String channel;
    private String province;
    private String city;
    private String area;
    private String start;
    private String end;
    /**
     * admin is a plain int with no range check, so any value can be stored.
     */
    private int admin;
    private String url;
    private long update_data;
    private String report;
    private String temperature;
    private String url_figure;
    /**
     * Latitude and longitude are Strings, so any numeric use needs parsing, which can fail on
     * non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String reportDate;
    /**
     * infos is not a constructor argument and stays null until setInfos is called. getInfos
     * returns this same list, so changes a caller makes to it show on this shop.
     */
    private ArrayList<BoxInfo> infos;

    public ShopInfo() {}

    /**
     * Sets only shopid, so create, update_data and admin stay 0 and every other field stays null,
     * including infos.
     */
    public ShopInfo(String shopid) {this.shopid = shopid;}

    /**
     * Takes twenty-three arguments and stores each in its same-named field. The twelve adjacent
     * Strings from shop to end and the six from report to reportDate let a swapped pair compile
     * unnoticed.
     */
    public ShopInfo(String shopid, long create, String shop, String pass, String address, String brandid, String channelid, String brand, String channel, String province, String city, String area, String start, String end, int admin, String url, long update_data, String report, String temperature, String url_figure, String latitude, String longitude,String reportDate) {
        this.shopid = shopid;
        this.create = create;
        this.shop = shop;
        this.pass = pass;
        this.address = address;
        this.brandid = brandid;
        this.channelid = channelid;
        this.brand = brand;
        this.channel = channel;
        this.province = province;
        this.city = city;
        this.area = area;
        this.start = start;
        this.end = end;
        this.admin = admin;
        this.url = url;
        this.update_data = update_data;
        this.report = report;
        this.temperature = temperature;
        this.url_figure = url_figure;
        this.latitude = latitude;
        this.longitude = longitude;
        this.reportDate = reportDate;
    }

    public String getAddress() {
        return address;
    }

    public int getAdmin() {
        return admin;
    }

    public String getArea() {
        return area;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandid() {
        return brandid;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getCity() {
        return city;
    }

    public long getCreate() {
        return create;
    }

    public String getEnd() {
        return end;
    }

    public ArrayList<BoxInfo> getInfos() {
        return infos;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPass() {
        return pass;
    }

    public String getProvince() {
        return province;
    }

    public String getReport() {
        return report;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getShop() {
        return shop;
    }

    public String getShopid() {
        return shopid;
    }

    public String getStart() {
        return start;
    }

    public String getTemperature() {
        return temperature;
    }

    public long getUpdate_data() {
        return update_data;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_figure() {
        return url_figure;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreate(long create) {
        this.create = create;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Stores the caller's list reference without copying, and passing null clears the boxes.
     */
    public void setInfos(ArrayList<BoxInfo> infos) {
        this.infos = infos;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setUpdate_data(long update_data) {
        this.update_data = update_data;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_figure(String url_figure) {
        this.url_figure = url_figure;
    }

}
