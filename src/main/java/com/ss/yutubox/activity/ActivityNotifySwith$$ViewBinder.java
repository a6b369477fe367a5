/*
 * Connects ActivityNotifySwith to its layout: bind stores the notification toggle image in the
 * target's checkBox field. It also sends that image's clicks, with rapid repeats suppressed, to
 * clickCheck along with the clicked view. unbind clears the field.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityNotifySwith$$ViewBinder<T extends com.ss.yutubox.activity.ActivityNotifySwith> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler, so the description names both.
        view = finder.findRequiredView(source, R.id.cb_notify, "field 'checkBox' and method 'clickCheck'");
        target.checkBox = finder.<ImageView>castView(view, R.id.cb_notify, "field 'checkBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickCheck(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.checkBox = null;
    }
}
