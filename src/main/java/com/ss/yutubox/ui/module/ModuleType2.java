/*
 * Age panel. It stacks rows vertically in the base container. The row limit and sort flag are
 * fixed at construction and passed to FigureUtil.handleLineHor, with ViewItemAge as the row type.
 */
package com.ss.yutubox.ui.module;

import android.content.Context;
import android.widget.LinearLayout;

import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.ui.item.ViewItemAge;
import com.ss.yutubox.utils.FigureUtil;

import java.util.ArrayList;

/**
 * Description   : 年龄
 */

public class ModuleType2 extends FigureModuleBase {

    private boolean sort;
    private int limit;

    public ModuleType2(Context context, boolean sort, int limit) {
        super(context);
        this.sort = sort;
        this.limit = limit;
        container.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setData(ArrayList<ModelFigureDetail> data) {
        // A null list leaves the rows unchanged.
        if (data != null) {
            FigureUtil.handleLineHor(context, data, container, limit, sort, ViewItemAge.class, false);
        }
    }
}
