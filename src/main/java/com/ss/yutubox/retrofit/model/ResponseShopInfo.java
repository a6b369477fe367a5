/*
 * Reply for shopInfo and requestShopInfo. It extends ShopInfo rather than ResponseBase, so the
 * shop fields sit at the top level of the reply, and it implements ResponseInterface itself by
 * adding error and result. This lets it pass through RetrofitCallbackGehuo, which branches on
 * result.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.db.model.ShopInfo;

public class ResponseShopInfo extends ShopInfo implements ResponseInterface {

    private String error;
    /**
     * This is an int, so a reply without result reads as 0, which RetrofitCallbackGehuo treats as
     * success.
     */
    private int result;

    @Override
    public String getError() {
        return error;
    }

    @Override
    public int getResult() {
        return result;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResult(int result) {
        this.result = result;
    }


    @Override
    public String toString() {
        return "ResponseShopInfo{" +
                ", error='" + error + '\'' +
                ", result=" + result +
                "} " + super.toString();
    }
}
