/*
 * Plain holder for one figure category: a name, an integer type, an icon string and a list of
 * ModelFigureDetail entries, with a toString that also prints the detail list.
 */
package com.ss.yutubox.model;

import java.util.ArrayList;

public class ModelFigure {
    private String name;
    private int type;
    private String icon;
    /**
     * Stays null until setDetail is called, and toString then prints "null" for it.
     */
    private ArrayList<ModelFigureDetail> detail;

    public ArrayList<ModelFigureDetail> getDetail() {
        return detail;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setDetail(ArrayList<ModelFigureDetail> detail) {
        this.detail = detail;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ModelFigure{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", icon='" + icon + '\'' +
                ", detail=" + detail +
                '}';
    }
}
