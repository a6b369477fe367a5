/*
 * Connects the calendar screen's date label and CalendarView to ActivityCalendarChoice. It routes
 * the previous and next month buttons to onClickLeft and onClickRight through debounced listeners.
 * The buttons are looked up only to attach listeners, so unbind has just the two fields to clear.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralnetro.commonres.ui.CalendarView;
import com.ss.yutubox.R;

public class ActivityCalendarChoice$$ViewBinder<T extends ActivityCalendarChoice> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_his_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_his_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendar, "field 'calendarView'");
    // This is a required lookup: a layout without btn_his_left makes bind throw rather than skip
    // the listener.
    view = finder.findRequiredView(source, R.id.btn_his_left, "method 'onClickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickLeft(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_his_right, "method 'onClickRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickRight(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.calendarView = null;
  }
}
