/*
 * Wires an ActivityAboutUS to its layout. bind looks up the version text view and two clickable
 * views by resource id, and stores the text view in the target's field. It routes clicks on the
 * feedback button and the logo to the target's handler methods. unbind clears only the stored
 * field.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityAboutUS$$ViewBinder<T extends ActivityAboutUS> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted description
    // appears in that error.
    view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_about_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.btn_about_feedback, "method 'onClickGoFeedback'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickGoFeedback(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_about_logo, "method 'onClickLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickLogo(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to their views; only the field reference is dropped.
    target.tvVersion = null;
  }
}
