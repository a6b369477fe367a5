/*
 * Body for setupBox: adds a mac string and a position string to the RequestShop fields. Both are
 * null until set.
 */
package com.ss.yutubox.retrofit.model;

public class RequestSetupBox extends RequestShop {

    private String mac;
    private String position;

    public String getMac() {
        return mac;
    }

    public String getPosition() {
        return position;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "RequestSetupBox{" +
                ", mac='" + mac + '\'' +
                ", position='" + position + '\'' +
                "} " + super.toString();
    }
}
