/*
 * Sets ActivityListNotify's recyclerView to the recycler_view view found in source, and clears it
 * on unbind. A missing view makes findRequiredView fail, naming the quoted field.
 */
package com.ss.yutubox.activity;

import butterknife.ButterKnife;

import com.ss.yutubox.R;

public class ActivityListNotify$$ViewBinder<T extends ActivityListNotify> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
