/*
 * Connects the views of a layout to the fields of a ShopUtil and clears them again. bind looks up
 * six views by id in the given source, casting the two weather text views and the drawer to their
 * field types, and unbind sets the same six fields back to null.
 */
package com.ss.yutubox.utils;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class ShopUtil$$ViewBinder<T extends ShopUtil> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id stops binding with an error that names the field
   * instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_home_no_shop, "field 'layoutNoStore'");
    target.layoutNoStore = view;
    view = finder.findRequiredView(source, R.id.layout_home_no_box, "field 'layoutNoBox'");
    target.layoutNoBox = view;
    view = finder.findRequiredView(source, R.id.tv_home_weather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tv_home_weather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tv_home_temp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tv_home_temp, "field 'tvTemp'");
    view = finder.findRequiredView(source, R.id.layout_home_data, "field 'layoutData'");
    target.layoutData = view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override public void unbind(T target) {
    target.layoutNoStore = null;
    target.layoutNoBox = null;
    target.tvWeather = null;
    target.tvTemp = null;
    target.layoutData = null;
    target.drawerLayout = null;
  }
}
