/*
 * Extends RequestAllLove with a list of strings that Gson writes under the literal key boxes.mac,
 * the same key ResponseBox reads. requestBox posts this body.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.RequestAllLove;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestAllShop extends RequestAllLove {

    @SerializedName("boxes.mac")
    private ArrayList<String> listWhite;

    public ArrayList<String> getListWhite() {
        return listWhite;
    }

    public void setListWhite(ArrayList<String> listWhite) {
        this.listWhite = listWhite;
    }
}
