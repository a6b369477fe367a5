/*
 * Column for a carrier chart: a square gl_188px ChartRingView, with percentage and title labels
 * below it, all centred. It works like ViewItemConsume: setColor gives the ring the palette colour
 * for its row index, and setData sets the label and passes the value to the ring rounded to an
 * int.
 */
package com.ss.yutubox.ui.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ViewItemBase;
import com.ss.yutubox.ui.chartview.ChartRingView;
import com.ss.yutubox.utils.FigureUtil;

/**
 * 一列：圆环 百分比 名称（运营商）
 */
public class ViewItemIsp extends LinearLayout implements ViewItemBase {

    private ChartRingView chartRingView;
    private TextView tvPercent;
    private TextView tvTitle;

    public ViewItemIsp(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float textSize = getResources().getDimension(R.dimen.text_size_secondary);

        // The null AttributeSet builds the ring in code without XML attributes, with its size
        // coming only from the LayoutParams.
        chartRingView = new ChartRingView(context, null);
        int size = getResources().getDimensionPixelSize(R.dimen.gl_188px);
        addView(chartRingView, new LayoutParams(size, size));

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
     * The row index is passed straight to FigureUtil.getColor, with no offset, so the colours line
     * up with ViewItemConsume rows rather than with the pie legend.
     */
    @Override
    public void setColor(int color) {
        // color 为行号
        chartRingView.setColor(FigureUtil.getColor(color));
    }

    /**
     * The ring takes an int, so 33.4 becomes 33 while the label text stays as the caller formatted
     * it.
     */
    @Override
    public void setData(String date, double data) {
        tvPercent.setText(date);
        chartRingView.setData((int) Math.round(data));
    }
}
