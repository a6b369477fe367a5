/*
 * Mutable holder of a shopid, a list of mac strings, a content string and a long timestamp, each
 * stored and returned exactly as given.
 */
package com.ss.yutubox.model;

import java.util.ArrayList;

public class ModelOfflineInfo {
    private String shopid;
    private ArrayList<String> macs;
    private String content;
    private long timestamp;

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object; it is null until setMacs runs.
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

    public void setContent(String content) {
        this.content = content;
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

    @Override
    public String toString() {
        // The macs list prints through ArrayList's own toString, as bracketed, comma-separated
        // entries.
        return "ModelOfflineInfo{" +
                "shopid='" + shopid + '\'' +
                ", macs=" + macs +
                ", content='" + content + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
