/*
 * Binds the three service text views of ActivityServiceTime and sends taps on the call button to
 * onClickPhone with the clicked view. unbind clears the three fields.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityServiceTime$$ViewBinder<T extends com.ss.yutubox.activity.ActivityServiceTime> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_end, "field 'tvEnd'");
    // castView checks the found view against the field's type and fails on a mismatch.
    target.tvEnd = finder.castView(view, R.id.tv_service_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_service_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_service_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_service_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_service_phone, "field 'tvPhone'");
    // The call button is not kept in a field. It only gets a debouncing listener, which ignores a
    // click that comes right after another.
    view = finder.findRequiredView(source, R.id.btn_service_phone, "method 'onClickPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvEnd = null;
    target.tvStart = null;
    target.tvPhone = null;
  }
}
