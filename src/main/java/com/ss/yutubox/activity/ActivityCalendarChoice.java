/*
 * Lets the user pick a day from a month calendar and returns it to the caller as the "date" extra
 * with RESULT_OK. The label above the calendar mirrors the month the CalendarView shows and is
 * rewritten after every month switch.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.ui.CalendarView;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;

/**
 * 日期选择
 */
public class ActivityCalendarChoice extends ActivityBase {

    @Bind(R.id.tv_his_date)
    TextView tvDate;

    //月份控件
    @Bind(R.id.calendar)
    CalendarView calendarView;
    @Override
    protected int getResourcesId() {
        return R.layout.activity_calendar_choice;
    }

    @Override
    protected void init() {
        showBackLayout();
        //日历中日期的点击事件监听
        calendarView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(String date) {
                Logger.d("date = "+date);
                Intent intent = new Intent();
                intent.putExtra("date",date);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        setAppTitle("日期");
        tvDate.setText(calendarView.getCurYearAndMonth());
    }
    //切换到上个月
    @OnClick(R.id.btn_his_left)
    void onClickLeft(View view){
        calendarView.clickLeftMonth();
        // tvDate is set only in initData and in these two handlers, so the label would fall behind
        // the calendar if this refresh were skipped.
        tvDate.setText(calendarView.getCurYearAndMonth());
    }

    //切换到下个月
    @OnClick(R.id.btn_his_right)
    void onClickRight(View view){
        calendarView.clickRightMonth();
        tvDate.setText(calendarView.getCurYearAndMonth());
    }
}
