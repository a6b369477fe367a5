/*
 * Mutable holder of a string key, a double data value and an int type, built either empty or with
 * data alone.
 */
package com.ss.yutubox.model;

public class ModelJsonKey {
    private String key;
    private double data;
    private int type;

    /**
     * Sets only data, so key stays null and type 0; new ModelJsonKey(3.5) prints as key='null',
     * data=3.5, type=0.
     */
    public ModelJsonKey(double data) {
        this.data = data;
    }

    public ModelJsonKey() {
    }

    public double getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public void setData(double data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ModelJsonKey{" +
                "key='" + key + '\'' +
                ", data=" + data +
                ", type=" + type +
                '}';
    }

}
