/*
 * Column for a consumption chart: a ChartBarView of fixed gl_300px by gl_280px size, with the
 * percentage label and the title beneath it, centred horizontally. setColor gives the bar the
 * palette colour for the row index. setData sets the label text and passes the value to the bar
 * rounded to an int.
 */
package com.ss.yutubox.ui.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ViewItemBase;
import com.ss.yutubox.ui.chartview.ChartBarView;
import com.ss.yutubox.utils.FigureUtil;

/**
 * 一列：柱 百分比 名称（消费能力）
 */
public class ViewItemConsume extends LinearLayout implements ViewItemBase {

    private ChartBarView chartBarView;
    private TextView tvPercent;
    private TextView tvTitle;

    public ViewItemConsume(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float textSize = getResources().getDimension(R.dimen.text_size_secondary);

        // The bar is built in code with only a Context and sized by the LayoutParams below instead
        // of by XML.
        chartBarView = new ChartBarView(context);
        addView(chartBarView, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.gl_300px),
                getResources().getDimensionPixelSize(R.dimen.gl_280px)));

        tvPercent = new TextView(context);
        tvPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvPercent.setTextColor(getResources().getColor(R.color.text_color_black_primary));
        addView(tvPercent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvTitle.setTextColor(getResources().getColor(R.color.text_color_black_secondary));
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Unlike ViewItemBrand, there is no +2 offset and no wrap here: row i asks FigureUtil.getColor
     * for colour i directly.
     */
    @Override
    public void setColor(int color) {
        // color 为行号
        chartBarView.setColor(FigureUtil.getColor(color));
    }

    /**
     * The bar gets a whole number, so 49.5 becomes 50, while the label keeps whatever text the
     * caller formatted.
     */
    @Override
    public void setData(String date, double data) {
        tvPercent.setText(date);
        chartBarView.setData((int) Math.round(data));
    }
}
