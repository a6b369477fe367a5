/*
 * Draws a two-series line chart of DataShopFlow counts over a 00:00–24:00 axis, with a draggable
 * vertical cursor on the green series. Orange is filled and stroked first and green on top. All
 * geometry is computed once in init from dimension resources and the screen width, not from the
 * view's measured size. Touch events move touchX, which getTouchPositionTemp snaps to a point
 * index. That index drives the cursor line, the ring drawn on the green point and the listener
 * callback. setData swaps in both lists and redraws.
 */
package com.ss.yutubox.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.ralnetro.commonres.ui.MyScrollview;
import com.ss.yutubox.R;
import com.ss.yutubox.db.model.DataShopFlow;

import java.util.ArrayList;
import java.util.List;

import unnamed.SizeRounder;

/**
 * 流量折线图
 */
public class ChartLineView extends View {
    
    public final static String TAG = ChartLineView.class.getSimpleName();
    
    /**
     * 时间数量
     */
    int size;
    
    /**
     * 手指触碰后的显示偏离时间数量
     */
    int sizeTouch;
    
    /**
     * 画图的左边的位置(画图的左边到样式左边的宽度)
     */
    float chartLeft;
    /**
     * 画图的右边的位置
     */
    float chartRight;
    
    /**
     * 界面布局左边的留白
     */
    float margin;
    
    /**
     * 纵坐标文字顶部的留白
     */
    private float textMaxMarginTop;
    
    /**
     * 画图的宽度
     */
    float chartWid;
    
    /**
     * 画图的高度(画图下边到样式上边的高度）
     */
    float chartHeight;
    
    /**
     * 横向间隔的长度
     */
    float widSpacing;
    
    /**
     * 纵向间隔的长度
     */
    float heiSpacing;
    
    /**
     * 每个时间之间的间距(只用来画横轴时间文字)
     */
    float widSpacingTime;
    
    /**
     * 时间停留点到最左边的距离
     */
    private float touchX = -1;
    
    private LineChartListener listener;
    
    private float width;
    
    private float height;
    
    /**
     * X of the previous touch event, so each move adds only the change since the last event to
     * touchX.
     */
    float downX;
    
    private Context context;
    
    /**
     * X of the cursor line, or -1 when nothing is selected; onDraw then skips the line.
     */
    float crossX = -1;
    
    /**
     * Y of the green point under the cursor as returned by drawChart, or -1 when the index lies
     * outside the green list.
     */
    float crossY = -1;
    
    /**
     * 流量数据
     */
    private List<DataShopFlow> dataListGreen = new ArrayList<>();
    
    /**
     * 流量数据
     */
    private List<DataShopFlow> dataListOrange = new ArrayList<>();
    
    /**
     * 最近位置
     */
    private int touchPosition = -1;
    
    private Paint paintCommon;
    
    private Paint paintTextBlackLight;
    
    private Paint paintDash;
    
    int textHeight;
    
    int textWidth;
    
    private Rect rect;
    
    private Path pathCommon;
    
    private Path pathDash;
    
    private float lineWid;
    
    private float radiusBig = 12, radiusLittle = 20;
    
    private float textSize;
    
    private int colorGreenTran;
    
    private int textColorGreenLight;
    
    private int textColorBlackLight;
    
    private int colorGreen;
    
    private int colorOrange;
    
    private int colorOrangeTran;
    
    public ChartLineView(Context context) {
        super(context);
        init(context);
    }
    
    public ChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public ChartLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Type 1 picks the orange list and colours, and any other value picks the green ones. Point i
     * sits at x = chartLeft + i·widSpacing and y = chartHeight − count·scale, so with chartHeight
     * 500 and scale 5 a count of 40 lands at y 300. Returns that y for touchPosition, or -1 if the
     * index is outside this list.
     */
    private float drawChart(Canvas canvas, float scale, int type) {
        float xPre = chartLeft, yPre = this.chartHeight;
        List<DataShopFlow> dataList;
        int color;
        int colorTran;
        switch (type) {
            case 1:
                dataList = dataListOrange;
                color = colorOrange;
                colorTran = colorOrangeTran;
                break;
            case 0:
            default:
                dataList = dataListGreen;
                color = colorGreen;
                colorTran = colorGreenTran;
                break;
        }
        // The path starts and ends on the baseline, so clipping to it and filling produces the
        // translucent area under the line.
        pathCommon.reset();
        pathCommon.moveTo(chartLeft, this.chartHeight);
        // Points past size (144) or past the end of the list are not drawn; an empty list leaves
        // only the baseline path and no segments.
        for (int i = 0; i < size && i < dataList.size(); i++) {
            float y = this.chartHeight - dataList.get(i).getFlowCount() * scale;
            float x = chartLeft + i * widSpacing;
            pathCommon.lineTo(x, y);
            if (i != 0) {
                canvas.save();
                paintCommon.setColor(color);
                canvas.drawLine(xPre, yPre, x, y, paintCommon);
            }
            xPre = x;
            yPre = y;
        }
        pathCommon.lineTo(xPre, chartHeight);
        pathCommon.lineTo(chartLeft, this.chartHeight);
        canvas.save();
        canvas.clipPath(pathCommon);
        canvas.drawColor(colorTran);
        canvas.restore();
        
        float y = -1;
        if (touchPosition >= 0 && touchPosition < dataList.size()) {
            //计算交叉圆的位置
            y = this.chartHeight - dataList.get(touchPosition).getFlowCount() * scale;
        }
        return y;
    }
    
    /**
     * Does nothing when y is negative or on or below the baseline, so a zero count shows no
     * marker. Otherwise it fills a radiusBig disc in green, then a radiusLittle disc in white over
     * it at the same centre.
     */
    private void drawCrossCircle(Canvas canvas, float y) {
        if (y < 0 || y >= chartHeight) {
            return;
        }
        // 画交叉圆中的绿色
        Path pathOuter = new Path();
        pathOuter.addCircle(crossX, y, radiusBig, Path.Direction.CCW);
        canvas.save();
        canvas.clipPath(pathOuter);
        canvas.drawColor(colorGreen);
        canvas.restore();
        
        // 画交叉圆中的白色
        Path pathInner = new Path();
        pathInner.addCircle(crossX, y, radiusLittle, Path.Direction.CCW);
        canvas.save();
        canvas.clipPath(pathInner);
        canvas.drawColor(Color.WHITE);
        canvas.restore();
    }
  
    /**
     * Runs from the left margin to x = width, which is the screen width minus both margins.
     */
    private void drawDashedLineHor(Canvas canvas, float h) {
        pathDash.reset();
        pathDash.moveTo(margin, h);
        pathDash.lineTo(width, h);
        canvas.drawPath(pathDash, paintDash);
    }
    
    private void drawDashedLineVer(Canvas canvas, float w, float h) {
        pathDash.reset();
        pathDash.moveTo(w, 0);
        pathDash.lineTo(w, h);
        canvas.drawPath(pathDash, paintDash);
    }
  
    /**
     * 获取当前触碰位置
     */
    private int getTouchPositionTemp() {
        float offset = touchX - chartLeft;
        int touch;
        if (offset < 0) {
            touch = 0;
            touchX = chartLeft;
        } else {
            touch = Math.round(offset / widSpacing);
        }
        
        if (touch >= dataListGreen.size()) {
            touch = dataListGreen.size() - 1;
            touchX = chartLeft + touch * widSpacing;
        }
        
        return touch;
    }
    
    private void init(Context context) {
        this.context = context;
        Resources resources = getResources();
        textColorBlackLight = resources.getColor(R.color.text_color_black_light);
        textColorGreenLight = resources.getColor(R.color.color_green_light);
        colorGreen = resources.getColor(R.color.color_g_2);
        colorGreenTran = resources.getColor(R.color.color_green_trans2);
        colorOrange = resources.getColor(R.color.color_p_1);
        colorOrangeTran = resources.getColor(R.color.color_orange_primary_transparent);
        // 144 points across the day, six per hour.
        size = 24 * 6;
        sizeTouch = size / 3;
        lineWid = resources.getDimension(R.dimen.gl_3px);
        textMaxMarginTop = resources.getDimension(R.dimen.gl_46px);
        textSize = resources.getDimension(R.dimen.text_size_secondary);
        radiusBig = resources.getDimension(R.dimen.gl_20px);
        radiusLittle = resources.getDimension(R.dimen.gl_13px);
        initPaint();
        // Needs paintTextBlackLight from initPaint. The bounds of "24:00" serve as the width and
        // height of every time label, since each label is five monospace characters.
        paintTextBlackLight.getTextBounds("24:00", 0, "24:00".length(), rect);
        textHeight = rect.height();
        textWidth = rect.width();
        height = resources.getDimension(R.dimen.gl_600px);
        DisplayMetrics dm = resources.getDisplayMetrics();
        margin = resources.getDimension(R.dimen.margin_standard);
        // Example with a 1080 px screen and a 40 px margin: width 1000, widSpacingTime 111.1,
        // chartLeft 151.1, chartWid 888.9 and widSpacing 888.9 / 143 ≈ 6.22.
        width = dm.widthPixels - margin * 2;
        heiSpacing = height / 6;
        chartHeight = heiSpacing * 5;
        widSpacingTime = width / 9;
        chartLeft = margin + widSpacingTime;
        chartWid = widSpacingTime * 8;
        chartRight = chartLeft + chartWid;
        widSpacing = chartWid / (size - 1);
    }
    
    private void initPaint() {
        paintTextBlackLight = new Paint();
        paintTextBlackLight.setColor(textColorBlackLight);
        paintTextBlackLight.setAntiAlias(true);
        paintTextBlackLight.setTypeface(Typeface.MONOSPACE);
        paintTextBlackLight.setTextSize(textSize);
        
        paintCommon = new Paint();
        paintCommon.setColor(colorGreen);
        paintCommon.setAntiAlias(true);
        paintCommon.setStyle(Paint.Style.STROKE);
        paintCommon.setStrokeWidth(lineWid);
        
        paintDash = new Paint();
        paintDash.setColor(textColorGreenLight);
        paintDash.setAntiAlias(true);
        paintDash.setStyle(Paint.Style.STROKE);
        paintDash.setStrokeWidth(lineWid);
        PathEffect effect = new DashPathEffect(new float[]{lineWid, lineWid * 4, lineWid,
                lineWid * 4}, 1);
        paintDash.setPathEffect(effect);
        
        rect = new Rect();
        pathCommon = new Path();
        pathDash = new Path();
    }
    
    private void onMoveLine(MotionEvent event) {
        // 找到对应的位置，刷新界面
        float offsetX = event.getX() - downX;
        downX = event.getX();
        touchX += offsetX;
        int touch = getTouchPositionTemp();
        if (touch != touchPosition) {
            touchPosition = touch;
            crossX = chartLeft + touchPosition * widSpacing;
            invalidate();
        }
    }

    /**
     * Returns the largest flow count, with a floor of 10, passed through SizeRounder.roundUpSize;
     * an empty list gives the rounded value of 10.
     */
    private int scaleMax(List<DataShopFlow> dataList){
        int dataMax = 10;
        for (DataShopFlow data : dataList) {
            dataMax = data.getFlowCount()>dataMax?data.getFlowCount():dataMax;
        }
        
        int temp = dataMax;
        int i=1;
        while (temp>0){
            temp = temp/10;
            i=i*10;
        }
        float beishu = i/dataMax;
        if(beishu>4.2){
            i=i/4;
        }else if(beishu>2.2){
            i=i/2;
        }
        
        dataMax = SizeRounder.roundUpSize(dataMax);
        return dataMax;
    }
    
    /**
     * 初始化
     */
    public void initPosition() {
        // Clears the selection so the next touch starts again at the last point; it does not
        // redraw on its own.
        touchPosition = -1;
        crossX = -1;
        crossY = -1;
        touchX = -1;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        
        // 画横坐标
        paintCommon.setColor(textColorGreenLight);
        canvas.drawLine(0, this.chartHeight + lineWid, width + 2 * margin, this.chartHeight
                + lineWid, paintCommon);
        
        // 画表格
        // 虚线分割
        drawDashedLineHor(canvas, heiSpacing * 1);
        drawDashedLineHor(canvas, heiSpacing * 2);
        drawDashedLineHor(canvas, heiSpacing * 3);
        drawDashedLineHor(canvas, heiSpacing * 4);

        // 时间文字画在表格下方
        float textHei = chartHeight + (heiSpacing + textHeight) / 2;
        
        // Labels sit at the 1st, 3rd, 5th, 7th and 9th time step from the margin, each centred on
        // its tick, while 24:00 is right-aligned to the edge with 10 px extra so it stays inside
        // the view.
        canvas.drawText("00:00", margin+widSpacingTime * 1 - textWidth / 2, textHei,
                paintTextBlackLight);
        canvas.drawText("06:00", margin+widSpacingTime * 3 - textWidth / 2, textHei,
                paintTextBlackLight);
        canvas.drawText("12:00", margin+widSpacingTime * 5 - textWidth / 2, textHei,
                paintTextBlackLight);
        canvas.drawText("18:00", margin+widSpacingTime * 7 - textWidth / 2, textHei,
                paintTextBlackLight);
        canvas.drawText("24:00", margin+widSpacingTime * 9 - textWidth - 10, textHei,
                paintTextBlackLight);

        // 画纵向坐标值
        int maxGr = scaleMax(dataListGreen);
        int maxPr = scaleMax(dataListOrange);
        // Both series share the larger maximum, so they use one vertical scale.
        int dataMax = maxGr>maxPr?maxGr:maxPr;
        // Integer division: a dataMax of 100 gives labels 80, 60, 40, 20 and 0 from top to bottom.
        int dataSp = dataMax / 5;
        float yText = textMaxMarginTop + textHeight;
        canvas.drawText(dataSp*4+"", margin, yText + heiSpacing * 0, paintTextBlackLight);
        canvas.drawText(dataSp*3+"", margin, yText + heiSpacing * 1, paintTextBlackLight);
        canvas.drawText(dataSp*2+"", margin, yText + heiSpacing * 2, paintTextBlackLight);
        canvas.drawText(dataSp*1+"", margin, yText + heiSpacing * 3, paintTextBlackLight);
        canvas.drawText(dataSp*0+"", margin, yText + heiSpacing * 4, paintTextBlackLight);
        // Pixels per count; with chartHeight 500 and dataMax 100 the scale is 5.
        float scale = this.chartHeight / dataMax;
        
        // 画交互到竖线
        paintCommon.setColor(colorGreen);
        // The cursor line is drawn before both series, and green is drawn after orange so it lies
        // on top; only green's return value sets crossY.
        if (crossX != -1) {
            canvas.drawLine(crossX, 0, crossX, this.chartHeight, paintCommon);
        }
        
        // 画橙色
        drawChart(canvas, scale, 1);
        
        // 画绿色
        crossY = drawChart(canvas, scale, 0);

        // 画交叉圆
        if(crossY!=-1){
            drawCrossCircle(canvas, crossY);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raised for the whole gesture and lowered again on up or cancel.
        MyScrollview.touching = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                
                // On the first touch, 20000 pushes the index past the end, so getTouchPositionTemp
                // clamps it to the last green point; touchX is then set to that point so later
                // moves start from it.
                if (touchX == -1) {
                    touchX = 20000;
                    touchPosition = getTouchPositionTemp();
                    crossX = chartLeft + touchPosition * widSpacing;
                    invalidate();
                    touchX = crossX;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMoveLine(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MyScrollview.touching = false;
                invalidate();
                break;
            default:
                break;
        }
        // Runs after every event type, so during a drag the listener is called repeatedly with the
        // same entry until the index changes.
        if (listener != null && touchPosition >= 0 && touchPosition < dataListGreen.size()) {
            listener.onSelect(dataListGreen.get(touchPosition));
        }
        
        return true;
    }
    
    /**
     * 传数据过来
     */
    public void setData(List<DataShopFlow> dataListGreen, List<DataShopFlow> dataListOrange) {
        // The lists are stored by reference and the current selection is kept; the index checks in
        // drawChart and onTouchEvent cope with shorter lists.
        this.dataListGreen = dataListGreen;
        this.dataListOrange = dataListOrange;
        invalidate();
    }
    
    /**
     * 监听
     */
    public void setOnSelectListener(LineChartListener lineChartListener) {
        listener = lineChartListener;
    }
}
