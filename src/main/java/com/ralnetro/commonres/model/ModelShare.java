/*
 * Carries an IMEI string and a pass string through getters and setters; both start as null and
 * toString prints both values.
 */
package com.ralnetro.commonres.model;

public class ModelShare {
    private String imei;
    private String pass;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    @Override
    public String toString() {
        return "ModelShare{" +
                "imei='" + imei + '\'' +
                ", pass='" + pass + '\'' +
                '}';
    }
}
