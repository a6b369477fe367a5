/*
 * Connects ActivityPopShopQrCode to its layout: bind stores the QR image and the shop and brand
 * text views in the target's fields. It routes clicks on the background view to onClickBg and
 * clicks on the content view to onClickContent. Both go through listeners that suppress rapid
 * repeats and pass the clicked view. unbind clears only the three field references.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityPopShopQrCode$$ViewBinder<T extends com.ss.yutubox.activity.ActivityPopShopQrCode> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_shop_qrcode, "field 'ivQrCode'");
        target.ivQrCode = finder.<ImageView>castView(view, R.id.iv_shop_qrcode, "field 'ivQrCode'");
        view = finder.findRequiredView(source, R.id.tv_pop_shop, "field 'tvShop'");
        target.tvShop = finder.<TextView>castView(view, R.id.tv_pop_shop, "field 'tvShop'");
        view = finder.findRequiredView(source, R.id.tv_pop_brand, "field 'tvBrand'");
        target.tvBrand = finder.<TextView>castView(view, R.id.tv_pop_brand, "field 'tvBrand'");
        // The background and content views are looked up only to attach listeners, so neither has
        // a field on the target.
        view = finder.findRequiredView(source, R.id.bg_shop_qrcode, "method 'onClickBg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClickBg(v);
            }
        });
        view = finder.findRequiredView(source, R.id.content_shop_qrcode, "method 'onClickContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClickContent(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.ivQrCode = null;
        target.tvShop = null;
        target.tvBrand = null;
    }
}
