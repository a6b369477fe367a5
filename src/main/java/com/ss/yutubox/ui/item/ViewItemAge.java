/*
 * One ViewItemBase row made of a title, a horizontal bar and a right-aligned percentage label,
 * laid out by weights 2 : 5 : 1.5. The caller sets the title and passes a row index to setColor,
 * which picks the bar's drawable through FigureUtil.getClip. setData takes label text that is
 * already formatted, and its number becomes the bar's progress.
 */
package com.ss.yutubox.ui.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ViewItemBase;
import com.ss.yutubox.utils.FigureUtil;

/**
 * 一行：名称 横向进度条 百分比（年龄段等）
 */
public class ViewItemAge extends LinearLayout implements ViewItemBase {

    private TextView tvTitle;
    private ProgressBar progressBar;
    private TextView tvPercent;

    public ViewItemAge(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.gl_13px);
        setPadding(0, padding, 0, padding);
        float textSize = getResources().getDimension(R.dimen.text_size_secondary);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvTitle.setTextColor(getResources().getColor(R.color.text_color_black_secondary));
        tvTitle.setSingleLine();
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 means data is read as a percentage: 37.6 rounds to progress 38, and
        // anything at or above 100 fills the bar.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.gl_20px), 5));

        tvPercent = new TextView(context);
        tvPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvPercent.setTextColor(getResources().getColor(R.color.text_color_black_primary));
        tvPercent.setGravity(Gravity.RIGHT);
        addView(tvPercent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Until this is called the bar keeps the default horizontal style; the int goes to
     * FigureUtil.getClip as an index, not as a colour value.
     */
    @Override
    public void setColor(int color) {
        // color 为行号
        progressBar.setProgressDrawable(getResources().getDrawable(FigureUtil.getClip(color)));
    }

    /**
     * The date argument is the formatted label, and data drives only the bar.
     */
    @Override
    public void setData(String date, double data) {
        tvPercent.setText(date);
        progressBar.setProgress((int) Math.round(data));
    }
}
