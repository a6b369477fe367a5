/*
 * A mutable request body holding shop and location details, device ids, account fields, date
 * ranges, a plan id and a time value. It extends RetrofitRequestBase, so each instance also
 * carries action, cid, session and system from that base. Callers set only the fields a call
 * needs; the rest stay null, or 0 for time. Getters return the stored references unchanged.
 * toString joins this class's fields and then appends the base class text.
 */
package com.ralnetro.commonres.retrofit.model;

import com.ralnetro.commonres.model.ModelBoxStatus;

import java.util.ArrayList;

public class RequestAllLove extends RetrofitRequestBase {
    private String shopid;
    private String hour;
    /**
     * hwids is a list of ModelBoxStatus objects rather than strings. setHwids stores the caller's
     * list itself and getHwids hands back that same list, so later changes made through either
     * reference are seen by this request.
     */
    private ArrayList<ModelBoxStatus> hwids;
    private String shop;
    private String address;
    private String brandid;
    private String channelid;
    private String province;
    private String city;
    private String area;
    private String mac;
    private String position;
    /**
     * hwid holds a single id string alongside the hwids list. The two are set and read on their
     * own, and nothing here keeps them in step.
     */
    private String hwid;
    private String phone;
    private String password;
    private String code;
    private String type;
    private String newpass;
    private String app_type;
    /**
     * date, begin and end are kept as plain strings, so their format is left to the caller, and
     * nothing here checks begin against end.
     */
    private String date;
    private String begin;
    private String end;
    private String planid;
    /**
     * time is the only primitive field, so getTime on a request that was never given a time
     * returns 0 rather than null.
     */
    private long time;

    public String getAddress() {
        return address;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getArea() {
        return area;
    }

    public String getBegin() {
        return begin;
    }

    public String getBrandid() {
        return brandid;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getEnd() {
        return end;
    }

    public String getHour() {
        return hour;
    }

    public String getHwid() {
        return hwid;
    }

    public ArrayList<ModelBoxStatus> getHwids() {
        return hwids;
    }

    public String getMac() {
        return mac;
    }

    public String getNewpass() {
        return newpass;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlanid() {
        return planid;
    }

    public String getPosition() {
        return position;
    }

    public String getProvince() {
        return province;
    }

    public String getShop() {
        return shop;
    }

    public String getShopid() {
        return shopid;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setHwids(ArrayList<ModelBoxStatus> hwids) {
        this.hwids = hwids;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNewpass(String newpass) {
        this.newpass = newpass;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null shows as 'null', while hwids is printed
        // bare through the list's own toString. super.toString() follows the closing brace. For
        // example, shopid "12" with all else unset gives RequestAllLove{shopid='12', hour='null',
        // hwids=null, ...} RetrofitRequestBase{action='null', ...}.
        return "RequestAllLove{" +
                "shopid='" + shopid + '\'' +
                ", hour='" + hour + '\'' +
                ", hwids=" + hwids +
                ", shop='" + shop + '\'' +
                ", address='" + address + '\'' +
                ", brandid='" + brandid + '\'' +
                ", channelid='" + channelid + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", mac='" + mac + '\'' +
                ", position='" + position + '\'' +
                ", hwid='" + hwid + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", newpass='" + newpass + '\'' +
                ", date='" + date + '\'' +
                ", begin='" + begin + '\'' +
                ", end='" + end + '\'' +
                "} " + super.toString();
    }
}
