/*
 * Draws an interactive history chart: six dashed grid lines, a solid baseline, the first and last
 * axis labels, stacked three-part green bars per slot and a vertical selection line at the touched
 * slot. Touches update touchX at most once per 200 ms and trigger a redraw. onDraw maps touchX to
 * touchPosition, computes the orange and blue y values at that index and reports the index to the
 * listener. setUnitType picks day, week or month labels and setData swaps the series; neither
 * requests a redraw itself.
 */
package com.ss.yutubox.ui.chartview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralnetro.commonres.ui.MyScrollview;
import com.ralnetro.commonres.ui.chartview.LineChartHisListener;
import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelHourCount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.SizeRounder;

public class ChartLineHisView extends View {
    public static final String TAG = ChartLineHisView.class.getSimpleName();
    /**
     * These constants serve two roles: setUnitType uses them to pick day, week or month labels,
     * and drawChartLine uses TYPE_TRADE to pick the blue series.
     */
    public static final int TYPE_COUNT = 0;
    public static final int TYPE_GOLD = 1;
    public static final int TYPE_TRADE = 2;
    Calendar calendar;
    private Context context;
    private Paint paintText;
    private Paint paintCommon;
    private Paint paintDash;
    private Path pathCommon;
    private Path pathDash;
    private float width;
    private float height;
    private float lineWid = 3;
    private float textSize = 40;
    private float marginChart = 48;
    /**
     * 折线图上点的半径
     */
    private float radiusBig = 12;
    /**
     * Radius of the white disc that drawCrossCircle paints over the colored one.
     */
    private float radiusLittle = 20;
    /**
     * Values derived in init: chartHeight is the baseline y, and chartLeft and chartRight bound
     * the plot horizontally.
     */
    float chartWid, chartHeight, heiSpacing,
            chartLeft, chartRight, chartMiddle;

    private int colorText;
    private int colorOrange;
    private int colorGreen;
    private int colorGreenTran1;
    private int colorGreenTran2;
    private int colorGreenTran3;
    private int colorBlue;
    private int colorDash;
    private List<ModelHourCount> dataGreen = new ArrayList<>();
    private List<Integer> dataOrange = new ArrayList<>();
    private List<Integer> dataBlue = new ArrayList<>();
    /**
     * Labels currently on the axis. Its size sets the slot count for each drawing pass, and it
     * must not be empty, because onDraw reads its first element.
     */
    public List<String> listUnit = new ArrayList<>();
    public ArrayList<String> listUnitDay = new ArrayList<>();
    public ArrayList<String> listUnitWeek = new ArrayList<>();
    public ArrayList<String> listUnitMon = new ArrayList<>();
    /**
     * The horizontal touch point position coordinates
     */
    private float touchX = 1080;
    private Rect rect;
    /**
     * temp is a seventh of a slot width and is reset on each draw; drawChart uses it as the gap
     * unit around each bar.
     */
    float temp, rectWid;
    /**
     * Time of the last accepted touch, used to limit touch-driven redraws to one per 200 ms.
     */
    private long touchTime;
    private int touchPosition;
    float crossX, crossYBlue, crossYGreen, crossYOrange;
    private LineChartHisListener listener;
    /**
     * widSpacing divides the chart width into size-1 intervals for hit testing, while widSpacing1
     * divides it into size equal slots for drawing.
     */
    float widSpacing, widSpacing1;

    public ChartLineHisView(Context context) {
        super(context);
        init(context);
    }

    public ChartLineHisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChartLineHisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 画种类柱状图
     *
     * @param canvas
     * @param heiUnit
     */
    private void drawChart(Canvas canvas, float heiUnit) {
        int size = listUnit.size();
        // Stops at the shorter of the label list and the data list, so extra entries in either are
        // ignored.
        for (int i = 0; i < size && i < dataGreen.size(); i++) {
            ModelHourCount itemData = dataGreen.get(i);
            // x is the right edge of slot i. With widSpacing1 at 70, temp is 10, and the bar for
            // slot 0 runs from chartLeft+10 to chartLeft+60: five sevenths of the slot, with a
            // seventh of gap on each side.
            float x = chartLeft + widSpacing1 * (i + 1);
            float heiGreen1 = itemData.getNear() * heiUnit;
            float heiGreen2 = itemData.getMiddle() * heiUnit;
            float heiGreen3 = itemData.getFar() * heiUnit;
            // Segments stack upward from the baseline: near at the bottom, middle above it and far
            // on top. Each segment's height is its count times heiUnit.
            float nearY = chartHeight - heiGreen1;
            float middleY = nearY - heiGreen2;
            // Each segment is painted by clipping to its rectangle and filling the clip. save and
            // restore keep the clip from affecting later drawing.
            canvas.save();
            canvas.clipRect(x - temp * 6, nearY, x - temp, chartHeight);
            canvas.drawColor(colorGreenTran1);
            canvas.restore();
            canvas.save();
            canvas.clipRect(x - temp * 6, middleY, x - temp, nearY);
            canvas.drawColor(colorGreenTran2);
            canvas.restore();
            canvas.save();
            canvas.clipRect(x - temp * 6, middleY - heiGreen3, x - temp, middleY);
            canvas.drawColor(colorGreenTran3);
            canvas.restore();
        }
    }

    /**
     * 画折线统计图
     *
     * @param canvas
     * @param heiUnit 每个单位数值对应的高度
     * @param type    TYPE_TRADE 使用蓝色数据，其余使用橙色数据
     * @return 当前点击位置的高度
     */
    private float drawChartLine(Canvas canvas, float heiUnit, int type) {
        int color = colorOrange;
        int size;
        List<Integer> listData = dataOrange;
        size = listUnit.size();
        float startX = chartLeft;
        float x = startX + widSpacing1 / 2;
        float y;
        // Only TYPE_TRADE switches to the blue series and color; any other type keeps the orange
        // ones.
        switch (type) {
            case TYPE_TRADE:
                color = colorBlue;
                listData = dataBlue;
                break;
        }
        pathCommon.reset();
        pathCommon.moveTo(startX, chartHeight);
        for (int i = 0; i < size && i < listData.size(); i++) {
            int num = listData.get(i);
            y = chartHeight - num * heiUnit;
            if (i != 0) {
                x = x + widSpacing1;
                canvas.save();
                paintCommon.setColor(color);
            }
        }
        // The result is chartHeight minus the selected value times heiUnit. It is -1 when
        // touchPosition is past the end of the list, and drawCrossCircle's range check rejects
        // that value.
        float cross = -1;
        if (touchPosition < listData.size()) {
            cross = chartHeight - listData.get(touchPosition) * heiUnit;
        }
        return cross;
    }

    /**
     * 画十字
     *
     * @param canvas
     * @param y
     */
    private void drawCrossCircle(Canvas canvas, float y, int color) {
        // Only y in [0, chartHeight) is drawn, which skips the -1 marker and any point above the
        // top.
        if (y < 0 || y >= chartHeight) {
            return;
        }
        // Paints a disc of radiusBig in the series color, then a white disc of radiusLittle on the
        // same center. This leaves a colored ring when radiusLittle is the smaller of the two.
        Path path = new Path();
        path.addCircle(crossX, y, radiusBig, Path.Direction.CCW);
        canvas.save();
        canvas.clipPath(path);
        canvas.drawColor(color);
        canvas.restore();

        Path path1 = new Path();
        path1.addCircle(crossX, y, radiusLittle, Path.Direction.CCW);
        canvas.save();
        canvas.clipPath(path1);
        canvas.drawColor(Color.WHITE);
        canvas.restore();

    }

    /**
     * Both dashed helpers share pathDash and reset it first, so earlier segments are not drawn
     * again.
     */
    private void drawDashedLineHor(Canvas canvas, float y) {
        pathDash.reset();
        pathDash.moveTo(0, y);
        pathDash.lineTo(width, y);
        canvas.drawPath(pathDash, paintDash);
    }

    private void drawDashedLineVer(Canvas canvas, float x, float y) {
        pathDash.reset();
        pathDash.moveTo(x, 0);
        pathDash.lineTo(x, y);
        canvas.drawPath(pathDash, paintDash);
    }

    private void init(Context context) {
        this.context = context;
        calendar = Calendar.getInstance();
        Resources resources = getResources();
        colorText = resources.getColor(R.color.text_color_black_secondary);
        colorDash = resources.getColor(R.color.color_green_light);
        colorGreen = resources.getColor(R.color.color_green_secondary);
        colorGreenTran1 = resources.getColor(R.color.color_green_secondary);
        colorGreenTran2 = resources.getColor(R.color.color_green_trans2);
        colorGreenTran3 = resources.getColor(R.color.color_green_trans3);
        colorOrange = resources.getColor(R.color.color_orange_primary);
        colorBlue = resources.getColor(R.color.color_blue_primary);
        lineWid = resources.getDimension(R.dimen.gl_3px);
        textSize = resources.getDimension(R.dimen.text_size_secondary);
        marginChart = resources.getDimension(R.dimen.margin_standard);
        radiusBig = resources.getDimension(R.dimen.gl_20px);
        radiusLittle = resources.getDimension(R.dimen.gl_13px);
        // The width comes from the screen width, not from the measured view size, so the chart
        // assumes the view spans the full screen.
        width = resources.getDisplayMetrics().widthPixels;
        height = resources.getDimension(R.dimen.gl_700px);
        // touchX starts at the middle, so the first draw selects a middle slot.
        touchX = width / 2;
        // The height is cut into eight bands: seven form the plot and the last holds the labels.
        // With height 700, heiSpacing is 87.5 and the baseline is at 612.5.
        heiSpacing = height / 8;

        chartHeight = 7 * heiSpacing;
        chartWid = width - 2 * marginChart;
        chartLeft = marginChart;
        chartMiddle = width / 2;
        chartRight = chartLeft + chartWid;

        initPaint();
        initData();
    }

    /**
     * Fills sample series and the three label sets; the axis starts with the 24 day labels. With
     * seven green entries, onDraw's clamp limits the selection to indexes 0 to 6 until setData
     * replaces the data.
     */
    private void initData() {
        dataGreen.add(new ModelHourCount());
        dataGreen.add(new ModelHourCount());
        dataGreen.add(new ModelHourCount());
        dataGreen.add(new ModelHourCount());
        dataGreen.add(new ModelHourCount());
        dataGreen.add(new ModelHourCount());
        dataGreen.add(new ModelHourCount());

        dataOrange.add(224);
        dataOrange.add(331);
        dataOrange.add(812);
        dataOrange.add(306);
        dataOrange.add(525);
        dataOrange.add(370);

        dataBlue.add(5922);
        dataBlue.add(3111);
        dataBlue.add(9341);
        dataBlue.add(3124);
        dataBlue.add(3666);
        dataBlue.add(1122);

        listUnitDay.add("00:00");
        listUnitDay.add("01:00");
        listUnitDay.add("02:00");
        listUnitDay.add("03:00");
        listUnitDay.add("04:00");
        listUnitDay.add("05:00");
        listUnitDay.add("06:00");
        listUnitDay.add("07:00");
        listUnitDay.add("08:00");
        listUnitDay.add("09:00");
        listUnitDay.add("10:00");
        listUnitDay.add("11:00");
        listUnitDay.add("12:00");
        listUnitDay.add("13:00");
        listUnitDay.add("14:00");
        listUnitDay.add("15:00");
        listUnitDay.add("16:00");
        listUnitDay.add("17:00");
        listUnitDay.add("18:00");
        listUnitDay.add("19:00");
        listUnitDay.add("20:00");
        listUnitDay.add("21:00");
        listUnitDay.add("22:00");
        listUnitDay.add("23:00");
        listUnit.addAll(listUnitDay);
        listUnitWeek.add("周一");
        listUnitWeek.add("周二");
        listUnitWeek.add("周三");
        listUnitWeek.add("周四");
        listUnitWeek.add("周五");
        listUnitWeek.add("周六");
        listUnitWeek.add("周日");
        listUnitMon.add("1日");
        listUnitMon.add("2日");
        listUnitMon.add("3日");
        listUnitMon.add("4日");
        listUnitMon.add("5日");
        listUnitMon.add("6日");
        listUnitMon.add("7日");
        listUnitMon.add("8日");
        listUnitMon.add("9日");
        listUnitMon.add("10日");
        listUnitMon.add("11日");
        listUnitMon.add("12日");
        listUnitMon.add("13日");
        listUnitMon.add("14日");
        listUnitMon.add("15日");
        listUnitMon.add("16日");
        listUnitMon.add("17日");
        listUnitMon.add("18日");
        listUnitMon.add("19日");
        listUnitMon.add("20日");
        listUnitMon.add("21日");
        listUnitMon.add("22日");
        listUnitMon.add("23日");
        listUnitMon.add("24日");
        listUnitMon.add("25日");
        listUnitMon.add("26日");
        listUnitMon.add("27日");
        listUnitMon.add("28日");
        listUnitMon.add("29日");
        listUnitMon.add("30日");
        listUnitMon.add("31日");
    }

    private void initPaint() {
        paintText = new Paint();
        paintText.setColor(colorText);
        paintText.setAntiAlias(true);
        // Monospace text gives labels of equal length equal widths. onDraw relies on this when it
        // right-aligns the last label using the first label's measured width.
        paintText.setTypeface(Typeface.MONOSPACE);
        paintText.setTextSize(textSize);

        paintCommon = new Paint();
        paintCommon.setColor(colorGreen);
        paintCommon.setAntiAlias(true);
        paintCommon.setStyle(Paint.Style.STROKE);
        paintCommon.setStrokeWidth(lineWid);

        paintDash = new Paint();
        paintDash.setColor(colorDash);
        paintDash.setAntiAlias(true);
        paintDash.setStyle(Paint.Style.STROKE);
        paintDash.setStrokeWidth(lineWid);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{lineWid, lineWid * 4, lineWid, lineWid * 4}, 1);
        paintDash.setPathEffect(dashPathEffect);

        rect = new Rect();
        pathCommon = new Path();
        pathDash = new Path();
    }

    /**
     * Starts from 20, so small or empty series still get a positive scale, then passes the peak to
     * SizeRounder.roundUpSize. onDraw divides chartHeight by the result to get pixels per unit.
     */
    private int scaleMax(List<Integer> data) {
        int result = 20;
        for (Integer itemData : data) {
            if (itemData > result) {
                result = itemData;
            }
        }
        return SizeRounder.roundUpSize(result);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = listUnit.size();
        // Grid lines sit at band boundaries one to six; the seventh boundary is the solid baseline
        // drawn next.
        drawDashedLineHor(canvas, heiSpacing);
        drawDashedLineHor(canvas, heiSpacing * 2);
        drawDashedLineHor(canvas, heiSpacing * 3);
        drawDashedLineHor(canvas, heiSpacing * 4);
        drawDashedLineHor(canvas, heiSpacing * 5);
        drawDashedLineHor(canvas, heiSpacing * 6);
        paintCommon.setColor(colorDash);
        canvas.drawLine(0, chartHeight, width, chartHeight, paintCommon);

        // Paints the label band below the baseline white before the labels are drawn.
        canvas.save();
        canvas.clipRect(0, chartHeight, width, height);
        canvas.drawColor(Color.WHITE);
        canvas.restore();

        String time = listUnit.get(0);
        paintText.getTextBounds(time, 0, time.length(), rect);
        int rectHei = rect.height();
        // This local hides the rectWid field and holds the width of the first label.
        int rectWid = rect.width();
        // Centers the text in the label band. With heiSpacing 87.5 and text height 30, the text
        // baseline is at 671.25, so the text spans 641.25 to 671.25 around the band's middle at
        // 656.25.
        float y = chartHeight + (rectHei + heiSpacing) / 2;

        // The green scale uses the tallest stacked total (near+middle+far) rather than any single
        // part, so every stack fits within chartHeight.
        int max = 20;
        for (ModelHourCount itemData : dataGreen) {
            int temp = itemData.getNear() + itemData.getMiddle();
            temp += itemData.getFar();
            if (temp > max) {
                max = temp;
            }
        }
        max = SizeRounder.roundUpSize(max);
        float maxScaleGreen = chartHeight / max;
        float maxScaleOrange = chartHeight / scaleMax(dataOrange);
        float maxScaleBlue = chartHeight / scaleMax(dataBlue);
        widSpacing = chartWid / (size - 1);
        widSpacing1 = chartWid / size;
        temp = widSpacing1 / 7;
        this.rectWid = temp * 5;

        paintText.setColor(colorText);
        canvas.drawText(listUnit.get(0), marginChart, y, paintText);
        paintText.setColor(colorText);
        canvas.drawText(listUnit.get(size - 1), width - marginChart - rectWid, y, paintText);
        /**
         * 唯一的一条竖线
         */
        float x = touchX - chartLeft;
        // touchPosition is the nearest point on the size-1 interval grid. With widSpacing 42.78, x
        // 100 gives index 2 (remainder 14.4, under half a spacing), while x 110 gives 3 (remainder
        // 24.4, over half).
        if (x < 0) {
            touchPosition = 0;//最左边的一个点
        } else if (x > chartRight) {
            touchPosition = size - 1;//最右边的一个点
        } else {
            touchPosition = (int) (x / widSpacing);
            /**
             * 如果触摸点距离改正常数点的距离大于1/2widSpacing，则该点+1
             */
            if (x - touchPosition * widSpacing > widSpacing / 2 && touchPosition < size - 1) {
                touchPosition += 1;
            }
        }
        // Clamps the index to the last green entry. With no green data this gives -1, and the
        // block below is skipped, so there is no selection line and no listener call.
        if (touchPosition >= dataGreen.size()) {
            touchPosition = dataGreen.size() - 1;
        }

        if (touchPosition >= 0) {
            paintCommon.setColor(colorGreen);
            // The selection line is drawn at the center of slot touchPosition in the widSpacing1
            // grid, the same slot as that index's green bar.
            crossX = chartLeft + touchPosition * widSpacing1 + widSpacing1 / 2;
            canvas.drawLine(crossX, 0, crossX, chartHeight, paintCommon);
            drawChart(canvas, maxScaleGreen);
            crossYOrange = drawChartLine(canvas, maxScaleOrange, TYPE_GOLD);
            crossYBlue = drawChartLine(canvas, maxScaleBlue, TYPE_TRADE);
            // The listener gets the selected index on every draw, not only when the index changes.
            if (listener != null) {
                listener.onSelect(touchPosition);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // MyScrollview.touching is set true by any action other than ACTION_UP or ACTION_CANCEL,
        // which set it false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MyScrollview.touching = (false);
                break;
            default:
                MyScrollview.touching = (true);
                break;
        }
        long time = System.currentTimeMillis();
        // Only events at least 200 ms after the last accepted one move touchX and redraw. A
        // release that comes sooner leaves the earlier position selected.
        if (time - touchTime >= 200) {
            touchX = event.getX();
            invalidate();
            touchTime = System.currentTimeMillis();
        }
        // Returning true makes this view receive the rest of the gesture.
        return true;
    }

    /**
     * 存储绘制的数据
     *
     * @param dataGreen
     * @param dataOrange
     * @param dataBlue
     */
    public void setData(List<ModelHourCount> dataGreen, List<Integer> dataOrange, List<Integer> dataBlue) {
        // The lists are stored by reference and no redraw is requested, so later changes to them
        // appear on the next draw.
        this.dataGreen = dataGreen;
        this.dataOrange = dataOrange;
        this.dataBlue = dataBlue;
    }

    public void setOnSelectListener(LineChartHisListener listener) {
        this.listener = listener;
    }

    /**
     * 设置时间轴的单位----日/周/月
     *
     * @param type
     */
    public void setUnitType(int type, Date date) {
        // Only replaces the labels and requests no redraw. An unknown type leaves the axis empty,
        // and onDraw then throws when it reads the first label.
        listUnit.clear();
        switch (type) {
            case TYPE_COUNT:
                listUnit.addAll(listUnitDay);
                break;
            case TYPE_GOLD:
                listUnit.addAll(listUnitWeek);
                break;
            case TYPE_TRADE:
                listUnit.addAll(listUnitMon);
                if (date != null) {
                    calendar.setTime(date);
                    // Setting the 1st and rolling the day back by one wraps to the month's last
                    // day without changing the month, so top is the month length. For a 28-day
                    // February, delta is 3, and 29日, 30日 and 31日 are removed. A null date keeps
                    // all 31.
                    calendar.set(Calendar.DATE, 1);
                    calendar.roll(Calendar.DATE, -1);
                    int top = calendar.get(Calendar.DATE);
                    int delta = 31 - top;
                    while (delta > 0) {
                        listUnit.remove(listUnit.size() - 1);
                        delta--;
                    }
                }
                break;
            default:
                break;
        }
    }
}
