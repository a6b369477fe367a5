/*
 * Holds three int counts under Chinese field names, each 0 until set.
 */
package com.ss.yutubox.model.data;

public class ModelDataShopFlowFigureIsp {
    private int 中国电信;
    private int 中国移动;
    private int 中国联通;

    public int get中国电信() {
        return 中国电信;
    }

    public int get中国移动() {
        return 中国移动;
    }

    public int get中国联通() {
        return 中国联通;
    }

    public void set中国电信(int 中国电信) {
        this.中国电信 = 中国电信;
    }

    public void set中国移动(int 中国移动) {
        this.中国移动 = 中国移动;
    }

    public void set中国联通(int 中国联通) {
        this.中国联通 = 中国联通;
    }

    @Override
    public String toString() {
        // Prints JSON object text keyed by the field names, but in a different order from the
        // declarations: the second-declared field comes first, then the third, then the first.
        return "{" +
                "\"中国移动\":" + 中国移动 +
                ", \"中国联通\":" + 中国联通 +
                ", \"中国电信\":" + 中国电信 +
                '}';
    }
}
