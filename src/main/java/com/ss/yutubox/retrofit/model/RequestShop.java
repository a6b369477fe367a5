/*
 * Base of the shop requests in this package; it adds a shopid to RetrofitRequestBase. Each
 * subclass's toString shows its own fields, then this shopid, then the base text.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.RetrofitRequestBase;

public class RequestShop extends RetrofitRequestBase {

    private String shopid;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    @Override
    public String toString() {
        return "RequestShop{" +
                "shopid='" + shopid + '\'' +
                "} " + super.toString();
    }
}
