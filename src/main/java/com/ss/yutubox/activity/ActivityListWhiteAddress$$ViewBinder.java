/*
 * Connects the whitelist screen's views to its fields when ButterKnife binds it, and clears them
 * on unbind. The recycler, the MAC input and the divider line are looked up as required views, so
 * bind fails if the layout lacks any of these ids. The scan button is wired to onScan through a
 * debouncing click listener.
 */
package com.ss.yutubox.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityListWhiteAddress$$ViewBinder<T extends ActivityListWhiteAddress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_white_mac, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_white_mac, "field 'editText'");
    view = finder.findRequiredView(source, R.id.line_list_white, "field 'line'");
    target.line = view;
    // The scan button only gets a click handler and no field keeps it, so unbind has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.btn_white_scan, "method 'onScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScan();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.editText = null;
    target.line = null;
  }
}
