/*
 * Shop request that adds a phone number to the inherited shopid; toString appends RequestShop's
 * text.
 */
package com.ss.yutubox.retrofit.model;

public class RequestUserOperation extends RequestShop {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "RequestUserOperation{" +
                "phone='" + phone + '\'' +
                "} " + super.toString();
    }
}
