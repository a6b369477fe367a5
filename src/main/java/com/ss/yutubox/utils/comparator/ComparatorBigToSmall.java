/*
 * Orders ModelFigureDetail entries by percent, largest first, through one shared stateless
 * instance. Subtracting o1 from o2 reverses the natural order. Mapping the sign of the difference
 * to 1, -1 or 0 keeps a fractional difference such as 0.4 from being cast to int 0 and read as
 * equal.
 */
package com.ss.yutubox.utils.comparator;

import com.ss.yutubox.model.ModelFigureDetail;

import java.util.Comparator;

/**
 * 按百分比从大到小排序
 */
public class ComparatorBigToSmall implements Comparator<ModelFigureDetail> {

    private static final ComparatorBigToSmall INSTANCE = new ComparatorBigToSmall();

    public static ComparatorBigToSmall getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(ModelFigureDetail o1, ModelFigureDetail o2) {
        double a = o2.getPercent() - o1.getPercent();
        if (a > 0) {
            return 1;
        } else if (a < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
