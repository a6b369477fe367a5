/*
 * Holds the fields of a shop's QR code: the shop id, password and phone, the shop name, channel
 * and brand ids, and a province, city, area and address. Only shopid, password and phone have
 * setters here, so the other seven fields stay null unless they are written directly into the
 * fields. toString prints all ten in declaration order.
 */
package com.ss.yutubox.model;

/**
 * 店铺二维码的内容
 */
public class ModelShopInfo {
    /**
     * Every field, the ids included, is kept as a String.
     */
    private String shopid;
    private String password;
    private String phone;
    private String shop;
    private String channelid;
    private String brandid;
    private String province;
    private String city;
    private String area;
    private String address;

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

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    @Override
    public String toString() {
        return "ModelShopInfo{" +
                "shopid='" + shopid + '\'' +
                ", password='" + password + '\'' +
                ", phone='" + phone + '\'' +
                ", shop='" + shop + '\'' +
                ", channelid='" + channelid + '\'' +
                ", brandid='" + brandid + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
