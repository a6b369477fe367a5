/*
 * Looks up the progress text view of DialogUpdate by id and stores it in tvProgress, failing if
 * the id is missing; unbind sets the field back to null.
 */
package com.ss.yutubox.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class DialogUpdate$$ViewBinder<T extends DialogUpdate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_dialog_progress, "field 'tvProgress'");
  }

  @Override public void unbind(T target) {
    target.tvProgress = null;
  }
}
