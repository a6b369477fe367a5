/*
 * Shop request that carries a password besides the inherited shopid, with toString chaining to
 * RequestShop's output.
 */
package com.ss.yutubox.retrofit.model;

public class RequestBindShop extends RequestShop {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "RequestBindShop{" +
                "password='" + password + '\'' +
                "} " + super.toString();
    }
}
