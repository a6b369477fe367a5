/*
 * Connects an ActivityBigData to its layout. bind stores the category container, the total-people
 * text and the date text in the target's fields. It sends debounced clicks on the left and right
 * buttons to onClickLeft and onClickRight, which step the shown week back or forward. unbind nulls
 * the three fields, while the click listeners stay on their views.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityBigData$$ViewBinder<T extends ActivityBigData> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.layout_data_category, "field 'layoutCategory'");
    target.layoutCategory = finder.castView(view, R.id.layout_data_category, "field 'layoutCategory'");
    view = finder.findRequiredView(source, R.id.tv_his_total_people, "field 'tvTotalPeople'");
    target.tvTotalPeople = finder.castView(view, R.id.tv_his_total_people, "field 'tvTotalPeople'");
    view = finder.findRequiredView(source, R.id.tv_his_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_his_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.btn_his_left, "method 'onClickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickLeft(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_his_right, "method 'onClickRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickRight(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these references means a later call into the activity that touches the views will
    // fail.
    target.layoutCategory = null;
    target.tvTotalPeople = null;
    target.tvDate = null;
  }
}
