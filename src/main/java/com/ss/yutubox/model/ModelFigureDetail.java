/*
 * Mutable holder for a name, a percent and two doubles named 女 and 男, built either empty or with
 * only percent set.
 */
package com.ss.yutubox.model;

public class ModelFigureDetail{
    private String name;
    private double percent;
    private double 女;
    private double 男;

    /**
     * Leaves name null and 女 and 男 at 0.0; for example new ModelFigureDetail(0.25) holds percent
     * 0.25 and nothing else.
     */
    public ModelFigureDetail(double percent) {
        this.percent = percent;
    }

    public ModelFigureDetail() {
    }

    public String getName() {
        return name;
    }

    public double getPercent() {
        return percent;
    }

    public double get女() {
        return 女;
    }

    public double get男() {
        return 男;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void set女(double 女) {
        this.女 = 女;
    }

    public void set男(double 男) {
        this.男 = 男;
    }

    @Override
    public String toString() {
        // Prints 男 before 女, the reverse of the field order, each inside single quotes.
        return "ModelFigureDetail{" +
                "name='" + name + '\'' +
                ", percent=" + percent +
                ", 男='" + 男 + '\'' +
                ", 女='" + 女 + '\'' +
                '}';
    }
}
