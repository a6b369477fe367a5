/*
 * Describes an error report: app type, app and system versions as ints, user and product ids, and
 * a list of RequestModelErrorData entries. Each entry holds one error's code, level, description
 * and time. The list is stored as given, so entries added to the caller's list after setData also
 * appear here. toString nests each entry's own text inside the list text.
 */
package com.ralnetro.commonres.retrofit.model;

import java.util.ArrayList;

public class RequestModelError {
    private int app_type;
    /**
     * app_version and sys_version are ints here, unlike the String versions in RequestFeedback, so
     * a dotted version name cannot be held without converting it first.
     */
    private int app_version;
    private int sys_version;
    private String user_id;
    private String product_id;
    private ArrayList<RequestModelErrorData> data;

    public int getApp_type() {
        return app_type;
    }

    public int getApp_version() {
        return app_version;
    }

    public ArrayList<RequestModelErrorData> getData() {
        return data;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getSys_version() {
        return sys_version;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public void setData(ArrayList<RequestModelErrorData> data) {
        this.data = data;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSys_version(int sys_version) {
        this.sys_version = sys_version;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "RequestModelError{" +
                "app_type=" + app_type +
                ", app_version=" + app_version +
                ", sys_version=" + sys_version +
                ", user_id='" + user_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so entries can be created without an outer RequestModelError and then placed
     * in its data list.
     */
    public static class RequestModelErrorData {
        private int err_code;
        private int level;
        private String desc;
        /**
         * err_time is a long, while err_code and level are ints. All four fields start at 0 or
         * null until set.
         */
        private long err_time;


        public String getDesc() {
            return desc;
        }

        public int getErr_code() {
            return err_code;
        }

        public long getErr_time() {
            return err_time;
        }

        public int getLevel() {
            return level;
        }


        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setErr_code(int err_code) {
            this.err_code = err_code;
        }

        public void setErr_time(long err_time) {
            this.err_time = err_time;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public String toString() {
            // With err_code 3, level 1, desc "x" and err_time unset, this gives
            // RequestModelErrorData{err_code=3, level=1, desc='x', err_time=0}. The outer toString
            // shows that text inside data=[...].
            return "RequestModelErrorData{" +
                    "err_code=" + err_code +
                    ", level=" + level +
                    ", desc='" + desc + '\'' +
                    ", err_time=" + err_time +
                    '}';
        }
    }
}
