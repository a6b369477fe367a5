/*
 * Binds DialogUnbind by attaching debounced click listeners to its cancel and confirm buttons,
 * which call onClickCancel and onClickConfirm. findRequiredView fails if either id is missing from
 * the layout.
 */
package com.ss.yutubox.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class DialogUnbind$$ViewBinder<T extends DialogUnbind> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_dialog_cancel, "method 'onClickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dialog_confirm, "method 'onClickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickConfirm(v);
      }
    });
  }

  /**
   * Nothing to clear, because the dialog keeps no bound view fields.
   */
  @Override public void unbind(T target) {
  }
}
