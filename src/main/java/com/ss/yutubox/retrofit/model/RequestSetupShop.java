/*
 * Shop request carrying the profile of a shop being set up: its name, province, city, area,
 * address, brand id and channel id, all plain strings, on top of the inherited shopid. The field
 * set matches ModelShopInfo without password and phone, so those values can be copied one getter
 * to one setter. toString lists the seven fields and then appends RequestShop's text, which itself
 * ends with the RetrofitRequestBase text.
 */
package com.ss.yutubox.retrofit.model;

public class RequestSetupShop extends RequestShop {

    private String shop;
    private String province;
    private String city;
    private String area;
    private String address;
    private String brandid;
    private String channelid;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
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

    public String getProvince() {
        return province;
    }

    public String getShop() {
        return shop;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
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

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    @Override
    public String toString() {
        return "RequestSetupShop{" +
                "shop='" + shop + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", brandid='" + brandid + '\'' +
                ", channelid='" + channelid + '\'' +
                "} " + super.toString();
    }
}
