/*
 * Response that extends ResponseBase with a single password string; toString prints it followed by
 * ResponseBase's text.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;

public class ResponsePassShop extends ResponseBase {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ResponsePassShop{" +
                "password='" + password + '\'' +
                "} " + super.toString();
    }
}
