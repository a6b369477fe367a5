/*
 * Connects a DialogList to its layout. bind stores the two option checkboxes in the dialog's
 * fields. It also routes the two option buttons and the cancel and confirm buttons to the matching
 * dialog methods, through debounced click listeners. unbind clears only the checkbox fields.
 */
package com.ss.yutubox.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class DialogList$$ViewBinder<T extends DialogList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from dialog_basic_list1 makes binding fail with
    // the quoted field or method description; castView then casts the view to the CheckBox field
    // type.
    view = finder.findRequiredView(source, R.id.cb_dialog_item_tran, "field 'checkBoxTran'");
    target.checkBoxTran = finder.castView(view, R.id.cb_dialog_item_tran, "field 'checkBoxTran'");
    view = finder.findRequiredView(source, R.id.cb_dialog_item_delete, "field 'checkBoxDelete'");
    target.checkBoxDelete = finder.castView(view, R.id.cb_dialog_item_delete, "field 'checkBoxDelete'");
    view = finder.findRequiredView(source, R.id.btn_dialog_item_tran, "method 'onClickTran'");
    // The debouncing listener ignores a click that arrives before it has re-enabled itself, so a
    // fast double tap reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickTran(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dialog_item_delete, "method 'onClickDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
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

  @Override public void unbind(T target) {
    target.checkBoxTran = null;
    target.checkBoxDelete = null;
  }
}
