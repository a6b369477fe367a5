/*
 * Connects the network-setup screen's layout views to the activity's fields and click handlers,
 * and clears those fields again on unbind. bind looks up each view by id through the finder and
 * casts it where the field is narrower than View. Each handler is wrapped in a debouncing
 * listener, so rapid repeated taps invoke it once. The pop-tips layout and the light-start layout
 * both route their clicks to onClickPopBg.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivitySetNetWiFi$$ViewBinder<T extends ActivitySetNetWiFi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.layout_set_net_fail, "field 'layoutFail'");
    target.layoutFail = view;
    view = finder.findRequiredView(source, R.id.layout_set_net_pop_tips, "field 'layoutPop' and method 'onClickPopBg'");
    target.layoutPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPopBg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_set_net_tips_wait, "field 'viewTipsWait'");
    target.viewTipsWait = view;
    view = finder.findRequiredView(source, R.id.iv_set_net_tips, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_set_net_tips, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_set_net_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_set_net_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.btn_set_net_next, "field 'btnNext' and method 'next'");
    target.btnNext = finder.castView(view, R.id.btn_set_net_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next(p0);
      }
    });
    // The retry button only gets a listener and no field keeps it, which is why unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.btn_set_net_retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.retry(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_set_net_light_start, "method 'onClickPopBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPopBg(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity stops holding the views; the click listeners
   * remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.layoutFail = null;
    target.layoutPop = null;
    target.viewTipsWait = null;
    target.imageView = null;
    target.tvTips = null;
    target.btnNext = null;
  }
}
