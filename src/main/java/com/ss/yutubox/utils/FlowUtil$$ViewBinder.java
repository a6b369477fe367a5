/*
 * ButterKnife view binder that lets ButterKnife.bind fill the five view fields of FlowUtil from a
 * view source by resource id, and lets unbind clear them again.
 */
package com.ss.yutubox.utils;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

// Generated code from Butter Knife. Do not modify!
public class FlowUtil$$ViewBinder<T extends com.ss.yutubox.utils.FlowUtil> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, so a missing id makes bind fail instead of leaving
   * the field null; castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_home_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_data_time, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_data_time, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_home_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_home_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.layout_data_category, "field 'layoutCategory'");
    target.layoutCategory = finder.castView(view, R.id.layout_data_category, "field 'layoutCategory'");
    view = finder.findRequiredView(source, R.id.line_chart_view, "field 'chartLineView'");
    target.chartLineView = finder.castView(view, R.id.line_chart_view, "field 'chartLineView'");
  }

  /**
   * Sets every bound field back to null so the target no longer references the views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvTime2 = null;
    target.tvPerson = null;
    target.layoutCategory = null;
    target.chartLineView = null;
  }
}
