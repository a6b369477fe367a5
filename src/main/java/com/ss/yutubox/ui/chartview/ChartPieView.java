/*
 * Draws a pie chart of percentage slices in a fixed square sized from resources. onDraw fills a
 * backing circle, then draws one wedge per ModelFigureDetail clockwise from the top. setData
 * replaces the list and redraws.
 */
package com.ss.yutubox.ui.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.utils.FigureUtil;

import java.util.ArrayList;

public class ChartPieView extends View {
    public static final String TAG = ChartRingView.class.getSimpleName();
    private Paint paintArc;
    private float width;
    private float height;
    private ArrayList<ModelFigureDetail> details = new ArrayList<>();
    RectF rectF;

    public ChartPieView(Context context) {
        super(context);
        init(context);
    }

    public ChartPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChartPieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        paintArc = new Paint();
        paintArc.setAntiAlias(true);
        paintArc.setStyle(Paint.Style.FILL);
        // Both sides come from one dimension, so the pie is a fixed square whatever size layout
        // gives the view.
        width = height = getResources().getDimensionPixelSize(R.dimen.gl_300px);

        details.add(new ModelFigureDetail(25.0));
        details.add(new ModelFigureDetail(25.0));
        details.add(new ModelFigureDetail(25.0));
        details.add(new ModelFigureDetail(25.0));
        rectF = new RectF(0, 0, width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = width / 2;
        float centerY = height / 2;
        float offsetX = width < height ? width : height;
        offsetX = width * 7 / 9;
        float offsetY = height * 7 / 9;
        float radius = height / 2;
        int size = details.size();
        // The backing circle uses the color at index size-1. With no details, the paint keeps
        // whatever color it last had.
        if (size != 0) {
            paintArc.setColor(FigureUtil.getColor(size - 1));
        }
        canvas.drawCircle(centerX, centerY, radius, paintArc);
        canvas.save();
        // -90 degrees is the top of the circle, because Canvas angles grow clockwise from three
        // o'clock.
        int startAngel = -90;
        int sweepAngle = 0, totalAngle = 0;
        for (int i = 0; i < size; i++) {
            // Each sweep is percent*3.6, truncated to an integer, and the last slice takes 360
            // minus the others so the wedges close the circle. Slices of 33.3, 33.3 and 33.4 give
            // 119, 119 and 122 degrees.
            sweepAngle = (int) (details.get(i).getPercent() * 360d / 100);
            // Slice colors start two places into FigureUtil's color list and wrap around its
            // length.
            int pos = (i + 2) % FigureUtil.getColors().length;
            paintArc.setColor(FigureUtil.getColor(pos));
            if (i == size - 1) {
                sweepAngle = 360 - totalAngle;
            }

            canvas.drawArc(rectF, startAngel, sweepAngle, true, paintArc);
            startAngel += sweepAngle;
            totalAngle += sweepAngle;
        }

    }

    public void setData(ArrayList<ModelFigureDetail> details) {
        this.details = details;
        invalidate();
    }
}
