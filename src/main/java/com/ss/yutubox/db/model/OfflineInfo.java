/*
 * Holds one record with a boxed Long id, an account, a shopid, a long timestamp, a content string
 * and a list of macs. macs is not taken by any constructor and is set only through setMacs.
 */
package com.ss.yutubox.db.model;

import java.util.ArrayList;

public class OfflineInfo {
    private Long id;
    private String account;
    private String shopid;
    private long timestamp;
    private String content;
    /**
     * Stays null after every constructor, so callers must check for null before iterating
     * getMacs().
     */
    private ArrayList<String> macs;

    public OfflineInfo() {}

    public OfflineInfo(Long id) {this.id = id;}

    public OfflineInfo(Long id, String account, String shopid, long timestamp, String content) {
        this.id = id;
        this.account = account;
        this.shopid = shopid;
        this.timestamp = timestamp;
        this.content = content;
    }


    public String getAccount() {
        return account;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object's macs.
     */
    public ArrayList<String> getMacs() {
        return macs;
    }

    public String getShopid() {
        return shopid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMacs(ArrayList<String> macs) {
        this.macs = macs;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
