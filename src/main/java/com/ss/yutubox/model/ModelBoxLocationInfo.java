/*
 * Mutable holder pairing an hwid string with a position string, each read and written through its
 * own getter and setter with no checks.
 */
package com.ss.yutubox.model;

public class ModelBoxLocationInfo {
    private String hwid;
    private String position;

    public String getHwid() {
        return hwid;
    }

    public String getPosition() {
        return position;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Both values print inside single quotes, so an unset field shows as 'null'.
        return "ModelBoxLocationInfo{" +
                "hwid='" + hwid + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
