/*
 * Gender panel. It inflates the sex layout into the base container. From a two-entry list it sends
 * the male share to the chart and the male figure, and the other share to the female figure.
 */
package com.ss.yutubox.ui.module;

import android.content.Context;
import android.view.View;

import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.ui.ViewDataFigure;
import com.ss.yutubox.ui.chartview.ViewSex;

import java.util.ArrayList;

/**
 * Description   : 性别
 */

public class ModuleType1 extends FigureModuleBase{

    private ViewSex viewSex;
    private ViewDataFigure dataMan, dataWoman;

    public ModuleType1(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_figure_sex, container);
        viewSex = (ViewSex) container.findViewById(R.id.sex_figure_module);

        dataMan = (ViewDataFigure) container.findViewById(R.id.data_sex_man);
        dataWoman = (ViewDataFigure) container.findViewById(R.id.data_sex_woman);
    }

    @Override
    public void setData(ArrayList<ModelFigureDetail> data) {
        // A list whose size is not exactly 2 is ignored, and the views keep what they showed
        // before.
        if (data != null && data.size() == 2) {
            double boyPercent, girlPercent;
            ModelFigureDetail first = data.get(0);
            // Only the first entry's name decides the order. For example, [{"女",40},{"男",60}]
            // gives boy 60 and girl 40.
            if ("男".equals(first.getName())) {
                boyPercent = first.getPercent();
                girlPercent = data.get(1).getPercent();
            } else {
                boyPercent = data.get(1).getPercent();
                girlPercent = first.getPercent();
            }
            viewSex.setData(boyPercent);
            dataMan.setData(boyPercent);
            dataWoman.setData(girlPercent);
        }
    }

}
