/*
 * Attaches the drawer-menu views found in a source object to a MenuUtil target and routes their
 * clicks to the target's handler methods. bind() looks up each view by resource id through the
 * Finder, casts it into the matching target field where one exists, and for clickable ids installs
 * a DebouncingOnClickListener that forwards to the handler. Some ids only fill a field, some only
 * get a click handler, and several get both from the same looked-up view. unbind() later nulls
 * every field bind() filled. The target's fields and handlers are package-private, so this binder
 * must stay in the same package as MenuUtil.
 */
package com.ss.yutubox.utils;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ss.yutubox.R;
import com.ss.yutubox.ui.ViewItemMenu;

/**
 * The bound T extends MenuUtil, so this binder also serves subclasses of MenuUtil, all of which
 * are assigned through the same fields.
 */
public class MenuUtil$$ViewBinder<T extends MenuUtil> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run top to bottom. If a required view is missing, the lookup throws at that point and
   * fields assigned earlier stay set. MenuUtil.init passes its activity as source, so every id
   * here must exist in that activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names what needs the view and appears in the error when the id
    // is missing.
    view = finder.findRequiredView(source, R.id.tv_menu_box_num, "field 'tvBoxNum'");
    target.tvBoxNum = finder.castView(view, R.id.tv_menu_box_num, "field 'tvBoxNum'");
    view = finder.findRequiredView(source, R.id.tv_menu_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_menu_shop, "field 'tvShop'");
    // One lookup serves both the field and the click wiring, which is why its description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.item_menu_switch_shop, "field 'itemSwitchShop' and method 'gotoSwitchShop'");
    target.itemSwitchShop = finder.castView(view, R.id.item_menu_switch_shop, "field 'itemSwitchShop'");
    // The anonymous listener captures the final target, so a click reaches the same MenuUtil
    // instance that bind() received. The debouncing base class ignores a second click that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoSwitchShop(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_menu_add_shop, "field 'itemAddShop' and method 'gotoAddShop'");
    target.itemAddShop = finder.castView(view, R.id.item_menu_add_shop, "field 'itemAddShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoAddShop(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_menu_data_history, "field 'itemDataHistory' and method 'gotoDataHis'");
    target.itemDataHistory = finder.castView(view, R.id.item_menu_data_history, "field 'itemDataHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoDataHis(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_menu_data_big, "field 'itemDataBig' and method 'gotoDataBig'");
    target.itemDataBig = finder.castView(view, R.id.item_menu_data_big, "field 'itemDataBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoDataBig(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_menu_data_submit, "field 'itemDataSubmit' and method 'gotoDataSubmit'");
    target.itemDataSubmit = finder.castView(view, R.id.item_menu_data_submit, "field 'itemDataSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoDataSubmit(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_menu_box_manager, "field 'itemBoxManager' and method 'gotoBoxManager'");
    target.itemBoxManager = finder.castView(view, R.id.item_menu_box_manager, "field 'itemBoxManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoBoxManager(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_menu_member_manager, "field 'itemMemberManager' and method 'gotoMemberManager'");
    target.itemMemberManager = finder.castView(view, R.id.item_menu_member_manager, "field 'itemMemberManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoMemberManager(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_menu_switch_account, "field 'itemSwitchAccount' and method 'goToListAccount'");
    target.itemSwitchAccount = finder.castView(view, R.id.item_menu_switch_account, "field 'itemSwitchAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // goToListAccount takes no parameters, so the clicked view v is dropped here. The same
        // happens for goToSetting and goToFeedback.
        target.goToListAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.view_menu_unread, "field 'viewUnread'");
    // These three fields are plain View, so no cast step is needed.
    target.viewUnread = view;
    view = finder.findRequiredView(source, R.id.layout_menu_admin, "field 'layoutAdmin'");
    target.layoutAdmin = view;
    view = finder.findRequiredView(source, R.id.layout_menu_owner, "field 'layoutOwner'");
    target.layoutOwner = view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    // The drawer itself is looked up in the same source, so the menu handlers can close it.
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    // From here on, the ids are bound only for clicks. The target keeps no field for these
    // buttons, and unbind() has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_menu_qr_code, "method 'shareShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareShop(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_menu_notify, "method 'gotoNotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoNotify(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_menu_shop_detail, "method 'gotoShopDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoShopDetail(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_menu_setting, "method 'goToSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goToSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_menu_feedback, "method 'goToFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goToFeedback();
      }
    });
  }

  /**
   * Only fields are cleared. The click listeners set in bind() stay on their views and still
   * reference the target.
   */
  @Override public void unbind(T target) {
    target.tvBoxNum = null;
    target.tvShop = null;
    target.itemSwitchShop = null;
    target.itemAddShop = null;
    target.itemDataHistory = null;
    target.itemDataBig = null;
    target.itemDataSubmit = null;
    target.itemBoxManager = null;
    target.itemMemberManager = null;
    target.itemSwitchAccount = null;
    target.viewUnread = null;
    target.layoutAdmin = null;
    target.layoutOwner = null;
    target.drawerLayout = null;
  }
}
