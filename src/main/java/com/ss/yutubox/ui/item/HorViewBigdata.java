/*
 * Builds a row in code with a title on the left and two stacked horizontal bars on the right. One
 * bar is for this shop's value (data) and one for the overall value (dataAll), and each is
 * followed by its formatted percentage. The constructor creates every child view once, and setData
 * only updates text, progress and visibility. Both bars have a max of 100 and take their value
 * scaled against the same max, so their lengths compare directly.
 */
package com.ss.yutubox.ui.item;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.yutubox.R;

import unnamed.DateUtil;

/**
 * 大数据一行：名称，本店（data）与全部（dataAll）两根横条，按 max 缩放
 */
public class HorViewBigdata extends LinearLayout {

    private TextView tvTitle;
    private ProgressBar pbData;
    private TextView tvData;
    private LinearLayout layoutAll;
    private ProgressBar pbAll;
    private TextView tvAll;

    public HorViewBigdata(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.gl_13px);
        setPadding(0, padding, 0, padding);

        tvTitle = newText(context, R.color.text_color_black_secondary);
        // Weights 2 : 6 give the title a quarter of the row width and the bar column three
        // quarters.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));

        LinearLayout layoutBars = new LinearLayout(context);
        layoutBars.setOrientation(VERTICAL);
        addView(layoutBars, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 6));

        LinearLayout layoutData = new LinearLayout(context);
        layoutData.setGravity(Gravity.CENTER_VERTICAL);
        pbData = newBar(context, getResources().getDrawable(R.drawable.clip_progress_g_3));
        tvData = newText(context, R.color.color_green_secondary);
        // Within each bar line, the bar and its label share the width 4 : 1, and the bar's height
        // is fixed to gl_20px.
        layoutData.addView(pbData, new LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.gl_20px), 4));
        layoutData.addView(tvData, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        layoutBars.addView(layoutData);

        // The overall bar wraps a flat colour in a ClipDrawable clipped from the left, so it fills
        // left to right as progress rises.
        layoutAll = new LinearLayout(context);
        layoutAll.setGravity(Gravity.CENTER_VERTICAL);
        // 与图例“整体”同色
        pbAll = newBar(context, new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.text_color_black_light)),
                Gravity.LEFT, ClipDrawable.HORIZONTAL));
        tvAll = newText(context, R.color.text_color_black_light);
        layoutAll.addView(pbAll, new LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.gl_20px), 4));
        layoutAll.addView(tvAll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        layoutBars.addView(layoutAll);
        tvData.setPadding(padding, 0, 0, 0);
        tvAll.setPadding(padding, 0, 0, 0);
    }

    private TextView newText(Context context, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_secondary));
        textView.setTextColor(getResources().getColor(color));
        textView.setSingleLine();
        return textView;
    }

    /**
     * ProgressBar sets the clip drawable's level from progress / max, so with max fixed at 100 the
     * bar shows progress percent of its width, and setData converts values into that range.
     */
    private ProgressBar newBar(Context context, Drawable clip) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(clip);
        progressBar.setMax(100);
        return progressBar;
    }

    /**
     * @param max 满格对应的值，没有（不分本店/全部）时按 100，且不显示全部
     */
    public void setData(String title, double data, double dataAll, double max) {
        // A max of zero or below means no scale was given. The bars then fall back to a 0–100
        // scale and the overall line is hidden. For example, data 12.5, dataAll 40 and max 50 give
        // bars at 25 and 80. With max 0, pbData gets 13 and the overall row is GONE.
        boolean flat = max <= 0;
        if (flat) {
            max = 100;
        }
        tvTitle.setText(title);
        // A value above max gives a progress above 100, which ProgressBar caps at its max.
        pbData.setProgress((int) Math.round(data * 100 / max));
        // The label shows the raw value through DateUtil.formatPercent, not the scaled progress,
        // so the text keeps the true value while the bar is relative to max.
        tvData.setText(DateUtil.formatPercent(data));
        layoutAll.setVisibility(flat ? GONE : VISIBLE);
        pbAll.setProgress((int) Math.round(dataAll * 100 / max));
        tvAll.setText(DateUtil.formatPercent(dataAll));
    }
}
