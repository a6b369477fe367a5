/*
 * Binds the three views of a member row to a ViewHolder. bind looks up each id in the source and
 * casts it to the field's type, and the field name is passed along for the message if a view is
 * missing. unbind clears the same fields so the holder drops its view references.
 */
package com.ss.yutubox.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class AdapterListMember$ViewHolder$$ViewBinder<T extends AdapterListMember.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_member_shop_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_item_member_shop_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_item_member_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_item_member_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.iv_item_role, "field 'ivRole'");
        target.ivRole = finder.castView(view, R.id.iv_item_role, "field 'ivRole'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvPhone = null;
        target.ivRole = null;
    }
}
