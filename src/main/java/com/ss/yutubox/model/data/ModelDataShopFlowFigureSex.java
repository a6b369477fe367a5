/*
 * Holds two int counts, f and m, each 0 until set, and prints them as JSON object text with m
 * first, for example {"m":0, "f":0}.
 */
package com.ss.yutubox.model.data;

public class ModelDataShopFlowFigureSex {
    private int f;
    private int m;

    public int getF() {
        return f;
    }

    public int getM() {
        return m;
    }

    public void setF(int f) {
        this.f = f;
    }

    public void setM(int m) {
        this.m = m;
    }

    @Override
    public String toString() {
        return "{" +
                "\"m\":" + m +
                ", \"f\":" + f +
                '}';
    }
}
