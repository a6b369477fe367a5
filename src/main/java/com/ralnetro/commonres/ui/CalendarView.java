/*
 * Draws a month grid of 42 day cells under a row of weekday headings, Sunday first, and lets the
 * user pick one day between the account creation date and today. calculateDate fills the date
 * array and the index bounds of the shown month, and onDraw, the touch handler and the selection
 * painter all read them. todayIndex and createIndex are set only in onDraw, so a touch is judged
 * against the last drawn state. One Calendar is reused as scratch by every method, and each first
 * resets it with setTime.
 */
package com.ralnetro.commonres.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import unnamed.DateUtil;
import unnamed.R;
import unnamed.UserPrefs;

public class CalendarView extends View implements View.OnTouchListener {

    private static final String TAG = "anCalendar";

    // year and month format
    public static final String PATTERN = "yyyy年MM月";

    /**
     * Sizes, colors and paints, built in init and rebuilt in onLayout once the measured width is
     * known.
     */
    private Surface surface;

    /**
     * Shared scratch calendar; it keeps the time of day of today, so every Date built from it
     * carries that same time.
     */
    private Calendar calendar;

    // current show month
    private String curMonth;

    // formatted month of today
    private String todayMonth;

    // formatted month of the user create date
    private String createMonth;

    // for today
    private int todayIndex = -1;

    // for user create date
    private int createIndex = -1;

    // current show month first date index
    private int curStartIndex;

    // current show month last date index
    private int curEndIndex;

    // today date
    private Date today;

    // user create date
    private Date createDate;

    // current show date
    private Date curDate;

    // first date for current show
    private Date showFirstDate;

    // last date for current show
    private Date showLastDate;

    // down select date
    private Date downDate;

    /**
     * Grid index of the last touched cell, from 0 to 41; the month buttons reset it to 0.
     */
    private int downIndex;

    // actual background stamp date, left
    private Date selectedStartDate;

    // actual background stamp date, right
    private Date selectedEndDate;

    // day numbers of the 42 grid cells
    private int[] date = new int[42];

    /**
     * Gets the formatted start date after each accepted tap; it may stay null.
     */
    private OnItemClickListener onItemClickListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView(Context context) {
        super(context);
        init();
    }

    // calculate date pattern
    private void calculateDate() {
        // Grid indexes run 0 to 41, row by row, seven per row starting on Sunday.
        calendar.setTime(curDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        if (index == Calendar.SUNDAY) {
            // Sunday becomes 8 so that, after the decrement, DAY_OF_WEEK maps to 1 to 7. The first
            // day therefore never sits at index 0, and the first row always shows at least one day
            // of the previous month.
            index = 8;
        }
        index--;
        curStartIndex = index;
        date[index] = 1;
        if (index > 0) {
            // Day 0 rolls back to the last day of the previous month, so predate starts at that
            // month's length.
            calendar.set(Calendar.DAY_OF_MONTH, 0);
            int predate = calendar.get(Calendar.DAY_OF_MONTH);
            for (int i = index - 1; i >= 0; i--) {
                date[i] = predate;
                predate--;
            }
            // The calendar is still in the previous month here, so this gives the date of the
            // top-left cell.
            calendar.set(Calendar.DAY_OF_MONTH, date[0]);
        }
        showFirstDate = calendar.getTime();
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, 1);
        // Moving to next month and then to day 0 gives the last day of the shown month, so count
        // is its length.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        int count = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i < count; i++) {
            date[index + i] = i + 1;
        }
        // Example: a 31-day month starting on Wednesday gives index 3, so cells 0 to 2 hold the
        // previous month's last three days, cells 3 to 33 hold 1 to 31, curEndIndex is 34, and
        // cells 34 to 41 hold 1 to 8.
        curEndIndex = index + count;
        int j = 1;
        for (int i = index + count; i < 42; i++) {
            date[i] = j;
            j++;
        }
        if (curEndIndex < 42) {
            // The calendar sits on the shown month's last day, so one more day moves it to the 1st
            // of the next month before the bottom-right cell's date is taken.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.DAY_OF_MONTH, date[41]);
        showLastDate = calendar.getTime();
    }

    private void drawCellBg(Canvas canvas, int position, int color) {
        // x and y are the 1-based column and row; row 0 on screen is the heading row, so the
        // circle's centre is offset by y whole cell heights.
        int x = this.getXByIndex(position);
        int y = this.getYByIndex(position);
        surface.cellBgPaint.setColor(color);
        float startX = (x - 1) * surface.cellWidth + surface.lineWidth;
        float startY = y * surface.cellHeight + surface.lineWidth;
        canvas.drawCircle(surface.cellWidth * (x - 1) + surface.cellWidth / 2, 
                    surface.cellHeight * y + surface.cellHeight / 2, surface.radius, surface.cellBgPaint);
    }
    
    private void drawCellText(Canvas canvas,int position,String text,int color){
        int x = this.getXByIndex(position);
        int y = this.getYByIndex(position);
        surface.textPaint.setColor(color);
        // This works out to y * cellHeight + cellHeight / 2 + textHeight / 2, a baseline that
        // centres the glyph height vertically in the cell.
        float h = surface.cellHeight + (y - 1) * surface.cellHeight + surface.cellHeight/2+surface.textHeight / 2;
        float w = (surface.cellWidth * (x - 1) + ((surface.cellWidth
                - surface.textPaint.measureText(text)) / 2));
        canvas.drawText(text, w, h, surface.textPaint);
    }

    private void drawDownOrSelectedBg(Canvas canvas) {
        if (this.downDate != null) {
            drawCellBg(canvas, this.downIndex, surface.colorGreenLight);
        }
        // If the selection lies wholly outside the 42 shown dates, nothing is drawn.
        if (selectedEndDate.before(this.showFirstDate)
                || selectedStartDate.after(this.showLastDate)) {
            return;
        }
        // posArr holds the start and end cell of the selection. Each of the three segments
        // (previous, shown and next month) is searched with the calendar set to its own month, and
        // the search stops once the end has been found.
        int[] posArr = { -1, -1 };
        calendar.setTime(this.curDate);
        calendar.add(Calendar.MONTH, -1);
        findSelectedIndex(0, curStartIndex, calendar, posArr);
        if (posArr[1] == -1) {
            calendar.setTime(this.curDate);
            findSelectedIndex(curStartIndex, curEndIndex, calendar, posArr);
        }
        if (posArr[1] == -1) {
            calendar.setTime(this.curDate);
            calendar.add(Calendar.MONTH, 1);
            findSelectedIndex(curEndIndex, 42, calendar, posArr);
        }
        // A bound that was not found lies beyond the grid, so the run is clipped to the first or
        // last cell.
        if (posArr[0] == -1) {
            posArr[0] = 0;
        }
        if (posArr[1] == -1) {
            posArr[1] = 41;
        }
        for (int i = posArr[0]; i <= posArr[1]; i++) {
            drawCellBg(canvas, i, surface.colorGreen);
        }
    }

    private void findSelectedIndex(int start, int end, Calendar calendar,
            int[] posArr) {
        for (int i = start; i < end; i++) {
            // Dates match only by exact millisecond equality, which holds because the selected
            // dates and the shown month all share today's time of day.
            calendar.set(Calendar.DAY_OF_MONTH, date[i]);
            Date date = calendar.getTime();
            if (date.compareTo(selectedStartDate) == 0) {
                posArr[0] = i;
            }
            if (date.compareTo(selectedEndDate) == 0) {
                posArr[1] = i;
                return;
            }
        }
    }

    private int getXByIndex(int index) {
        // Example: index 10 gives column 4 and row 2, both counted from 1.
        return index % 7 + 1;
    }

    private int getYByIndex(int index) {
        return index / 7 + 1;
    }

    private void init() {
        today = new Date();
        curDate = today;
        selectedStartDate = today;
        selectedEndDate = today;
        // Creation time from user preferences in milliseconds; with clickLeftMonth it sets the
        // earliest month that can be shown.
        createDate = new Date(UserPrefs.getCreateTime());
        curMonth = todayMonth = DateUtil.format(today, PATTERN);
        createMonth = DateUtil.format(createDate, PATTERN);
        calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        surface = new Surface();
        // surface.width is still 0 here, so cellWidth and radius are 0 until onMeasure sets the
        // width and onLayout calls init again.
        surface.init();
        this.setBackgroundColor(Color.WHITE);
        this.setOnTouchListener(this);
    }

    private boolean isLastMonth(int index) {
        return index < curStartIndex;
    }

    private boolean isNextMonth(int index) {
        return index >= curEndIndex;
    }

    private void setSelectedDateByCoor(float x, float y) {
        // y > cellHeight => except calendar week heading row
        if (y > surface.cellHeight) {
            // This reduces to column + row * 7, with column = floor(x / cellWidth) and row =
            // floor((y - cellHeight) / cellHeight). Example: x = 2.5 cell widths and y = 1.5 cell
            // heights give index 2.
            downIndex = (int) (Math.floor(x / surface.cellWidth) + 1)
                    + ((int) (Math
                            .floor((y - surface.cellHeight) / surface.cellHeight) + 1) - 1)
                    * 7 - 1;
            Log.d(TAG, "downIndex:" + downIndex);
            // A tap is ignored on the previous or next month's cells, on days after today in
            // today's month, and on days before the creation date in the creation month.
            if (isLastMonth(downIndex)
                    || isNextMonth(downIndex)
                    || (todayMonth.equals(curMonth) && downIndex > todayIndex)
                    || (createMonth.equals(curMonth) && downIndex < createIndex)) {
                return;
            }
            calendar.setTime(curDate);
            if (isLastMonth(downIndex)) {
                calendar.add(Calendar.MONTH, -1);
            } else if (isNextMonth(downIndex)) {
                calendar.add(Calendar.MONTH, 1);
            }
            calendar.set(Calendar.DAY_OF_MONTH, date[downIndex]);
            downDate = calendar.getTime();
        }
    }

    public void clickLeftMonth() {
        // Months are compared by their formatted year-month text, so going back stops at the
        // creation month.
        if (!curMonth.equals(createMonth)) {
            calendar.setTime(curDate);
            calendar.add(Calendar.MONTH, -1);
            curDate = calendar.getTime();
            curMonth = DateUtil.format(curDate, PATTERN);
            downIndex = 0;
            downDate = null;
            invalidate();
        }
    }

    public void clickRightMonth() {
        // Going forward stops at today's month.
        if (!curMonth.equals(todayMonth)) {
            calendar.setTime(curDate);
            calendar.add(Calendar.MONTH, 1);
            curDate = calendar.getTime();
            curMonth = DateUtil.format(curDate, PATTERN);
            downIndex = 0;
            downDate = null;
            invalidate();
        }
    }

    public String getCurYearAndMonth() {
        return DateUtil.format(this.curDate, PATTERN);
    }

    public Date getSelectedEndDate() {
        return selectedEndDate;
    }

    public Date getSelectedStartDate() {
        return selectedStartDate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(surface.boxPath, surface.linePaint);
        // Baseline for the weekday headings, centred in the top row.
        float h = surface.cellHeight / 2 + surface.textHeight / 2;
        surface.textPaint.setColor(surface.textColorBlack);
        for (int i = 0; i < surface.weekText.length; i++) {
            float w = (i * surface.cellWidth + ((surface.cellWidth
                    - surface.textPaint.measureText(surface.weekText[i])) / 2));
            canvas.drawText(surface.weekText[i], w, h, surface.textPaint);
        }
        // The grid must be recomputed before any painting, because drawDownOrSelectedBg and the
        // colour tests read curStartIndex, curEndIndex and date.
        calculateDate();
        drawDownOrSelectedBg(canvas);
        todayIndex = -1;
        createIndex = -1;
        if (curMonth.equals(todayMonth)) {
            calendar.setTime(today);
            // Example: with the month starting at index 3, the 15th of the month is cell 17.
            todayIndex = calendar.get(Calendar.DAY_OF_MONTH) + curStartIndex
                    - 1;
        }
        if (curMonth.equals(createMonth)) {
            calendar.setTime(createDate);
            createIndex = calendar.get(Calendar.DAY_OF_MONTH) + curStartIndex
                    - 1;
        }
        calendar.setTime(curDate);
        for (int i = 0; i < 42; i++) {
            int color = surface.textColorBlack;
            if (isLastMonth(i)) {
                color = surface.textColorBlackLight;
            } else if (isNextMonth(i)) {
                color = surface.textColorBlackLight;
            } else if (i == downIndex) {
                color = Color.WHITE;
            }
            // Cell 0 always belongs to the previous month, so this holds only while downIndex has
            // its reset value 0; in that state today's number is drawn white.
            if (downIndex == 0 && isLastMonth(downIndex) && i == todayIndex) {
                color = Color.WHITE;
            }
            // Later tests override earlier ones, so days after today and days before the creation
            // date are always drawn light, even when touched.
            if (curMonth.equals(todayMonth) && i > todayIndex) {
                color = surface.textColorBlackLight;
            }
            if (curMonth.equals(createMonth) && i < createIndex) {
                color = surface.textColorBlackLight;
            }
            
            drawCellText(canvas, i, date[i] + "", color);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        if (changed) {
            // Rebuilds sizes and paths on a bounds change, once onMeasure has set the width.
            surface.init();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度等于屏幕宽度
        surface.width = this.getResources().getDisplayMetrics().widthPixels;
        // 高度设置
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(
                (int) surface.width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(
                (int) surface.height, View.MeasureSpec.EXACTLY);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
        super.onMeasure(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        // Only ACTION_DOWN is handled; an accepted tap makes the selection a single day and calls
        // the listener before redrawing.
        case MotionEvent.ACTION_DOWN:
            setSelectedDateByCoor(event.getX(), event.getY());
            if (downDate != null) {
                selectedStartDate = selectedEndDate = downDate;
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(DateUtil
                            .format(selectedStartDate));
                }
                downDate = null;
                invalidate();
            }
            break;
        }
        // Returning true consumes every touch event this view gets.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(String date);
    }

    // drawing metrics, colors and paints
    class Surface {

        // box border-line width
        public float lineWidth;

        // text font-size
        float textSize;

        public float textHeight;

        // total view height
        public float height;

        public float width;

        // height of cell
        public float cellHeight;

        // width of cell
        public float cellWidth;

        // circle's radius
        public float radius;

        // actual grid background color(green)
        public int colorGreen;

        // light green
        public int colorGreenLight;

        // default text color pattern(black-primary)
        private int textColorBlack;

        // light black
        private int textColorBlackLight;

        // week day headings of the first row
        public String[] weekText = { "日", "一", "二", "三", "四", "五", "六" };
        
        /**
         * Paint box line
         */
        public Paint linePaint;

        /**
         * Paint Text
         */
        public Paint textPaint;

        /**
         * The background of cell/Date
         */
        public Paint cellBgPaint;

        public Path boxPath;

        private Surface() {
        }

        @SuppressWarnings("deprecation")
        public void init() {
            colorGreen = getResources().getColor(R.color.color_green_secondary);
            colorGreenLight = getResources().getColor(R.color.color_green_light);
            textColorBlack = getResources().getColor(
                    R.color.text_color_black_primary);
            textColorBlackLight = getResources().getColor(R.color.text_color_black_light);
            lineWidth = getResources().getDimension(R.dimen.gl_2px);
            textSize = getResources().getDimension(R.dimen.text_size_standard);

            cellHeight = getResources().getDimension(R.dimen.gl_136px);
            cellWidth = width / 7;
            // The heading row plus six rows of dates.
            height = cellHeight * 7 + lineWidth / 2;
            radius = cellWidth / 3;

            // 画笔
            linePaint = new Paint();
            linePaint.setColor(textColorBlackLight);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(lineWidth);

            textPaint = new Paint();
            textPaint.setColor(textColorBlack);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            Rect bounds = new Rect();
            // The height of one heading glyph serves as the text height for centring every label.
            textPaint.getTextBounds("日", 0, 1, bounds);
            textHeight = bounds.height();
            boxPath = new Path();
            // Draws seven full-width horizontal lines, under the heading row and under each of the
            // six date rows.
            for (int i = 1; i < 8; i++) {
                boxPath.moveTo(0, i * cellHeight);
                boxPath.rLineTo(width, 0);
            }

            cellBgPaint = new Paint();
            cellBgPaint.setAntiAlias(true);
            cellBgPaint.setStyle(Paint.Style.FILL);
            cellBgPaint.setColor(colorGreen);
        }
    }
}
