/*
 * Draws a ring gauge: a full circle outline in a muted color, with a colored arc over it whose
 * length is a percentage. init reads the colors, stroke width and a fixed square size. setData
 * updates the percentage, and optionally the color, then redraws.
 */
package com.ss.yutubox.ui.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ss.yutubox.R;

public class ChartRingView extends View {
    public static final String TAG = ChartRingView.class.getSimpleName();
    private int colorCircleBg;
    private int colorRingContent;

    private Paint paintCircle;
    private float radius;
    private float height;
    private float width;
    private float centerX;
    private float centerY;
    private int lineWid = 0;
    private RectF rect;
    private int data = 30;

    /**
     * There is no single-argument constructor, so instances need an AttributeSet, as layout
     * inflation supplies.
     */
    @SuppressWarnings("ResourceType")
    public ChartRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChartRingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @SuppressWarnings("ResourceType")
    private void init(Context context, AttributeSet attrs) {
        colorCircleBg = getResources().getColor(R.color.text_color_black_light);
        colorRingContent = getResources().getColor(R.color.color_green_secondary);
        // When the layout sets view_color, it replaces the default arc color.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.View_App, 0, 0);
            colorRingContent = a.getColor(R.styleable.View_App_view_color, colorRingContent);
            a.recycle();
        }

        lineWid = getResources().getDimensionPixelSize(R.dimen.gl_8px);

        paintCircle = new Paint();
        paintCircle.setColor(colorCircleBg);
        paintCircle.setAntiAlias(true);
        paintCircle.setStyle(Paint.Style.STROKE);
        paintCircle.setStrokeWidth(lineWid);

        height = getResources().getDimensionPixelSize(R.dimen.gl_188px);
        width = getResources().getDimensionPixelSize(R.dimen.gl_188px);
        centerX = width / 2;
        centerY = height / 2;

        // The radius is half the smaller side minus the stroke width. This matches the arc
        // rectangle, which is inset by lineWid on every side, so for this square size the circle
        // and the arc share one track.
        radius = width < height ? width / 2 : height / 2;
        radius = radius - lineWid;
        rect = new RectF(lineWid, lineWid, width - lineWid, height - lineWid);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paintCircle.setColor(colorCircleBg);
        canvas.drawCircle(centerX, centerY, radius, paintCircle);
        paintCircle.setColor(colorRingContent);
        // Integer math truncates: data 30 gives 108 degrees and data 33 gives 118. The arc starts
        // at 90 - angle/2, so it is centered on 90 degrees, the bottom of the circle; with data 30
        // it spans 36 to 144 degrees.
        int angle = 360 * data / 100;
        int startAngle = 90 - angle / 2;
        canvas.drawArc(rect, startAngle, angle, false, paintCircle);
    }

    public void setData(int data) {
        this.data = data;
        invalidate();
    }

    public void setData(int data, int colorRingContent) {
        this.data = data;
        this.colorRingContent = colorRingContent;
        invalidate();
    }

    /**
     * Stores the color only; it appears on the next redraw.
     */
    public void setColor(int colorRingContent) {
        this.colorRingContent = colorRingContent;
    }
}
