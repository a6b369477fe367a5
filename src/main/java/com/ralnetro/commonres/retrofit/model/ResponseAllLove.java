/*
 * A mutable response body that extends ResponseBase, so it carries action, error and result. On
 * top of those it holds shop and hour values, a list of ModelFlow entries, a timestamp and date,
 * weather data, and image, ad and app links with MD5 strings. It also holds a version number with
 * a force flag, a ModelBoxStatus list, and hwid, free and session strings. Values go in through
 * setters and come back through getters with no checks and no copying of lists.
 */
package com.ralnetro.commonres.retrofit.model;

import com.ralnetro.commonres.model.ModelBoxStatus;
import com.ralnetro.commonres.model.ModelFlow;
import com.ralnetro.commonres.model.ModelWeather;

import java.util.ArrayList;

public class ResponseAllLove extends ResponseBase {
    private String shopid;
    private String hour;
    /**
     * flows and hwids are stored and returned as the same list objects, so a caller that changes a
     * list it got from a getter changes this response.
     */
    private ArrayList<ModelFlow> flows;
    private long timestamp;
    private String date;
    private ModelWeather weather;
    private String url_img;
    /**
     * md5_img and md5_app sit beside url_img and url_app. This class only holds the strings and
     * does not compare any hash with downloaded data.
     */
    private String md5_img;
    private String dict_version;
    private String md5_app;
    private String url_ad;
    private String url_app;
    /**
     * version is an int and force is a boolean, so when they are absent they read as 0 and false.
     * A caller cannot tell an unset value from a real 0 or false.
     */
    private int version;
    private boolean force;
    private ArrayList<ModelBoxStatus> hwids;
    /**
     * free is a String rather than a number or flag, so any parsing is left to the caller.
     */
    private String free;
    private String hwid;
    /**
     * This session field is separate from the session held in RetrofitRequestBase. Nothing here
     * links the two, so copying a value from a response into a later request is up to the caller.
     */
    private String session;

    public String getDate() {
        return date;
    }

    public String getDict_version() {
        return dict_version;
    }

    public ArrayList<ModelFlow> getFlows() {
        return flows;
    }

    public String getFree() {
        return free;
    }

    public String getHour() {
        return hour;
    }

    public String getHwid() {
        return hwid;
    }

    public ArrayList<ModelBoxStatus> getHwids() {
        return hwids;
    }

    public String getMd5_app() {
        return md5_app;
    }

    public String getMd5_img() {
        return md5_img;
    }

    public String getSession() {
        return session;
    }

    public String getShopid() {
        return shopid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl_ad() {
        return url_ad;
    }

    public String getUrl_app() {
        return url_app;
    }

    public String getUrl_img() {
        return url_img;
    }

    public int getVersion() {
        return version;
    }

    public ModelWeather getWeather() {
        return weather;
    }

    public boolean isForce() {
        return force;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDict_version(String dict_version) {
        this.dict_version = dict_version;
    }

    public void setFlows(ArrayList<ModelFlow> flows) {
        this.flows = flows;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setHwids(ArrayList<ModelBoxStatus> hwids) {
        this.hwids = hwids;
    }

    public void setMd5_app(String md5_app) {
        this.md5_app = md5_app;
    }

    public void setMd5_img(String md5_img) {
        this.md5_img = md5_img;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl_ad(String url_ad) {
        this.url_ad = url_ad;
    }

    public void setUrl_app(String url_app) {
        this.url_app = url_app;
    }

    public void setUrl_img(String url_img) {
        this.url_img = url_img;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWeather(ModelWeather weather) {
        this.weather = weather;
    }

    @Override
    public String toString() {
        // Only the fields declared in this class are printed, so action, error and result from
        // ResponseBase must be read through their getters. Strings are quoted; lists and weather
        // appear through their own toString.
        return "ResponseAllLove{" +
                ", shopid='" + shopid + '\'' +
                ", hour='" + hour + '\'' +
                ", flows=" + flows +
                ", timestamp=" + timestamp +
                ", date='" + date + '\'' +
                ", weather=" + weather +
                ", url_img='" + url_img + '\'' +
                ", md5_img='" + md5_img + '\'' +
                ", dict_version='" + dict_version + '\'' +
                ", md5_app='" + md5_app + '\'' +
                ", url_ad='" + url_ad + '\'' +
                ", url_app='" + url_app + '\'' +
                ", version=" + version +
                ", force=" + force +
                ", hwids=" + hwids +
                ", hwid='" + hwid + '\'' +
                ", session='" + session + '\'' +
                '}';
    }
}
