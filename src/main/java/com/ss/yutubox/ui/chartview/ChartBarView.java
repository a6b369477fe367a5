/*
 * Draws a single filled vertical bar whose height is a percentage of a fixed drawing height. init
 * prepares sizes, colors and paints from resources. setData stores the percentage and requests a
 * redraw, and onDraw turns it into a rectangle standing on the bottom edge.
 */
package com.ss.yutubox.ui.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ss.yutubox.R;

public class ChartBarView extends View {
    public static final String TAG = ChartRingView.class.getSimpleName();
    private int color;
    private Paint paint;
    private Path pathDash;
    private float width;
    private float height;

    private float lineWid = 2;
    private Paint paintDash;

    public ChartBarView(Context context) {
        super(context);
        init(context);
    }

    public ChartBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChartBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor runs this, so each instance takes its sizes from resources rather than
     * from its measured layout size.
     */
    private void init(Context context) {
        lineWid = getResources().getDimension(R.dimen.gl_2px);
        color = getResources().getColor(R.color.color_orange_primary);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paintDash = new Paint();
        paintDash.setColor(getResources().getColor(R.color.text_color_black_light));
        paintDash.setAntiAlias(true);
        paintDash.setStyle(Paint.Style.STROKE);
        paintDash.setStrokeWidth(lineWid);
        // Dashes alternate one line width drawn and three line widths skipped, starting at phase
        // 1.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{lineWid, lineWid * 3, lineWid, lineWid * 3}, 1);
        paintDash.setPathEffect(dashPathEffect);
        pathDash = new Path();
        width = getResources().getDimension(R.dimen.gl_300px);
        height = getResources().getDimension(R.dimen.gl_280px);
    }

    int data = 30;

    @Override
    protected void onDraw(Canvas canvas) {
        pathDash.moveTo(lineWid / 2, lineWid / 2);
        pathDash.lineTo(width - lineWid / 2, lineWid / 2);
        pathDash.lineTo(width - lineWid / 2, height - lineWid / 2);
        pathDash.lineTo(lineWid / 2, height - lineWid / 2);
        pathDash.lineTo(lineWid / 2, lineWid / 2);

        // The bar is inset by a sixth of the width on each side, so it is two thirds wide. Its top
        // is height*(100-data)/100: with height 280 and data 30 the top is at 196, so the bar is
        // 84 tall. Data above 100 or below 0 moves the top past the view's edges.
        float margin = width / 6;
        paint.setColor(color);
        canvas.drawRect(margin, height * (100 - data) / 100, width - margin, height, paint);
    }

    /**
     * Only stores the color, and no redraw is requested here, so it takes effect on the next
     * redraw.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setData(int data) {
        this.data = data;
        invalidate();
    }
}
