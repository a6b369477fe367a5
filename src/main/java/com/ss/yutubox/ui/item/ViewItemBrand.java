/*
 * Legend row placed beside a pie chart: a round coloured dot, a title that takes the spare width,
 * and a percentage label. setColor turns a row index into the dot colour using the same offset the
 * pie applies to its slices. setData only sets the label, and its number is not used.
 */
package com.ss.yutubox.ui.item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ViewItemBase;
import com.ss.yutubox.utils.FigureUtil;

/**
 * 饼图旁的图例：色点 名称 百分比，颜色与 ChartPieView 的扇区一致
 */
public class ViewItemBrand extends LinearLayout implements ViewItemBase {

    /**
     * The drawable is kept as a field so that setColor can recolour the dot without rebuilding the
     * view.
     */
    private GradientDrawable dot;
    private TextView tvTitle;
    private TextView tvPercent;

    public ViewItemBrand(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.gl_13px);
        // Vertical padding is half the horizontal padding, so stacked legend rows sit closer
        // together than their side margins.
        setPadding(padding, padding / 2, padding, padding / 2);
        float textSize = getResources().getDimension(R.dimen.text_size_secondary);

        dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        View viewDot = new View(context);
        viewDot.setBackground(dot);
        // The dot is a gl_20px square, which the OVAL shape draws as a circle.
        int size = getResources().getDimensionPixelSize(R.dimen.gl_20px);
        LayoutParams paramsDot = new LayoutParams(size, size);
        paramsDot.rightMargin = padding;
        addView(viewDot, paramsDot);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvTitle.setTextColor(getResources().getColor(R.color.text_color_black_secondary));
        tvTitle.setSingleLine();
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvPercent = new TextView(context);
        tvPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvPercent.setTextColor(getResources().getColor(R.color.text_color_black_primary));
        LayoutParams paramsPercent = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsPercent.leftMargin = padding;
        addView(tvPercent, paramsPercent);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * With a palette of six, row 0 takes colour 2, row 3 takes colour 5 and row 4 wraps to colour
     * 0. Taking the result modulo getColors().length keeps the index in range for any palette
     * size.
     */
    @Override
    public void setColor(int color) {
        // color 为行号，ChartPieView 第 i 块用 (i + 2) % 6 号颜色
        dot.setColor(FigureUtil.getColor((color + 2) % FigureUtil.getColors().length));
    }

    /**
     * Only the text is shown, so the number is unused in this item.
     */
    @Override
    public void setData(String date, double data) {
        tvPercent.setText(date);
    }
}
