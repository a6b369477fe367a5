/*
 * Shows one number in a text view inflated from its own layout.
 */
package com.ss.yutubox.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;

public class ViewDataFigure extends LinearLayout {

    TextView tvData;

    public ViewDataFigure(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_data_figure, this);
        tvData = findViewById(R.id.tv_data_figure);
    }

    public void setData(double data) {
        // String.valueOf keeps the decimal form, so 12 shows as 12.0.
        tvData.setText(String.valueOf(data));
    }
}
