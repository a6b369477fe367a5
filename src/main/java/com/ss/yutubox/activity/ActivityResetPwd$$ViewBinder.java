/*
 * Binds ActivityResetPwd's three input fields from the layout and sends taps on the reset button
 * to onSubmit. bind must run before the activity reads editPhone, editCode or editPass, and unbind
 * sets them back to null.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ViewEditReset;

public class ActivityResetPwd$$ViewBinder<T extends com.ss.yutubox.activity.ActivityResetPwd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is missing from the layout, so every bound view
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edit_reset_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_reset_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_reset_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_reset_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.edit_reset_pass, "field 'editPass'");
    target.editPass = finder.castView(view, R.id.edit_reset_pass, "field 'editPass'");
    view = finder.findRequiredView(source, R.id.btn_reset_pwd, "method 'onSubmit'");
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not call onSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editPhone = null;
    target.editCode = null;
    target.editPass = null;
  }
}
