/*
 * Binds ActivityFeedback's text input and type label to their views and attaches click handlers
 * for the type-choice and submit buttons. Each handler is a DebouncingOnClickListener that
 * forwards the click to onClickChoiceType or onClickFeedback on the activity.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityFeedback$$ViewBinder<T extends com.ss.yutubox.activity.ActivityFeedback> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
        target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
        view = finder.findRequiredView(source, R.id.tv_feedback_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_feedback_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.btn_feedback_choice_type, "method 'onClickChoiceType'");
        // The debouncing listener ignores a click that follows another before it re-enables
        // itself, so a quick double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickChoiceType(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_feedback, "method 'onClickFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickFeedback(view);
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the two fields are cleared; the click listeners stay attached to their views.
        target.etFeedback = null;
        target.tvType = null;
    }
}
