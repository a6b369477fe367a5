/*
 * Adds a list of ModelBoxStatus entries, serialized under hwids, to the RequestShop fields. Its
 * toString prints the list first and then the parent's text.
 */
package com.ss.yutubox.retrofit.model;

import java.util.ArrayList;

public class RequestBoxStatus extends RequestShop {

    private ArrayList<ModelBoxStatus> hwids;

    public ArrayList<ModelBoxStatus> getHwids() {
        return hwids;
    }

    public void setHwids(ArrayList<ModelBoxStatus> hwids) {
        this.hwids = hwids;
    }

    @Override
    public String toString() {
        return "RequestBoxStatus{" +
                "hwids=" + hwids +
                "} " + super.toString();
    }
}
