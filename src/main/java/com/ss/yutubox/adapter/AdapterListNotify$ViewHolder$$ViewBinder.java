/*
 * Binds a notification row's time and detail text views and its entry button, each found by id
 * with a required-view check. The button is stored as a plain View without a cast, and unbind sets
 * all three fields back to null.
 */
package com.ss.yutubox.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class AdapterListNotify$ViewHolder$$ViewBinder<T extends AdapterListNotify.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_offline_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_item_offline_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_item_offline_detail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tv_item_offline_detail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.btn_notify_into, "field 'btnInto'");
        target.btnInto = view;
    }

    @Override public void unbind(T target) {
        target.tvTime = null;
        target.tvDetail = null;
        target.btnInto = null;
    }
}
