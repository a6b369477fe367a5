/*
 * Binds the QR-code button of an ActivityAddShop so that a debounced click calls ScanShopQrCode on
 * the target.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityAddShop$$ViewBinder<T extends ActivityAddShop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks this button.
    view = finder.findRequiredView(source, R.id.btn_home_shop_qrcode, "method 'ScanShopQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ScanShopQrCode(v);
      }
    });
  }

  /**
   * No fields were stored by bind, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
