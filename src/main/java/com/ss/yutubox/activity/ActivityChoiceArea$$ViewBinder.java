/*
 * Looks up the area label and the two area buttons for ActivityChoiceArea and stores them in its
 * fields. No click handlers are attached here, because the activity registers itself as listener
 * in init. unbind clears all three fields, which is why the activity's location callback checks
 * tvChoiceArea for null.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class ActivityChoiceArea$$ViewBinder<T extends ActivityChoiceArea> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_choice_area, "field 'tvChoiceArea'");
    target.tvChoiceArea = finder.castView(view, R.id.tv_choice_area, "field 'tvChoiceArea'");
    view = finder.findRequiredView(source, R.id.btn_choice_area, "field 'btnChoiceArea'");
    target.btnChoiceArea = view;
    view = finder.findRequiredView(source, R.id.btn_choice_current, "field 'btnChoiceCurrent'");
    target.btnChoiceCurrent = view;
  }

  @Override public void unbind(T target) {
    target.tvChoiceArea = null;
    target.btnChoiceArea = null;
    target.btnChoiceCurrent = null;
  }
}
