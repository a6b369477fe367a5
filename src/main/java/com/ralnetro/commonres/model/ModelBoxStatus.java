/*
 * Holds the state of one box keyed by its hardware id, with shop id, SSID and status as plain
 * strings read and written through getters and setters.
 */
package com.ralnetro.commonres.model;

public class ModelBoxStatus {
    private String  hwid;
    private String  shopid;
    private String  ssid;
    private String  status;

    /**
     * Only the hardware id is set here; shop id, SSID and status stay null until their setters
     * run.
     */
    public ModelBoxStatus( String hwid){
        this.hwid = hwid;
    }

    public String getHwid() {
        return hwid;
    }

    public String getShopid() {
        return shopid;
    }

    public String getSsid() {
        return ssid;
    }

    public String getStatus() {
        return status;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Fields are printed in a different order from their declaration, with status second.
        return "ModelBoxStatus{" +
                "hwid='" + hwid + '\'' +
                ", status='" + status + '\'' +
                ", shopid='" + shopid + '\'' +
                ", ssid='" + ssid + '\'' +
                '}';
    }
}
