/*
 * Connects ActivityModifyPwd to its layout: bind finds the old- and new-password inputs by id,
 * casts them to ViewEditReset and stores them in the target's fields, then sends clicks on the
 * modify button to the target's modify method through a listener that suppresses rapid repeat
 * clicks. unbind drops the two field references.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ViewEditReset;

public class ActivityModifyPwd$$ViewBinder<T extends com.ss.yutubox.activity.ActivityModifyPwd> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source view tree, and the quoted
        // description appears in its error message.
        view = finder.findRequiredView(source, R.id.edit_modify_pass_old, "field 'editOld'");
        target.editOld = finder.<ViewEditReset>castView(view, R.id.edit_modify_pass_old, "field 'editOld'");
        view = finder.findRequiredView(source, R.id.edit_modify_pass_new, "field 'editNew'");
        target.editNew = finder.<ViewEditReset>castView(view, R.id.edit_modify_pass_new, "field 'editNew'");
        view = finder.findRequiredView(source, R.id.btn_modify_pwd, "method 'modify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.modify();
            }
        });
    }

    @Override public void unbind(T target) {
        target.editOld = null;
        target.editNew = null;
    }
}
