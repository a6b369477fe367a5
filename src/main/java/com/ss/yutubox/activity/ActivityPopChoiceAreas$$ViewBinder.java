/*
 * Connects ActivityPopChoiceAreas to its layout: bind looks up the cancel and confirm buttons,
 * stored as plain views, and the province, city and area wheels, cast to WheelView. It assigns all
 * five to the target's fields. No listeners are attached here, because the activity sets its own
 * button listeners. unbind clears all five references.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetro.commonres.ui.pickerview.lib.WheelView;
import com.ss.yutubox.R;

public class ActivityPopChoiceAreas$$ViewBinder<T extends com.ss.yutubox.activity.ActivityPopChoiceAreas> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = view;
        view = finder.findRequiredView(source, R.id.wheel_province, "field 'wheelProvince'");
        // castView fails if the view found under this id is not a WheelView.
        target.wheelProvince = finder.<WheelView>castView(view, R.id.wheel_province, "field 'wheelProvince'");
        view = finder.findRequiredView(source, R.id.wheel_city, "field 'wheelCity'");
        target.wheelCity = finder.<WheelView>castView(view, R.id.wheel_city, "field 'wheelCity'");
        view = finder.findRequiredView(source, R.id.wheel_area, "field 'wheelArea'");
        target.wheelArea = finder.<WheelView>castView(view, R.id.wheel_area, "field 'wheelArea'");
    }

    @Override public void unbind(T target) {
        target.btnCancel = null;
        target.btnConfirm = null;
        target.wheelProvince = null;
        target.wheelCity = null;
        target.wheelArea = null;
    }
}
