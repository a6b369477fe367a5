/*
 * Big-data panel. It shows the top area and keeps one HorViewBigdata row per entry, largest first.
 * Each row gets the entry's name, percent and two gender values.
 */
package com.ss.yutubox.ui.module;

import android.content.Context;
import android.widget.LinearLayout;

import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.ui.item.HorViewBigdata;
import com.ss.yutubox.utils.comparator.ComparatorBigToSmall;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Description   : 大数据
 */
public class ModuleType5 extends FigureModuleBase {

    public ModuleType5(Context context) {
        super(context);
        container.setOrientation(LinearLayout.VERTICAL);
        setTopVis();
    }

    @Override
    public void setData(ArrayList<ModelFigureDetail> data) {
        if (data != null) {
            // Sorts the caller's list in place.
            Collections.sort(data, ComparatorBigToSmall.getInstance());
            int size = data.size();
            int num = container.getChildCount();
            // Rows are reused when the count matches. Otherwise all of them are rebuilt: for
            // example, 3 existing rows and 5 entries means remove all, then add 5.
            if (size != num) {
                container.removeAllViews();
                for (int i = 0; i < size; i++) {
                    HorViewBigdata horViewBigdata = new HorViewBigdata(context);
                    container.addView(horViewBigdata);
                }
            }
            for (int i = 0; i < size; i++) {
                HorViewBigdata horViewBigdata = (HorViewBigdata) container.getChildAt(i);
                ModelFigureDetail detail = data.get(i);
                horViewBigdata.setData(detail.getName(), detail.getPercent(), detail.get男(), detail.get女());
            }
        }
    }
}
