/*
 * Consumption panel. It inflates a consume layout into the base container and draws rows into that
 * layout's inner container.
 */
package com.ss.yutubox.ui.module;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.ui.item.ViewItemConsume;
import com.ss.yutubox.utils.FigureUtil;

import java.util.ArrayList;

/**
 * Description   : 消费能力
 */

public class ModuleType3 extends FigureModuleBase{

    private LinearLayout containerConsume;

    public ModuleType3(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_consume, container);
        containerConsume = (LinearLayout) container.findViewById(R.id.container_consume);
    }

    @Override
    public void setData(ArrayList<ModelFigureDetail> data) {
        if (data != null) {
            // Unlike the age panel, this one fixes limit 6 and no sort. The rows are
            // ViewItemConsume and the last flag is true. Null data is ignored.
            FigureUtil.handleLineHor(context, data, containerConsume, 6, false, ViewItemConsume.class, true);
        }
    }
}
