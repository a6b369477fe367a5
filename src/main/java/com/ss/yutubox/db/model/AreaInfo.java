/*
 * Carries one area record (code, sheng, di, xian, name and an int level) and offers it to the
 * wheel picker through WheelViewItemInterface, whose getText returns the name. Apart from that it
 * is a plain mutable holder with a getter and setter per field.
 */
package com.ss.yutubox.db.model;

import com.ralnetro.commonres.ui.pickerview.WheelViewItemInterface;

public class AreaInfo implements WheelViewItemInterface {
    private String code;
    private String sheng;
    private String di;
    private String xian;
    private String name;
    private int level;

    public AreaInfo(){}

    /**
     * Sets only code, so the other strings stay null and level stays 0.
     */
    public AreaInfo(String code) {
        this.code = code;
    }

    public AreaInfo(String code, String sheng, String di, String xian, String name, int level) {
        this.code = code;
        this.sheng = sheng;
        this.di = di;
        this.xian = xian;
        this.name = name;
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public String getDi() {
        return di;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getSheng() {
        return sheng;
    }

    /**
     * Meets the picker interface by delegating to getName, so a record built without a name
     * returns null here.
     */
    public String getText() {
        return getName();
    }

    public String getXian() {
        return xian;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

}
