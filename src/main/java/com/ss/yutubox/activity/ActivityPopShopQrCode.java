/*
 * Pop-up that shows a shop's QR code. It opens with a password passed in the intent and shows the
 * brand and shop name from the locally stored shop record. Phone, shop id and password are encoded
 * as JSON into a QR bitmap. A delayed handler message then fetches a fresh password from the shop
 * service and redraws the code each cycle until the screen is finishing.
 */
package com.ss.yutubox.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.ShopInfoDao;
import com.ss.yutubox.db.model.ShopInfo;
import com.ss.yutubox.model.ModelShopInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponsePassShop;

import retrofit2.Call;

import unnamed.CommonUtils;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class ActivityPopShopQrCode extends ActivityBase {

    @Bind(R.id.tv_pop_shop)
    TextView tvShop;
    @Bind(R.id.tv_pop_brand)
    TextView tvBrand;
    @Bind(R.id.iv_shop_qrcode)
    ImageView ivQrCode;

    /**
     * Password encoded in the QR code; taken from the intent first, then replaced by each
     * successful refresh.
     */
    String password;

    private void createQRCode(){
        ModelShopInfo shopInfo = new ModelShopInfo();
        shopInfo.setPhone(UserPrefs.getPhone());
        shopInfo.setShopid(UserPrefs.getShopId());
        shopInfo.setPassword(password);

        Gson gson = new Gson();
        String json = gson.toJson(shopInfo);
        // The same dimension is used for width and height, so the code is square.
        int size = (int)getResources().getDimension(R.dimen.gl_540px);

        Bitmap bitmap = CommonUtils.createQrCode(json, size, size);
        // If the bitmap is null, the failure is logged and toasted and the screen closes.
        if(bitmap != null){
            ivQrCode.setImageBitmap(bitmap);
        }else {
            Logger.e(getString(R.string.toast_fail_generate_qr_code));
            ToastUtil.show(getString(R.string.toast_fail_generate_qr_code));
            onBackPressed();
        }
    }

    private void getQrCode(){
        ShopService.passShop(
                UserPrefs.getShopId(),
                new RetrofitCallbackGehuo(this) {
                    @Override
                    public void onSuccess(ResponseInterface response) {
                        handlePassShopSuccess((ResponsePassShop) response);
                    }

                    @Override
                    public void onFail(int code, String message, Call call) {

                    }

                    public void handlePassShopSuccess(ResponsePassShop passShop){
                        password = passShop.getPassword();
                        createQRCode();
                    }
                });
    }

    @Override
    protected int getResourcesId() {
        return R.layout.activity_pop_shop_qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the no-title feature is requested before any content
        // view is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initData() {
        // refresh the QR code every five minutes
        sendCommonHandlerDelay(300000L);

        password = getIntent().getStringExtra("password");
        ShopInfoDao shopInfoDao = DBHelperGehuo.getShopInfoDao();
        ShopInfo shopInfo;
        // Short-circuit evaluation means the shop record is loaded only when the password is
        // non-empty and the DAO exists. Any of the three failures shows a toast and closes the
        // screen.
        if(TextUtils.isEmpty(password) || shopInfoDao == null
                || (shopInfo = shopInfoDao.load(UserPrefs.getShopId())) == null){
            ToastUtil.show("店铺信息有误!");
            finish();
            return;
        }

        tvBrand.setText(shopInfo.getBrand());
        tvShop.setText(shopInfo.getShop());
        createQRCode();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onHandlerCommonDelay() {
        // Each cycle re-arms itself, so refreshes repeat every 300000 ms until the activity is
        // finishing, at which point the chain stops.
        if(!isFinishing()){
            getQrCode();
            sendCommonHandlerDelay(300000L);
        }
    }

    @OnClick(R.id.bg_shop_qrcode)
    public void onClickBg(View v) {
        onBackPressed();
    }

    /**
     * The empty handler still makes the content view clickable. If it sits inside the background
     * view, taps on it stop here instead of closing the pop-up.
     */
    @OnClick(R.id.content_shop_qrcode)
    public void onClickContent(View v) {
    }
}
