/*
 * Connects a DialogCommon to its layout through ButterKnife. bind looks up the title, tips and
 * image views by id and stores them in the dialog's fields, then attaches debounced click handlers
 * that pass the cancel and confirm buttons to the dialog's methods. unbind clears the three view
 * fields.
 */
package com.ss.yutubox.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class DialogCommon$$ViewBinder<T extends DialogCommon> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, so every
    // id used here must exist in dialog_common.
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_dialog_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.iv_dialog_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_dialog_image, "field 'imageView'");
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
   * Only the fields are cleared; the click listeners set in bind stay on the buttons.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTips = null;
    target.imageView = null;
  }
}
