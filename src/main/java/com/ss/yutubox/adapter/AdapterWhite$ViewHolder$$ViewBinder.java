/*
 * Binds a row's address text view, with a cast, and its divider view, kept as a plain View, to the
 * holder by id; unbind sets both fields to null.
 */
package com.ss.yutubox.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class AdapterWhite$ViewHolder$$ViewBinder<T extends AdapterWhite.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_white_mac, "field 'tvMac'");
        target.tvMac = finder.castView(view, R.id.tv_item_white_mac, "field 'tvMac'");
        view = finder.findRequiredView(source, R.id.line_item, "field 'line'");
        target.line = view;
    }

    @Override public void unbind(T target) {
        target.tvMac = null;
        target.line = null;
    }
}
