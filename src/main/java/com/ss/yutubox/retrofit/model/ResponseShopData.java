/*
 * Extends ResponseShop with an hour string and a flows value kept as a raw Gson JsonArray. Its
 * elements are not bound to any model class, so callers must read them one element at a time.
 */
package com.ss.yutubox.retrofit.model;

import com.google.gson.JsonArray;

public class ResponseShopData extends ResponseShop {

    private String hour;
    private JsonArray flows;

    public JsonArray getFlows() {
        return flows;
    }

    public String getHour() {
        return hour;
    }

    public void setFlows(JsonArray flows) {
        this.flows = flows;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    @Override
    public String toString() {
        return "ResponseShopData{" +
                ", hour='" + hour + '\'' +
                ", flows=" + flows +
                "} " + super.toString();
    }
}
