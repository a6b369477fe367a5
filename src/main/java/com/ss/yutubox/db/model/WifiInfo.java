/*
 * Mutable pair of a network SSID and its password, both plain strings; the one-argument
 * constructor leaves the password null until setPassword is called.
 */
package com.ss.yutubox.db.model;

public class WifiInfo {
    private String ssid;
    private String password;

    public WifiInfo() {
    }

    public WifiInfo(String ssid) {
        this.ssid = ssid;
    }

    public WifiInfo(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
