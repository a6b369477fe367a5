/*
 * Holds three int counts named 高, 中 and 低, each 0 until set.
 */
package com.ss.yutubox.model.data;

public class ModelDataShopFlowFigureConsume {
    private int 高;
    private int 中;
    private int 低;

    public int get中() {
        return 中;
    }

    public int get低() {
        return 低;
    }

    public int get高() {
        return 高;
    }

    public void set中(int 中) {
        this.中 = 中;
    }

    public void set低(int 低) {
        this.低 = 低;
    }

    public void set高(int 高) {
        this.高 = 高;
    }

    @Override
    public String toString() {
        // Prints JSON object text keyed by the field names in declaration order; with 高 5, 中 3 and
        // 低 2 the result is {"高":5, "中":3, "低":2}.
        return "{" +
                "\"高\":" + 高 +
                ", \"中\":" + 中 +
                ", \"低\":" + 低 +
                '}';
    }
}
