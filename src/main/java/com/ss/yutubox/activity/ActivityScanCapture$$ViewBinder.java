/*
 * Connects the album entry at next_setp_layout to ActivityScanCapture.ScanShopQrCodeFromLocal and
 * passes the clicked view. No fields are stored, so unbind has nothing to clear.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityScanCapture$$ViewBinder<T extends com.ss.yutubox.activity.ActivityScanCapture> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails at once if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.next_setp_layout, "method 'ScanShopQrCodeFromLocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ScanShopQrCodeFromLocal(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
