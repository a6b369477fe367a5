/*
 * Shows the user's current shop from the local database and lets the user unbind from it or open
 * its QR code. initData loads the shop by the stored shop id and fills the text views, then hides
 * actions by role: role 0 loses the QR-code row and role 2 loses the unbind button. Unbinding goes
 * through a confirmation dialog, whose listener calls the shop service; on success it clears the
 * stored shop, posts NOTIFY_GET_SHOPS, dismisses the dialog and finishes. The QR-code button
 * fetches the shop's password and opens the QR screen with it, for roles of 1 or above.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.ShopInfoDao;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.dialog.DialogUnbind;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponsePassShop;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

import unnamed.Navigator;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UnbindListener;
import unnamed.UserPrefs;

public class ActivityShopInfo extends ActivityBase {

    @Bind(R.id.tv_shop_info_area)
    TextView tvArea;
    @Bind(R.id.tv_shop_info_brand)
    TextView tvBrand;
    @Bind(R.id.tv_shop_info_shop)
    TextView tvShop;
    @Bind(R.id.tv_shop_info_address)
    TextView tvAddress;
    @Bind(R.id.tv_shop_info_phone)
    TextView tvPhone;
    @Bind(R.id.btn_shop_info_unbind)
    TextView btnUnbind;
    @Bind(R.id.btn_shop_info_qrcode)
    View btnQrCode;
    @Bind(R.id.line_shop_info_qrcode)
    View lineQrCode;
    /**
     * Created once in init and reused for every unbind tap; the response handler refers back to it
     * to dismiss it.
     */
    private DialogUnbind dialogUnbind;

    @Override
    protected int getResourcesId() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected void init() {
        showBackLayout();
        // The which argument is not read, so any confirmation triggers the same unbind call.
        this.dialogUnbind = new DialogUnbind(this, new UnbindListener() {
            @Override
            public void onUnbind(int which) {
                // Shop id and account are read at confirmation time, not when the dialog was
                // built.
                ShopService.unbindUser(UserPrefs.getShopId(), UserPrefs.getAccount(),
                        new RetrofitCallbackGehuo(ActivityShopInfo.this) {
                            public void onUnbindSuccess(ResponseBase base) {
                                ToastUtil.show("解绑成功!");
                                // Clears the stored shop before posting, so subscribers that read
                                // UserPrefs already see no shop.
                                UserPrefs.clearShop();
                                EventBus.getDefault().post(true, "NOTIFY_GET_SHOPS");
                                if (dialogUnbind != null) {
                                    dialogUnbind.dismiss();
                                }
                                finish();
                            }

                            @Override
                            public void onFail(int code, String msg, Call call) {
                            }

                            @Override
                            public void onSuccess(ResponseInterface response) {
                                // The response is cast to ResponseBase; onUnbindSuccess does not
                                // read its contents.
                                onUnbindSuccess((ResponseBase) response);
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        setAppTitle("店铺详情");
        ShopInfoDao infoDao = DBHelperGehuo.getShopInfoDao();
        // The views are filled only when the DAO is available; otherwise they keep their layout
        // defaults.
        if (infoDao != null) {
            ShopInfo info = infoDao.load(UserPrefs.getShopId());
            String address = info.getAddress();
            String province = info.getProvince();
            String city = info.getCity();
            String area = info.getArea();

            // Province, city and area are joined with no separator, e.g. "A", "B", "C" shows
            // "ABC".
            tvArea.setText(province+city+area);
            tvAddress.setText(address);
            tvPhone.setText(UserPrefs.getAccount());
            tvBrand.setText(info.getBrand());
            tvShop.setText(UserPrefs.getShopName());
            // Roles other than 0 and 2, such as 1, keep both the QR-code and unbind controls
            // visible.
            switch (UserPrefs.getRole()) {
                case 0:
                    lineQrCode.setVisibility(View.GONE);
                    btnQrCode.setVisibility(View.GONE);
                    break;
                case 2:
                    btnUnbind.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @OnClick(R.id.btn_shop_info_unbind)
    void onClickUnbind(View v) {
        // Skips showing while the activity is finishing, since a dialog cannot be shown on a
        // window that is closing.
        if (this.dialogUnbind != null && !isFinishing()) {
            this.dialogUnbind.show();
        }
    }

    @OnClick(R.id.btn_shop_info_qrcode)
    void onClickQrCode(View v) {
        // Example: role 0 gets the toast, while roles 1 and 2 request the shop password.
        if (UserPrefs.getRole() < 1) {
            ToastUtil.show(R.string.toast_not_shop_admin);// 不是管理员
        } else {
            ShopService.passShop(UserPrefs.getShopId(), new RetrofitCallbackGehuo(this) {
                public void onShopPassed(ResponsePassShop shop) {
                    Navigator.openQrCode(ActivityShopInfo.this, shop.getPassword());
                }

                @Override
                public void onFail(int code, String msg, Call call) {
                }

                @Override
                public void onSuccess(ResponseInterface response) {
                    // The response is cast to ResponsePassShop, and its password is what the QR
                    // screen receives.
                    onShopPassed((ResponsePassShop) response);
                }
            });
        }
    }

    @Override
    public void onCommonResult(Intent result) {

    }

}
