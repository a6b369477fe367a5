/*
 * Top of a nesting in this package: a shop id and timestamp over a list of ModelDataShopFlow
 * entries, each of which holds its own list of ModelDataFlowCounts.
 */
package com.ss.yutubox.model.data;

import java.util.ArrayList;

public class ModelDataShop {
    private String shopid;
    private long timestamp;
    private ArrayList<ModelDataShopFlow> flows;

    public ArrayList<ModelDataShopFlow> getFlows() {
        return flows;
    }

    public String getShopid() {
        return shopid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setFlows(ArrayList<ModelDataShopFlow> flows) {
        this.flows = flows;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Builds text shaped like a JSON object: shopid is wrapped in double quotes, timestamp is
        // bare, and flows uses the list's own toString.
        return "{" +
                "\"shopid\":\"" + shopid + "\"" +
                ", \"timestamp\":" + timestamp +
                ", \"flows\":" + flows +
                "}";
    }
}
