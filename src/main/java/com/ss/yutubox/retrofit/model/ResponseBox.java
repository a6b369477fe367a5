/*
 * Reply for requestBox and setupBox: an hwid plus a string list stored under the JSON key
 * boxes.mac, the key RequestAllShop sends.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseBox extends ResponseBase {

    private String hwid;
    /**
     * The dotted name is one literal key, not a nested path. Gson reads {"boxes.mac": [...]}, not
     * {"boxes": {"mac": [...]}}.
     */
    @SerializedName("boxes.mac")
    private ArrayList<String> listWhite;

    public String getHwid() {
        return hwid;
    }

    public ArrayList<String> getListWhite() {
        return listWhite;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setListWhite(ArrayList<String> listWhite) {
        this.listWhite = listWhite;
    }

    @Override
    public String toString() {
        return "ResponseBox{" +
                ", hwid='" + hwid + '\'' +
                ", listWhite='" + listWhite + '\'' +
                "} " + super.toString();
    }
}
