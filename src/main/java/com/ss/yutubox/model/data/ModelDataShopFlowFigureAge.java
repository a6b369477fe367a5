/*
 * Holds four int counts under Chinese field names, each 0 until set, and prints them as JSON
 * object text keyed by those same names.
 */
package com.ss.yutubox.model.data;

public class ModelDataShopFlowFigureAge {
    private int 零到十七岁;
    private int 十八到二十四岁;
    private int 二十五到三十四岁;
    private int 三十五岁以上;

    public int get三十五岁以上() {
        return 三十五岁以上;
    }

    public int get二十五到三十四岁() {
        return 二十五到三十四岁;
    }

    public int get十八到二十四岁() {
        return 十八到二十四岁;
    }

    public int get零到十七岁() {
        return 零到十七岁;
    }

    public void set三十五岁以上(int 三十五岁以上) {
        this.三十五岁以上 = 三十五岁以上;
    }

    public void set二十五到三十四岁(int 二十五到三十四岁) {
        this.二十五到三十四岁 = 二十五到三十四岁;
    }

    public void set十八到二十四岁(int 十八到二十四岁) {
        this.十八到二十四岁 = 十八到二十四岁;
    }

    public void set零到十七岁(int 零到十七岁) {
        this.零到十七岁 = 零到十七岁;
    }

    @Override
    public String toString() {
        // Example: with counts 1, 2, 3 and 4 set in declaration order, the result is {"零到十七岁":1,
        // "十八到二十四岁":2, "二十五到三十四岁":3, "三十五岁以上":4}, keys in declaration order.
        return "{" +
                "\"零到十七岁\":" + 零到十七岁 +
                ", \"十八到二十四岁\":" + 十八到二十四岁 +
                ", \"二十五到三十四岁\":" + 二十五到三十四岁 +
                ", \"三十五岁以上\":" + 三十五岁以上 +
                '}';
    }
}
