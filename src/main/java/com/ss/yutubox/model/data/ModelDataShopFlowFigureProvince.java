/*
 * Same shape as ModelDataShopFlowFigureCity: two int counts under the same Chinese field names,
 * each 0 until set, printed as JSON object text such as {"北京":0, "上海":0}.
 */
package com.ss.yutubox.model.data;

public class ModelDataShopFlowFigureProvince {
    private int 北京;
    private int 上海;

    public int get上海() {
        return 上海;
    }

    public int get北京() {
        return 北京;
    }

    public void set上海(int 上海) {
        this.上海 = 上海;
    }

    public void set北京(int 北京) {
        this.北京 = 北京;
    }

    @Override
    public String toString() {
        return "{" +
                "\"北京\":" + 北京 +
                ", \"上海\":" + 上海 +
                '}';
    }
}
