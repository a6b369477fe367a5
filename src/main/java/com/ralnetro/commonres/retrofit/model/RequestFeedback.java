/*
 * Carries a feedback entry: a numeric type id, system and app version strings, the message content
 * and contact details. The only constructor takes all five values, so no empty instance can be
 * built in code, though each setter can still change a field afterwards.
 */
package com.ralnetro.commonres.retrofit.model;

public class RequestFeedback {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly as well as through the accessors.
     */
    int type_id;
    String sys_version;
    String app_version;
    String content;
    String contact_info;

    public RequestFeedback(int type_id, String sys_version, String app_version, String content, String contact_info) {
        this.type_id = type_id;
        this.sys_version = sys_version;
        this.app_version = app_version;
        this.content = content;
        this.contact_info = contact_info;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getContact_info() {
        return contact_info;
    }

    public String getContent() {
        return content;
    }

    public String getSys_version() {
        return sys_version;
    }

    public int getType_id() {
        return type_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setContact_info(String contact_info) {
        this.contact_info = contact_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    @Override
    public String toString() {
        // type_id is printed bare, while the four strings are wrapped in single quotes, so an
        // unset string shows as 'null'.
        return "RequestFeedback{" +
                "type_id=" + type_id +
                ", sys_version='" + sys_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", content='" + content + '\'' +
                ", contact_info='" + contact_info + '\'' +
                '}';
               }
}
