/*
 * Brand panel. It shows a pie chart plus a list of brand rows, and setData feeds both from the
 * same data list.
 */
package com.ss.yutubox.ui.module;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.ui.chartview.ChartPieView;
import com.ss.yutubox.ui.item.ViewItemBrand;
import com.ss.yutubox.utils.FigureUtil;

import java.util.ArrayList;

/**
 * Description   : 品牌
 */

public class ModuleType4 extends FigureModuleBase{

    private ChartPieView chartPieView;
    private LinearLayout containerList;

    public ModuleType4(Context context) {
        super(context);
        // The layout is inflated without a parent and then added, so the whole brand layout
        // becomes one child of container.
        View view = View.inflate(context, R.layout.layout_figure_brand, null);
        chartPieView = (ChartPieView) view.findViewById(R.id.pie_figure_module);
        containerList = (LinearLayout) view.findViewById(R.id.container_figure_module_list);
        container.addView(view);
    }

    @Override
    public void setData(ArrayList<ModelFigureDetail> data) {
        if (data != null) {
            // The rows get limit 6 with sorting on. The pie then receives the same list object.
            FigureUtil.handleLineHor(context, data, containerList, 6, true, ViewItemBrand.class, false);
            chartPieView.setData(data);
        }
    }
}
