/*
 * Holds one notification record: a boxed Long id, an int type, a long timestamp, and the strings
 * sw_version, fota_type, key_size, aes_key, file_size, des, url, md5, device_imei, applyer_name
 * and response_message. It also holds a boxed Boolean is_approve. The class implements
 * Serializable so whole instances can go through Java serialization. Each field has a plain getter
 * and setter with no checks or conversion.
 */
package com.ss.yutubox.db.model;

import java.io.Serializable;

public class NotifyInfo implements Serializable {
    /**
     * id is a Long rather than a long, so it can be null, and the no-argument constructor leaves
     * it null.
     */
    private Long id;
    private int type;
    private long timestamp;
    private String sw_version;
    private String fota_type;
    /**
     * key_size and file_size are kept as Strings rather than numbers, so any numeric use needs
     * parsing, which can fail on non-numeric text.
     */
    private String key_size;
    private String aes_key;
    private String file_size;
    private String des;
    private String url;
    private String md5;
    private String device_imei;
    private String applyer_name;
    private String response_message;
    /**
     * is_approve is a Boolean, so it can be true, false or null. It is null after either short
     * constructor, and unboxing getIs_approve() into a primitive boolean then throws
     * NullPointerException.
     */
    private Boolean is_approve;

    public NotifyInfo() {}

    /**
     * Sets only id, so type and timestamp stay 0 and all reference fields stay null.
     */
    public NotifyInfo(Long id){this.id = id;}

    /**
     * Takes all fifteen fields in declaration order. The eleven consecutive String parameters from
     * sw_version to response_message can be swapped without a compile error.
     */
    public NotifyInfo(Long id, int type, long timestamp, String sw_version, String fota_type, String key_size, String aes_key, String file_size, String des, String url, String md5, String device_imei, String applyer_name, String response_message, Boolean is_approve) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.sw_version = sw_version;
        this.fota_type = fota_type;
        this.key_size = key_size;
        this.aes_key = aes_key;
        this.file_size = file_size;
        this.des = des;
        this.url = url;
        this.md5 = md5;
        this.device_imei = device_imei;
        this.applyer_name = applyer_name;
        this.response_message = response_message;
        this.is_approve = is_approve;
    }

    public String getAes_key() {
        return aes_key;
    }

    public String getApplyer_name() {
        return applyer_name;
    }

    public String getDes() {
        return des;
    }

    public String getDevice_imei() {
        return device_imei;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getFota_type() {
        return fota_type;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIs_approve() {
        return is_approve;
    }

    public String getKey_size() {
        return key_size;
    }

    public String getMd5() {
        return md5;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getSw_version() {
        return sw_version;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAes_key(String aes_key) {
        this.aes_key = aes_key;
    }

    public void setApplyer_name(String applyer_name) {
        this.applyer_name = applyer_name;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDevice_imei(String device_imei) {
        this.device_imei = device_imei;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public void setFota_type(String fota_type) {
        this.fota_type = fota_type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_approve(Boolean is_approve) {
        this.is_approve = is_approve;
    }

    public void setKey_size(String key_size) {
        this.key_size = key_size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public void setSw_version(String sw_version) {
        this.sw_version = sw_version;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
