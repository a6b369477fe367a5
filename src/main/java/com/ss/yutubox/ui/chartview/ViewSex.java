/*
 * Draws a two-colour ring in which the man arc covers boyPercent of the circle and the woman arc
 * fills the rest, both meeting at 12 o'clock. setData stores the percent and calls invalidate so
 * that onDraw reruns with the new split. Colours and stroke width come from resources once, in the
 * constructor.
 */
package com.ss.yutubox.ui.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ss.yutubox.R;

/**
 * 男女比例环：男占 boyPercent，其余为女
 */
public class ViewSex extends View {
    private int colorMan;
    private int colorWoman;
    private Paint paint;
    private int lineWid;
    private RectF rect = new RectF();
    /**
     * Starts at 50, so before setData is called the ring shows an even split.
     */
    private double boyPercent = 50;

    public ViewSex(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorMan = getResources().getColor(R.color.color_b_2);
        colorWoman = getResources().getColor(R.color.color_p_2);
        lineWid = getResources().getDimensionPixelSize(R.dimen.gl_20px);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWid);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Strokes are centred on their path, so the oval is inset by half the stroke width;
        // without that, the outer half of the ring would be clipped at the view edge. For example,
        // width 200, height 100 and lineWid 20 give size 100, left 60 and top 10, so the rect
        // spans 60..140 by 10..90.
        float left = (getWidth() - size) / 2 + lineWid / 2f;
        float top = (getHeight() - size) / 2 + lineWid / 2f;
        rect.set(left, top, left + size - lineWid, top + size - lineWid);

        // 男在左（逆时针），女在右（顺时针），与两侧数字对应
        float angleMan = (float) (360 * boyPercent / 100);
        // For boyPercent 30, angleMan is 108. The woman arc starts at -90 and sweeps 252 degrees
        // clockwise, and the man arc starts at -198 and sweeps 108 back up to -90. Values outside
        // 0..100 are used as given.
        paint.setColor(colorWoman);
        canvas.drawArc(rect, -90, 360 - angleMan, false, paint);
        paint.setColor(colorMan);
        canvas.drawArc(rect, -90 - angleMan, angleMan, false, paint);
    }

    public void setData(double boyPercent) {
        this.boyPercent = boyPercent;
        invalidate();
    }
}
