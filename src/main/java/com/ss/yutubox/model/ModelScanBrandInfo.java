/*
 * Mutable holder of four strings, channelId, brandId, brandName and phone, each with a plain
 * getter and setter and no checks.
 */
package com.ss.yutubox.model;

public class ModelScanBrandInfo {
    /**
     * Declared apart from the other three fields, yet toString still prints it first, ahead of
     * brandId, brandName and phone.
     */
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    private String brandId;
    private String brandName;
    private String phone;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getPhone() {
        return phone;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // Every value is single-quoted, so unset fields print as 'null'.
        return "ModelScanBrandInfo{" +
                "channelId='" + channelId + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
