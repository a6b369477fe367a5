/*
 * Wires the login screen's views and click handlers when ButterKnife binds it, and clears the
 * fields on unbind. Nine fields receive views: the register panel, two check boxes, the agreement
 * text and five ViewEditLogin inputs for login and registration. Eight views get
 * DebouncingOnClickListener handlers that call the matching target methods. Every lookup uses
 * findRequiredView, so bind fails if the layout lacks any of these ids.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ViewEditLogin;

public class ActivityLogin$$ViewBinder<T extends ActivityLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_entrance_register, "field 'layoutRegister'");
    // layoutRegister is declared as a plain View, so it is assigned without a cast.
    target.layoutRegister = view;
    view = finder.findRequiredView(source, R.id.checkbox_agree_protocol, "field 'checkLoginAgreement'");
    target.checkLoginAgreement = finder.castView(view, R.id.checkbox_agree_protocol, "field 'checkLoginAgreement'");
    view = finder.findRequiredView(source, R.id.checkbox_login_remember_pwd, "field 'checkLoginRememberPwd'");
    target.checkLoginRememberPwd = finder.castView(view, R.id.checkbox_login_remember_pwd, "field 'checkLoginRememberPwd'");
    // A single lookup serves both the tvAgreement field and the lookAgreement handler, and the
    // description names both for error messages.
    view = finder.findRequiredView(source, R.id.tv_login_agreement, "field 'tvAgreement' and method 'lookAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_login_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_login_phone, "field 'editLoginPhone'");
    target.editLoginPhone = finder.castView(view, R.id.edit_login_phone, "field 'editLoginPhone'");
    view = finder.findRequiredView(source, R.id.edit_login_pass, "field 'editLoginPass'");
    target.editLoginPass = finder.castView(view, R.id.edit_login_pass, "field 'editLoginPass'");
    view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'editRegPhone'");
    target.editRegPhone = finder.castView(view, R.id.edit_register_phone, "field 'editRegPhone'");
    view = finder.findRequiredView(source, R.id.edit_register_code, "field 'editRegCode'");
    target.editRegCode = finder.castView(view, R.id.edit_register_code, "field 'editRegCode'");
    view = finder.findRequiredView(source, R.id.edit_register_pass, "field 'editRegPass'");
    target.editRegPass = finder.castView(view, R.id.edit_register_pass, "field 'editRegPass'");
    // The target's onClickBlank does nothing, but setting a listener still makes this view
    // clickable, so taps on it are consumed here.
    view = finder.findRequiredView(source, R.id.btn_blank, "method 'onClickBlank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBlank();
      }
    });
    // A tap anywhere on the remember-password row reaches performRemember, which toggles the check
    // box.
    view = finder.findRequiredView(source, R.id.layout_login_remember_pwd, "method 'performRemember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performRemember();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_forget_pwd, "method 'resetPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPass();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'registerPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // registerPhone is the only handler that receives the clicked view.
        target.registerPhone(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_entrance_layout_register, "method 'showLayoutReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLayoutReg();
      }
    });
    // This handler and showLayoutReg switch the register panel between hidden and shown.
    view = finder.findRequiredView(source, R.id.btn_entrance_layout_login, "method 'hideLayoutReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideLayoutReg();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  /**
   * Only the nine fields are set to null. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.layoutRegister = null;
    target.checkLoginAgreement = null;
    target.checkLoginRememberPwd = null;
    target.tvAgreement = null;
    target.editLoginPhone = null;
    target.editLoginPass = null;
    target.editRegPhone = null;
    target.editRegCode = null;
    target.editRegPass = null;
  }
}
