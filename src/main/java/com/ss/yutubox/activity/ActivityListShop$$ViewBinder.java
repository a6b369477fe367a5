/*
 * Binds ActivityListShop's views and click handlers to the layout found in source. bind looks up
 * twelve field views, casting the typed ones with castView. It then attaches debounced click
 * listeners to five views, each calling one of the activity's handler methods. unbind sets the
 * same twelve fields back to null.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityListShop$$ViewBinder<T extends ActivityListShop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a temporary holder for each view that only gets a click listener and is not stored
    // in a field.
    View view;
    // findRequiredView fails when the id is absent, using the quoted description in its message;
    // plain View fields need no castView.
    target.viewTop = finder.findRequiredView(source, R.id.layout_list_top, "field 'viewTop'");
    // castView casts the found view to the field's declared type, here TextView, so a mismatched
    // layout fails at bind time rather than at first use.
    target.tvTips = finder.castView(finder.findRequiredView(source, R.id.tv_list_tips, "field 'tvTips'"), R.id.tv_list_tips, "field 'tvTips'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_list_num, "field 'tvNum'"), R.id.tv_list_num, "field 'tvNum'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.wheelProvince = finder.castView(finder.findRequiredView(source, R.id.wheel_province, "field 'wheelProvince'"), R.id.wheel_province, "field 'wheelProvince'");
    target.wheelCity = finder.castView(finder.findRequiredView(source, R.id.wheel_city, "field 'wheelCity'"), R.id.wheel_city, "field 'wheelCity'");
    target.wheelArea = finder.castView(finder.findRequiredView(source, R.id.wheel_area, "field 'wheelArea'"), R.id.wheel_area, "field 'wheelArea'");
    target.layoutChoice = finder.findRequiredView(source, R.id.layout_choice_area, "field 'layoutChoice'");
    target.headerSearch = finder.findRequiredView(source, R.id.header_list_search, "field 'headerSearch'");
    target.viewNoResult = finder.findRequiredView(source, R.id.view_search_no_result, "field 'viewNoResult'");
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.next_step_img, "field 'imageView'"), R.id.next_step_img, "field 'imageView'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.btn_search_cancel, "method 'onSearchCancel'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls onSearchCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchCancel();
      }
    });
    // The whole next_setp_layout area, not just the image inside it, opens the search header.
    view = finder.findRequiredView(source, R.id.next_setp_layout, "method 'onClickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_list_choice, "method 'onClickChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChoice();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and keep a reference to
   * target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.viewTop = null;
    target.tvTips = null;
    target.tvNum = null;
    target.recyclerView = null;
    target.wheelProvince = null;
    target.wheelCity = null;
    target.wheelArea = null;
    target.layoutChoice = null;
    target.headerSearch = null;
    target.viewNoResult = null;
    target.imageView = null;
    target.etSearch = null;
  }
}
