/*
 * Shop request naming a device by hwid alongside the inherited shopid; toString chains to
 * RequestShop.
 */
package com.ss.yutubox.retrofit.model;

public class RequestUnbindBox extends RequestShop {

    private String hwid;

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    @Override
    public String toString() {
        return "RequestUnbindBox{" +
                "hwid='" + hwid + '\'' +
                "} " + super.toString();
    }
}
