/*
 * Connects an ActivityBoxList to its layout. bind stores the recycler view in the target's field
 * and sends debounced clicks on the add-box button and the network-setup button to onClickAddBox
 * and onClickSetNet. unbind nulls the recyclerView field only.
 */
package com.ss.yutubox.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityBoxList$$ViewBinder<T extends ActivityBoxList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks this id, naming the field in the error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_add_box, "method 'onClickAddBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickAddBox(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_set_net, "method 'onClickSetNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickSetNet(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The button listeners stay attached; only the list reference is released.
    target.recyclerView = null;
  }
}
