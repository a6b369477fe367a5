/*
 * Carrier panel. It draws ViewItemIsp rows straight into the base container with limit 6, no sort
 * and the last flag true. Null data is ignored.
 */
package com.ss.yutubox.ui.module;

import android.content.Context;

import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.ui.item.ViewItemIsp;
import com.ss.yutubox.utils.FigureUtil;

import java.util.ArrayList;

/**
 * Description   : 运营商
 */

public class ModuleTypeIsp extends FigureModuleBase {

    public ModuleTypeIsp(Context context) {
        super(context);
    }

    @Override
    public void setData(ArrayList<ModelFigureDetail> data) {
        if (data != null) {
            FigureUtil.handleLineHor(context, data, container, 6, false, ViewItemIsp.class, true);
        }
    }
}
