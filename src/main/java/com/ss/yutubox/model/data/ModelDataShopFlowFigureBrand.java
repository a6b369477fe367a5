/*
 * Holds three int counts, each 0 until set, and prints them as JSON object text keyed by the field
 * names.
 */
package com.ss.yutubox.model.data;

public class ModelDataShopFlowFigureBrand {
    private int apple;
    private int huawei;
    private int sumsung;

    public int getApple() {
        return apple;
    }

    public int getHuawei() {
        return huawei;
    }

    public int getSumsung() {
        return sumsung;
    }

    public void setApple(int apple) {
        this.apple = apple;
    }

    public void setHuawei(int huawei) {
        this.huawei = huawei;
    }

    public void setSumsung(int sumsung) {
        this.sumsung = sumsung;
    }

    @Override
    public String toString() {
        // Keys come out in a different order from the field declarations, with the last-declared
        // field first; the values are bare ints, so the text is valid JSON.
        return "{" +
                "\"sumsung\":" + sumsung +
                ", \"apple\":" + apple +
                ", \"huawei\":" + huawei +
                '}';
    }
}
