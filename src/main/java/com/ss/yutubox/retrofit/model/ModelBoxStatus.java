/*
 * Pairs an hwid with a status string. Lists of these go out in RequestBoxStatus and come back in
 * ResponseBoxsStatus under the same key.
 */
package com.ss.yutubox.retrofit.model;

public class ModelBoxStatus {

    private String hwid;
    private String status;

    /**
     * Only hwid is set here; status stays null until setStatus or deserialization fills it.
     */
    public ModelBoxStatus(String hwid) {
        this.hwid = hwid;
    }

    public String getHwid() {
        return hwid;
    }

    public String getStatus() {
        return status;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ModelBoxStatus{" +
                "hwid='" + hwid + '\'' +
                ", status=" + status +
                '}';
    }
}
