/*
 * Connects ActivityCreateStore to its layout. bind fetches nine views by id into the activity's
 * fields, including the area-picker panel and its three wheels, and routes five buttons through
 * debounced click listeners to the cancel, confirm, area-toggle, relocate and submit handlers.
 * unbind nulls the nine fields afterwards.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralnetro.commonres.ui.pickerview.lib.WheelView;
import com.ss.yutubox.R;

public class ActivityCreateStore$$ViewBinder<T extends ActivityCreateStore> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description if the layout lacks that id, so layout and
    // binder must stay in step.
    view = finder.findRequiredView(source, R.id.tv_create_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_create_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.et_create_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_create_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.tv_create_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_create_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_create_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_create_area, "field 'tvArea'");
    // layoutChoice is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.layout_choice_area, "field 'layoutChoice'");
    target.layoutChoice = view;
    view = finder.findRequiredView(source, R.id.et_create_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_create_address, "field 'etAddress'");
    // castView fails with the description if the found view is not a WheelView.
    view = finder.findRequiredView(source, R.id.wheel_province, "field 'wheelProvince'");
    target.wheelProvince = finder.castView(view, R.id.wheel_province, "field 'wheelProvince'");
    view = finder.findRequiredView(source, R.id.wheel_city, "field 'wheelCity'");
    target.wheelCity = finder.castView(view, R.id.wheel_city, "field 'wheelCity'");
    view = finder.findRequiredView(source, R.id.wheel_area, "field 'wheelArea'");
    target.wheelArea = finder.castView(view, R.id.wheel_area, "field 'wheelArea'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancel();
      }
    });
    // Confirm copies the wheels' current selection into the area text.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create_area, "method 'onClickChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickChoice();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create_area_local, "method 'onClickLocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickLocal();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create_submit, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Only onSubmit receives the clicked view; the other handlers take no arguments.
        target.onSubmit(v);
      }
    });
  }

  /**
   * Click listeners are left in place; only the bound fields are released.
   */
  @Override public void unbind(T target) {
    target.tvBrand = null;
    target.etShopName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.layoutChoice = null;
    target.etAddress = null;
    target.wheelProvince = null;
    target.wheelCity = null;
    target.wheelArea = null;
  }
}
