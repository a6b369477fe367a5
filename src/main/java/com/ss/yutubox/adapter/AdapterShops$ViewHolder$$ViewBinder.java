/*
 * Binds the shop-name text view of a shop row to the holder by id with a required-view check and a
 * cast, and unbind clears it again.
 */
package com.ss.yutubox.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class AdapterShops$ViewHolder$$ViewBinder<T extends AdapterShops.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_shop_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_item_shop_name, "field 'tvName'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
    }
}
