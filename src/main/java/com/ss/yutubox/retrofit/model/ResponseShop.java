/*
 * Response that extends ResponseBase with a single shopid string; toString prints it followed by
 * ResponseBase's text.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;

public class ResponseShop extends ResponseBase {

    private String shopid;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    @Override
    public String toString() {
        return "ResponseShop{" +
                "shopid='" + shopid + '\'' +
                "} " + super.toString();
    }
}
