/*
 * Wires the box property screen's views to ActivityBoxProperty: each view is looked up by id in
 * source, cast where the field has a narrower type, and stored straight into the activity's
 * package-private fields. The three location items and the whitelist button get debounced click
 * listeners that call back into the activity. The unbind button is only stored, because the
 * activity attaches its own listener to it. unbind clears the stored fields but leaves the
 * listeners on the views.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ItemListBoxPropertyLocation;

public class ActivityBoxProperty$$ViewBinder<T extends ActivityBoxProperty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from the
    // layout, so every id used below must exist in activity_box_property.
    view = finder.findRequiredView(source, R.id.tv_item_box_property_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_box_property_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.location_view_item_box_property_1, "field 'item1' and method 'onClickItem1'");
    target.item1 = finder.castView(view, R.id.location_view_item_box_property_1, "field 'item1'");
    // Clicks go through DebouncingOnClickListener, which drops rapid repeats before calling
    // onClickItem1 and so limits duplicate position requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickItem1(v);
      }
    });
    view = finder.findRequiredView(source, R.id.location_view_item_box_property_2, "field 'item2' and method 'onClickItem2'");
    target.item2 = finder.castView(view, R.id.location_view_item_box_property_2, "field 'item2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickItem2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.location_view_item_box_property_3, "field 'item3' and method 'onClickItem3'");
    target.item3 = finder.castView(view, R.id.location_view_item_box_property_3, "field 'item3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickItem3(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_box_property_unbind, "field 'btnUnbind'");
    target.btnUnbind = view;
    view = finder.findRequiredView(source, R.id.tv_item_box_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_item_box_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.layout_version, "field 'layoutVersion'");
    target.layoutVersion = view;
    view = finder.findRequiredView(source, R.id.line_version, "field 'lineVersion'");
    target.lineVersion = view;
    // The whitelist button has no field, so only its click handler is attached and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_box_property_white, "method 'addWhite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.addWhite();
      }
    });
  }

  /**
   * Nulls each bound field so the activity stops holding its views; the listeners attached in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.btnUnbind = null;
    target.tvVersion = null;
    target.layoutVersion = null;
    target.lineVersion = null;
  }
}
