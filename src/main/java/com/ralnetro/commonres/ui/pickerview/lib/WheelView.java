package com.ralnetro.commonres.ui.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.ralnetro.commonres.ui.pickerview.WheelViewItemInterface;
import com.ralnetro.commonres.ui.pickerview.adapter.ArrayWheelAdapter;
import com.ralnetro.commonres.ui.pickerview.listener.OnItemSelectedListener;

import unnamed.R;

/**
 * 滚轮选择控件：中间一行为选中项，手指拖动或甩动滚动，停稳后回调选中位置
 */
public class WheelView extends View {

    /**
     * Default height in rows, used only when the parent does not fix the height.
     */
    private static final int VISIBLE_ITEMS = 5; // 默认显示的行数

    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private int currentItem;
    private int totalScrollY; // 滚动距离，等于 currentItem * itemHeight 时选中项居中
    private int itemHeight;
    private Paint paintOuter;
    private Paint paintCenter;
    private Paint paintLine;
    /**
     * Runs both the fling and the snap to the nearest row.
     */
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = getResources().getDimension(R.dimen.text_size_standard);
        paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuter.setTextSize(textSize);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(getResources().getColor(R.color.text_color_black_light));
        paintCenter = new Paint(paintOuter);
        paintCenter.setColor(getResources().getColor(R.color.text_color_black_primary));
        paintLine = new Paint();
        paintLine.setColor(getResources().getColor(R.color.text_color_black_light));
        paintLine.setStrokeWidth(getResources().getDimension(R.dimen.gl_2px));
        // Row height is twice the text size: 16px text gives 32px rows and a default height of
        // 160px.
        itemHeight = (int) (textSize * 2);

        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCyclic(boolean cyclic) {
        // Only redraws; the current scroll position is kept as it is.
        isLoop = cyclic;
        invalidate();
    }

    /**
     * 换数据后从第一项开始，不回调
     */
    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // Returns to the first row without calling the listener.
        setCurrentItem(0);
    }

    /**
     * 直接定位，不回调
     */
    public void setCurrentItem(int currentItem) {
        // Stops a running fling or pending snap so it cannot overwrite the new position or fire a
        // callback afterwards.
        scroller.forceFinished(true);
        removeCallbacks(scrollRunnable);
        this.currentItem = currentItem;
        // Row 3 with 32px rows gives 96, which puts row 3 in the center.
        totalScrollY = currentItem * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    // 第 index 行的文字，循环时取模，越界为 null
    private String getText(int index) {
        int count = getCount();
        if (count == 0) {
            return null;
        }
        if (isLoop) {
            // The double modulo keeps negative indexes in range: -1 with 5 items gives 4.
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = adapter.getItem(index);
        if (item instanceof WheelViewItemInterface) {
            return ((WheelViewItemInterface) item).getText();
        }
        return String.valueOf(item);
    }

    private int getMinScrollY() {
        // Half the int range leaves room for totalScrollY + dy and the fling bounds without
        // overflowing.
        return isLoop ? Integer.MIN_VALUE / 2 : 0;
    }

    private int getMaxScrollY() {
        // When not cyclic, the last row is centered at (count - 1) * itemHeight; with no items the
        // range collapses to 0.
        return isLoop ? Integer.MAX_VALUE / 2 : Math.max(0, (getCount() - 1) * itemHeight);
    }

    private void moveBy(int dy) {
        // Drag and fling share the same bounds.
        totalScrollY = Math.max(getMinScrollY(), Math.min(getMaxScrollY(), totalScrollY + dy));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is itemHeight * VISIBLE_ITEMS unless the height spec forces another value.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paintLine);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paintLine);

        // Rows whose centers fall within half the view height of the middle: with height 160, rows
        // 32 and scroll 64, that is rows -1 to 5.
        int first = (int) Math.floor((totalScrollY - centerY) / itemHeight);
        int last = (int) Math.ceil((totalScrollY + centerY) / itemHeight);
        for (int i = first; i <= last; i++) {
            String text = getText(i);
            if (text == null) {
                continue;
            }
            // Moves up as totalScrollY grows; the row with i * itemHeight == totalScrollY sits at
            // centerY.
            float y = centerY + i * itemHeight - totalScrollY; // 该行中心
            // Only the row within half a row of the middle gets the center color.
            Paint paint = Math.abs(y - centerY) < half ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so this shifts the baseline until the text is vertically
            // centered on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // Obtained lazily and recycled on up or cancel, so a new gesture starts with an empty
            // tracker.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollRunnable);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls toward later rows.
                int dy = (int) (lastY - event.getY());
                moveBy(dy);
                // Subtracts only the whole pixels moved, so the fraction carries into the next
                // move.
                lastY -= dy;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Negated because scrolling forward follows an upward finger, which has
                    // negative Y velocity.
                    scroller.fling(0, totalScrollY, 0, -velocity, 0, 0, getMinScrollY(), getMaxScrollY());
                }
                // The snap runs after every release, with or without a fling.
                postOnAnimation(scrollRunnable);
                break;
        }
        return true;
    }

    // 甩动 -> 对齐到最近一行 -> 停稳后回调
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps the fling or snap one frame at a time until the scroller finishes.
            if (scroller.computeScrollOffset()) {
                totalScrollY = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
                return;
            }
            // Nearest row boundary: 70 with 32px rows rounds to 2, giving a target of 64.
            int target = Math.round((float) totalScrollY / itemHeight) * itemHeight;
            if (target != totalScrollY) {
                scroller.startScroll(0, totalScrollY, 0, target - totalScrollY);
                postOnAnimation(this);
                return;
            }
            int count = getCount();
            if (count == 0) {
                return;
            }
            // Exact division, since the snap above leaves totalScrollY on a multiple of
            // itemHeight.
            int index = totalScrollY / itemHeight;
            if (isLoop) {
                index = (index % count + count) % count;
                // Pulls the scroll back into one cycle so it does not drift toward the bounds; the
                // same text is shown, so no redraw is needed.
                totalScrollY = index * itemHeight;
            }
            // Fires only on change; setCurrentItem also updates currentItem, so positioning by
            // code never calls back.
            if (index != currentItem) {
                currentItem = index;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index);
                }
            }
        }
    };
}
