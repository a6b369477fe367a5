/*
 * Links the four view fields of a FigureModuleBase to the views in its inflated layout and clears
 * them again. ButterKnife.bind in the base constructor runs bind.
 */
package com.ss.yutubox.ui.module;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class FigureModuleBase$$ViewBinder<T extends FigureModuleBase> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id must be present in source, or the lookup fails with a message naming the field.
   * layoutTop is kept as a plain View; the other three are cast to their field types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_figure_module, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_figure_module, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_figure_module, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_figure_module, "field 'textView'");
    view = finder.findRequiredView(source, R.id.layout_figure_module_top, "field 'layoutTop'");
    target.layoutTop = view;
    view = finder.findRequiredView(source, R.id.container_figure_module, "field 'container'");
    target.container = finder.castView(view, R.id.container_figure_module, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
    target.layoutTop = null;
    target.container = null;
  }
}
