/*
 * Wires the set-network screen's views to ActivityChoiceSetNet. bind looks up three fields by id
 * and attaches debounced click handlers to the SSID, Wi-Fi and light buttons, and unbind clears
 * the fields again.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivityChoiceSetNet$$ViewBinder<T extends ActivityChoiceSetNet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // here must exist in it.
    view = finder.findRequiredView(source, R.id.checkbox_set_net_pass, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox_set_net_pass, "field 'checkBox'");
    // The SSID view is both stored in tvSsid and given a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_set_net_ssid, "field 'tvSsid' and method 'choiceSsid'");
    target.tvSsid = finder.castView(view, R.id.btn_set_net_ssid, "field 'tvSsid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.choiceSsid(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_set_net_pass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.et_set_net_pass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.btn_set_net_wifi, "method 'gotoWiFi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoWiFi(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_set_net_light, "method 'gotoLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoLight(v);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.checkBox = null;
    target.tvSsid = null;
    target.etPass = null;
  }
}
