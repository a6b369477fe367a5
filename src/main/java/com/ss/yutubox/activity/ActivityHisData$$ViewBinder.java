/*
 * Wires the history-data screen's views into an ActivityHisData instance for ButterKnife. bind
 * looks up each required view by resource id in the source, casts it to the field's declared type
 * and stores it on the target. It then attaches debounced click listeners that forward the left
 * and right buttons to onClickLeft and onClickRight. unbind nulls every view field that bind set,
 * so the target no longer holds view references; the listeners stay on the views themselves.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.chartview.ChartLineHisView;

public class ActivityHisData$$ViewBinder<T extends ActivityHisData> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted description is used only in the error
    // ButterKnife raises when a required id is missing from the layout or the view cannot be cast
    // to the field's type, so a wrong id fails at bind time rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.layout_data_category, "field 'layoutCategory'");
    target.layoutCategory = finder.castView(view, R.id.layout_data_category, "field 'layoutCategory'");
    view = finder.findRequiredView(source, R.id.radio_group_his, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group_his, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.chart_line_his, "field 'chartLineView'");
    target.chartLineView = finder.castView(view, R.id.chart_line_his, "field 'chartLineView'");
    view = finder.findRequiredView(source, R.id.tv_his_select_unit, "field 'tvSelectUnit'");
    target.tvSelectUnit = finder.castView(view, R.id.tv_his_select_unit, "field 'tvSelectUnit'");
    view = finder.findRequiredView(source, R.id.tv_his_select_people, "field 'tvSelectPeople'");
    target.tvSelectPeople = finder.castView(view, R.id.tv_his_select_people, "field 'tvSelectPeople'");
    view = finder.findRequiredView(source, R.id.tv_his_select_gold, "field 'tvSelectGold'");
    target.tvSelectGold = finder.castView(view, R.id.tv_his_select_gold, "field 'tvSelectGold'");
    view = finder.findRequiredView(source, R.id.tv_his_select_num, "field 'tvSelectNum'");
    target.tvSelectNum = finder.castView(view, R.id.tv_his_select_num, "field 'tvSelectNum'");
    view = finder.findRequiredView(source, R.id.tv_his_total_people, "field 'tvTotalPeople'");
    target.tvTotalPeople = finder.castView(view, R.id.tv_his_total_people, "field 'tvTotalPeople'");
    view = finder.findRequiredView(source, R.id.tv_his_total_gold, "field 'tvTotalGold'");
    target.tvTotalGold = finder.castView(view, R.id.tv_his_total_gold, "field 'tvTotalGold'");
    view = finder.findRequiredView(source, R.id.tv_his_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tv_his_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_his_weather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tv_his_weather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tv_his_temp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tv_his_temp, "field 'tvTemp'");
    view = finder.findRequiredView(source, R.id.tv_his_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_his_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_his_near, "field 'tvNear'");
    target.tvNear = finder.castView(view, R.id.tv_his_near, "field 'tvNear'");
    view = finder.findRequiredView(source, R.id.tv_his_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.tv_his_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.tv_his_far, "field 'tvFar'");
    target.tvFar = finder.castView(view, R.id.tv_his_far, "field 'tvFar'");
    // The two buttons are looked up only to attach listeners, so no target field keeps them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_his_left, "method 'onClickLeft'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // just handled, so a rapid double tap calls onClickLeft once instead of paging twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLeft(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_his_right, "method 'onClickRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRight(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same 16 fields bind assigned, in the same order; a field added to bind must also
    // be nulled here, or the target keeps a reference to the old view tree.
    target.layoutCategory = null;
    target.radioGroup = null;
    target.chartLineView = null;
    target.tvSelectUnit = null;
    target.tvSelectPeople = null;
    target.tvSelectGold = null;
    target.tvSelectNum = null;
    target.tvTotalPeople = null;
    target.tvTotalGold = null;
    target.tvTotalNum = null;
    target.tvWeather = null;
    target.tvTemp = null;
    target.tvDate = null;
    target.tvNear = null;
    target.tvMiddle = null;
    target.tvFar = null;
  }
}
