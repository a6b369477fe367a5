/*
 * Describes one box by its hwid, online flag, mac, position, shopid, url, pass and version, as a
 * mutable holder that implements Serializable so instances can go through Java serialization. Each
 * field has a plain getter and setter with no checks.
 */
package com.ss.yutubox.db.model;

import java.io.Serializable;

public class BoxInfo implements Serializable {
    private String hwid;
    private boolean online;
    private String mac;
    private String position;
    private String shopid;
    private String url;
    private String pass;
    private String version;

    public BoxInfo() {}

    /**
     * Sets only hwid, so online stays false and every other field stays null.
     */
    public BoxInfo(String hwid) {
        this.hwid = hwid;
    }

    /**
     * Assigns each argument to the field of the same name. The seven String parameters share one
     * type, so two swapped at a call site still compile but land in the wrong fields.
     */
    public BoxInfo(String hwid, boolean online, String mac, String position, String shopid, String url, String pass, String version) {
        this.hwid = hwid;
        this.online = online;
        this.mac = mac;
        this.position = position;
        this.shopid = shopid;
        this.url = url;
        this.pass = pass;
        this.version = version;
    }

    public String getHwid() {
        return hwid;
    }

    public String getMac() {
        return mac;
    }

    public boolean getOnline() {
        return online;
    }

    public String getPass() {
        return pass;
    }

    public String getPosition() {
        return position;
    }

    public String getShopid() {
        return shopid;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
