/*
 * Connects ActivityDataSubmit's five view fields to the views with matching ids in the given
 * source, and clears them again on unbind. The two buttons stay plain View references, while the
 * date label and both input fields are cast to their declared types through the finder.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class ActivityDataSubmit$$ViewBinder<T extends com.ss.yutubox.activity.ActivityDataSubmit> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when the id is absent, so
        // every binding here requires the layout to declare that view.
        view = finder.findRequiredView(source, R.id.btn_sales_date, "field 'btnDate'");
        target.btnDate = view;
        view = finder.findRequiredView(source, R.id.btn_sales_submit, "field 'btnSubmit'");
        target.btnSubmit = view;
        view = finder.findRequiredView(source, R.id.tv_sales_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_sales_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.et_sales_person, "field 'etPerson'");
        target.etPerson = finder.castView(view, R.id.et_sales_person, "field 'etPerson'");
        view = finder.findRequiredView(source, R.id.et_sales_gold, "field 'etGold'");
        target.etGold = finder.castView(view, R.id.et_sales_gold, "field 'etGold'");
    }

    @Override public void unbind(T target) {
        // Nulls each reference set in bind so the activity keeps no views after unbinding.
        target.btnDate = null;
        target.btnSubmit = null;
        target.tvDate = null;
        target.etPerson = null;
        target.etGold = null;
    }
}
