/*
 * Carries four strings that subclasses such as RequestAllLove inherit: action, cid, session and
 * system. All start as null and are set only through the setters. toString prints each in single
 * quotes, so an unset value shows as 'null', and RequestAllLove appends this text after its own.
 */
package com.ralnetro.commonres.retrofit.model;

public class RetrofitRequestBase {
    private String action;
    private String cid;
    private String session;
    private String system;

    public String getAction() {
        return action;
    }

    public String getCid() {
        return cid;
    }

    public String getSession() {
        return session;
    }

    public String getSystem() {
        return system;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    @Override
    public String toString() {
        return "RetrofitRequestBase{" +
                "action='" + action + '\'' +
                ", cid='" + cid + '\'' +
                ", session='" + session + '\'' +
                ", system='" + system + '\'' +
                '}';
    }
}
