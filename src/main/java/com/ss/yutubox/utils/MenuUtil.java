/*
 * Runs the app's side drawer menu through one shared instance. init binds the menu views of an
 * activity into that instance and keeps the activity. Static setters then update the shop name,
 * box count and role-dependent sections, and the click handlers open screens through Navigator.
 * Handlers that need a current shop first check UserPrefs for a shop id and show a toast when it
 * is empty. init must run before any static setter or click, because until then the view fields
 * and the activity are null.
 */
package com.ss.yutubox.utils;

import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponsePassShop;
import com.ss.yutubox.ui.ViewItemMenu;

import retrofit2.Call;

import unnamed.Navigator;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class MenuUtil {

    /**
     * Eagerly created and never replaced, so every caller shares the views and the activity from
     * the most recent init.
     */
    private static final MenuUtil ourInstance = new MenuUtil();

    /**
     * Assigned in init. Used as the context for navigation, toasts from callbacks, and the title
     * update in setShop.
     */
    private ActivityBase activity;

    /**
     * These fields are left package-private so the generated MenuUtil$$ViewBinder can assign them.
     * They stay null until init binds them.
     */
    @Bind(R.id.item_menu_switch_shop)
    ViewItemMenu itemSwitchShop;
    @Bind(R.id.item_menu_add_shop)
    ViewItemMenu itemAddShop;
    @Bind(R.id.item_menu_data_history)
    ViewItemMenu itemDataHistory;
    @Bind(R.id.item_menu_data_big)
    ViewItemMenu itemDataBig;
    @Bind(R.id.item_menu_data_submit)
    ViewItemMenu itemDataSubmit;

    @Bind(R.id.item_menu_switch_account)
    ViewItemMenu itemSwitchAccount;
    @Bind(R.id.item_menu_box_manager)
    ViewItemMenu itemBoxManager;
    @Bind(R.id.item_menu_member_manager)
    ViewItemMenu itemMemberManager;
    @Bind(R.id.tv_menu_box_num)
    TextView tvBoxNum;
    @Bind(R.id.tv_menu_shop)
    TextView tvShop;
    @Bind(R.id.view_menu_unread)
    View viewUnread;

    @Bind(R.id.layout_menu_admin)
    View layoutAdmin;
    @Bind(R.id.layout_menu_owner)
    View layoutOwner;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    public static MenuUtil getInstance() {
        return ourInstance;
    }

    public static void setNum(int boxNum) {
        // String.valueOf matters here: passing the int directly would call TextView.setText(int),
        // which reads the number as a string resource id. For example, 12 becomes the text "12".
        getInstance().tvBoxNum.setText(String.valueOf(boxNum));
    }

    public static void setShop(String shopName) {
        // Also copies the name into the host activity's title, so the activity must already be set
        // by init.
        getInstance().tvShop.setText(shopName);
        getInstance().activity.setAppTitle(shopName);
    }
    /**
     * Admin shows both the admin and owner sections, owner shows only the owner section, and
     * member hides both. GONE also frees their layout space.
     */
    public static void setUserRoleAdmin() {
        getInstance().layoutAdmin.setVisibility(View.VISIBLE);
        getInstance().layoutOwner.setVisibility(View.VISIBLE);
    }
    public static void setUserRoleMember() {
        getInstance().layoutAdmin.setVisibility(View.GONE);
        getInstance().layoutOwner.setVisibility(View.GONE);
    }
    public static void setUserRoleOwner() {
        getInstance().layoutAdmin.setVisibility(View.GONE);
        getInstance().layoutOwner.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.btn_menu_shop_detail)
    void gotoShopDetail(View view) {
        // TextUtils.isEmpty treats null and "" alike, so both a missing shop id and an empty one
        // end in the toast.
        if (TextUtils.isEmpty(UserPrefs.getShopId())) {
            ToastUtil.show(R.string.toast_tips_no_shop);
        } else {
            Navigator.openShopDetail(activity);
        }
    }
    @OnClick(R.id.btn_menu_notify)
    void gotoNotify(View view) {
        // The dot is hidden and the stored unread flag cleared before the notify screen opens, so
        // a later init will not show the dot again.
        viewUnread.setVisibility(View.INVISIBLE);
        UserPrefs.clearUnread();
        Navigator.openNotify(activity,false);
    }
    @OnClick(R.id.btn_menu_qr_code)
    void shareShop(View view) {
        if (TextUtils.isEmpty(UserPrefs.getShopId())) {
            ToastUtil.show(R.string.toast_tips_no_shop);
        } else {
            // Runs asynchronously. Only onSuccess opens the share screen, passing it the password
            // from the response.
            ShopService.passShop(UserPrefs.getShopId(), new RetrofitCallbackGehuo<ResponsePassShop>(activity) {

                @Override
                public void onSuccess(ResponsePassShop result) {
                    Navigator.openSharePassword(activity,result.getPassword());
                }

                @Override
                public void onFail(int errorCode, String msg, Call<ResponsePassShop> call) {
                }
            });
        }
    }
    @OnClick(R.id.btn_menu_setting)
    void goToSetting() {
        Navigator.openSettings(activity);
    }
    @OnClick(R.id.btn_menu_feedback)
    void goToFeedback() {
        Navigator.openFeedback(activity);
    }

    @OnClick(R.id.item_menu_switch_shop)
    void gotoSwitchShop(View view) {
        // The drawer is closed first, so it is not left open behind the newly opened screen.
        drawerLayout.closeDrawers();
        Navigator.openSwitchShop(activity);
    }

    @OnClick(R.id.item_menu_add_shop)
    void gotoAddShop(View view) {
        String shopName = UserPrefs.getShopName();
        drawerLayout.closeDrawers();
        // An empty stored shop name starts the add-shop flow. Any stored name opens shop
        // management instead.
        if (TextUtils.isEmpty(shopName)) {
            AddShopUtil.clickAddShop(activity);
        } else {
            Navigator.openShopManage(activity);
        }
    }

    @OnClick(R.id.item_menu_data_history)
    void gotoDataHis(View view) {
        if (TextUtils.isEmpty(UserPrefs.getShopId())) {
            ToastUtil.show(R.string.toast_tips_no_shop);
        } else {
            Navigator.openDataHistory(activity);
        }
    }

    @OnClick(R.id.item_menu_data_big)
    void gotoDataBig(View view) {
        if (TextUtils.isEmpty(UserPrefs.getShopId())) {
            ToastUtil.show(R.string.toast_tips_no_shop);
        } else {
            Navigator.openDataBig(activity);
        }
    }

    @OnClick(R.id.item_menu_data_submit)
    void gotoDataSubmit(View view) {
        if (TextUtils.isEmpty(UserPrefs.getShopId())) {
            ToastUtil.show(R.string.toast_tips_no_shop);
        } else {
            Navigator.openDataSubmit(activity);
        }
    }

    @OnClick(R.id.item_menu_box_manager)
    void gotoBoxManager(View view) {
        // Unlike the data items above, this handler and the member and account handlers open their
        // screens without checking for a shop id.
        Navigator.openBoxManager(activity,false);
    }

    @OnClick(R.id.item_menu_member_manager)
    void gotoMemberManager(View view) {
        Navigator.openMemberManager(activity);
    }

    @OnClick(R.id.item_menu_switch_account)
    void goToListAccount() {
        Navigator.openAccountList(activity);
    }

    public void init(ActivityBase activity) {
        // Binding comes first so viewUnread is non-null before the visibility check below. Calling
        // init again with another activity rebinds every field to that activity's views.
        ButterKnife.bind(this, activity);
        this.activity = activity;
        if (UserPrefs.hasUnread()) {
            viewUnread.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the dot but keeps its space, so the layout does not shift when it
            // reappears.
            viewUnread.setVisibility(View.INVISIBLE);
        }
    }

    public void setUnreadGone() {
        // The null check lets this method, and setUnreadVis, be called before init without
        // throwing.
        if (viewUnread != null) {
            viewUnread.setVisibility(View.INVISIBLE);
        }
    }

    public void setUnreadVis() {
        if (viewUnread != null) {
            viewUnread.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Private, so ourInstance is the only instance.
     */
    private MenuUtil() {
    }

}
