/*
 * Reply for getShops: the ShopInfo records under shops, the same record type that ResponseAll
 * lists and that ResponseShopInfo extends.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ss.yutubox.db.model.ShopInfo;

import java.util.ArrayList;

public class ResponseGetShops extends ResponseBase {

    private ArrayList<ShopInfo> shops;

    public ArrayList<ShopInfo> getShops() {
        return shops;
    }

    public void setShops(ArrayList<ShopInfo> shops) {
        this.shops = shops;
    }

    @Override
    public String toString() {
        return "ResponseGetShops{" +
                "shops=" + shops +
                "} " + super.toString();
    }
}
