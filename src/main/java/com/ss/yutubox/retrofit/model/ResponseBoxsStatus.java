/*
 * Reply holding a list of ModelBoxStatus entries under hwids, the same key RequestBoxStatus sends,
 * so each entry can come back with its status set.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;

import java.util.ArrayList;

public class ResponseBoxsStatus extends ResponseBase {

    private ArrayList<ModelBoxStatus> hwids;

    public ArrayList<ModelBoxStatus> getHwids() {
        return hwids;
    }

    public void setHwids(ArrayList<ModelBoxStatus> hwids) {
        this.hwids = hwids;
    }

    @Override
    public String toString() {
        return "ResponseBoxsStatus{" +
                "hwids=" + hwids +
                "} " + super.toString();
    }
}
