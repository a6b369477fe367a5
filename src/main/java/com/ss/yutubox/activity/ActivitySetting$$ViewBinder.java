/*
 * Links the settings layout to ActivitySetting. Two views are stored in fields, and five menu
 * items get debounced click listeners that call the matching activity method. The logout button is
 * only stored here; its click goes to the activity's own onClick, registered in init. unbind
 * clears just the two stored fields.
 */
package com.ss.yutubox.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;

public class ActivitySetting$$ViewBinder<T extends ActivitySetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnLogout gets no listener here, because ActivitySetting.init registers the activity itself
    // as its click listener.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = view;
    view = finder.findRequiredView(source, R.id.layout_setting_service_time, "field 'layoutService'");
    target.layoutService = view;
    // Menu items are located only to attach listeners and are never stored, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.item_setting_modify_pwd, "method 'modifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyPwd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_notify, "method 'notifySwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.notifySwitch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_update, "method 'checkUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkUpdate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_service_time, "method 'serviceTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.serviceTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_setting_about, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnLogout = null;
    target.layoutService = null;
  }
}
