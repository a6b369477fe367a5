/*
 * Shop-scoped request that adds a tag and a date string to the shopid inherited from RequestShop,
 * and whose toString appends the parent's text after its own fields.
 */
package com.ss.yutubox.retrofit.model;

public class RequestBig extends RequestShop {

    private String tag;
    private String date;

    public String getDate() {
        return date;
    }

    public String getTag() {
        return tag;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "RequestBig{" +
                "tag='" + tag + '\'' +
                ", date='" + date + '\'' +
                "} " + super.toString();
    }
}
