/*
 * Connects the shop-details layout to ActivityShopInfo. Six text views and two plain views are
 * found by id and stored, and the unbind and QR-code buttons also get debounced click listeners.
 * TextView fields go through castView, so a view of the wrong type in the layout fails during
 * binding rather than later. unbind clears all eight fields.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityShopInfo$$ViewBinder<T extends ActivityShopInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_shop_info_unbind, "field 'btnUnbind' and method 'onClickUnbind'");
    target.btnUnbind = finder.castView(view, R.id.btn_shop_info_unbind, "field 'btnUnbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUnbind(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_info_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_shop_info_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_shop_info_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_shop_info_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_shop_info_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_shop_info_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_shop_info_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop_info_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_info_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_shop_info_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.line_shop_info_qrcode, "field 'lineQrCode'");
    target.lineQrCode = view;
    // btnQrCode stays a plain View because the activity only hides it or reacts to its clicks.
    view = finder.findRequiredView(source, R.id.btn_shop_info_qrcode, "field 'btnQrCode' and method 'onClickQrCode'");
    target.btnQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickQrCode(p0);
      }
    });
  }

  /**
   * Every field set in bind is nulled, including the two click targets, whose listeners remain on
   * the views.
   */
  @Override public void unbind(T target) {
    target.btnUnbind = null;
    target.tvArea = null;
    target.tvBrand = null;
    target.tvPhone = null;
    target.tvShop = null;
    target.tvAddress = null;
    target.lineQrCode = null;
    target.btnQrCode = null;
  }
}
