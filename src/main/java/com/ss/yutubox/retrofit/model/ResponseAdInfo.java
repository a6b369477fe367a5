/*
 * Target for a reply that, beyond the ResponseBase fields, carries URLs for an image, an ad and an
 * app. It also carries MD5 strings for the image and the app, a dict_version string, an int
 * version and a force flag. The field names use underscores, so they match JSON keys of the same
 * spelling without SerializedName.
 */
package com.ss.yutubox.retrofit.model;

import com.ralnetro.commonres.retrofit.model.ResponseBase;

public class ResponseAdInfo extends ResponseBase {
    /**
     * md5_img goes with url_img and md5_app goes with url_app. The pairing exists only in the
     * names; this class checks nothing.
     */
    private String url_img;
    private String md5_img;
    private String md5_app;
    private String url_ad;
    private String url_app;
    /**
     * dict_version is a String while version is an int, so the two are separate values with
     * different comparison rules.
     */
    private String dict_version;
    /**
     * version and force read as 0 and false when the reply leaves them out, so a missing value
     * looks the same as an explicit 0 or false.
     */
    private int version;
    private boolean force;

    public String getDict_version() {
        return dict_version;
    }

    public String getMd5_app() {
        return md5_app;
    }

    public String getMd5_img() {
        return md5_img;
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

    public boolean isForce() {
        return force;
    }

    public void setDict_version(String dict_version) {
        this.dict_version = dict_version;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setMd5_app(String md5_app) {
        this.md5_app = md5_app;
    }

    public void setMd5_img(String md5_img) {
        this.md5_img = md5_img;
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

    @Override
    public String toString() {
        return "ResponseAdInfo{" +
                "url_img='" + url_img + '\'' +
                ", md5_img='" + md5_img + '\'' +
                ", md5_app='" + md5_app + '\'' +
                ", url_ad='" + url_ad + '\'' +
                ", url_app='" + url_app + '\'' +
                ", dict_version='" + dict_version + '\'' +
                ", version=" + version +
                ", force=" + force +
                "} " + super.toString();
    }
}
