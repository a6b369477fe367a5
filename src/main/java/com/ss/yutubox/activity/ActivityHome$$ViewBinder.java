/*
 * Binds the home layout's no-box panel, line chart, back icon and drawer onto an ActivityHome for
 * ButterKnife. It also forwards clicks on the menu background, the shop QR button and the add-box
 * button to clickMenu, ScanShopQrCode and addBox, each through a debounced listener. unbind nulls
 * the four view fields; the listeners remain on the views.
 */
package com.ss.yutubox.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ChartLineView;

public class ActivityHome$$ViewBinder<T extends ActivityHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_home_no_box, "field 'layoutNoBox'");
    // layoutNoBox is declared as a plain View, so the found view is stored directly with no cast.
    target.layoutNoBox = view;
    view = finder.findRequiredView(source, R.id.line_chart_view, "field 'chartLineView'");
    target.chartLineView = finder.castView(view, R.id.line_chart_view, "field 'chartLineView'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.back_iv, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    // Each clickable id is required, so a layout without it fails at bind time. The listener wraps
    // the call so that repeated quick taps reach the activity once.
    view = finder.findRequiredView(source, R.id.background_menu, "method 'clickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMenu(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_home_shop_qrcode, "method 'ScanShopQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ScanShopQrCode(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_box, "method 'addBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addBox(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutNoBox = null;
    target.chartLineView = null;
    target.ivBack = null;
    target.drawerLayout = null;
  }
}
