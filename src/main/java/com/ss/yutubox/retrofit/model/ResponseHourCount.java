/*
 * Reply for requestHourCount and requestHourCount1: a list of ModelTotalCount entries under flows.
 * ResponseAll uses the same key but with ModelFlow elements.
 */
package com.ss.yutubox.retrofit.model;

import com.ss.yutubox.model.ModelTotalCount;

import java.util.ArrayList;

public class ResponseHourCount extends ResponseShop {

    private ArrayList<ModelTotalCount> flows;

    public ArrayList<ModelTotalCount> getFlows() {
        return flows;
    }

    public void setFlows(ArrayList<ModelTotalCount> flows) {
        this.flows = flows;
    }

    @Override
    public String toString() {
        return "ResponseFigure{" +
                "} " + super.toString();
    }
}
