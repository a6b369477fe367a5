/*
 * Turns the text of a scanned QR code into one shop action, and starts the camera scan that
 * produces that text. anaQrCodeResult parses the same JSON twice, once as shop info and once as
 * brand info, then takes the first case that fits. Brand and channel ids save the brand to
 * preferences and open store creation. A shop name without a shop id calls setupShop, and a shop
 * id with a password calls bindShop. Any other content shows the unrecognized-code toast.
 * clickAddShop opens the scanner only when the camera permission is already granted.
 */
package com.ss.yutubox.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.activity.ActivityHome;
import com.ss.yutubox.model.ModelScanBrandInfo;
import com.ss.yutubox.model.ModelShopInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseShop;

import retrofit2.Call;

import unnamed.JsonUtils;
import unnamed.Navigator;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

public class AddShopUtil {

    /**
     * An empty or null result does nothing at all, not even a toast. activityBase is both the host
     * of the Retrofit callbacks and the screen that gets refreshed after success.
     */
    public static void anaQrCodeResult(String result, final ActivityCommonBase activityBase) {
        if (!TextUtils.isEmpty(result)) {

            Logger.i(result);

            // Both models are read from one string, so a code may carry brand fields, shop fields
            // or both. Only a null shopInfo is treated as an unparseable code.
            final ModelShopInfo shopInfo = JsonUtils.fromJson(result, ModelShopInfo.class);
            ModelScanBrandInfo modelScanBrandInfo = JsonUtils.fromJson(result, ModelScanBrandInfo.class);
            if (shopInfo == null) {
                ToastUtil.show(R.string.toast_could_not_recognize_code);
            } else {
                String channelId = modelScanBrandInfo.getChannelId();
                String brandId = modelScanBrandInfo.getBrandId();
                String brandName = modelScanBrandInfo.getBrandName();
                String shopPassword = shopInfo.getPassword();
                String shopId = shopInfo.getShopid();
                final String shopName = shopInfo.getShop();

                // The brand case is checked first. A code with both brandId and channelId never
                // restores or joins a shop, whatever shop fields it also holds.
                if (brandId != null && channelId != null) {
                    UserPrefs.setBrandId(brandId);
                    UserPrefs.setBrandName(brandName);
                    UserPrefs.setChannelId(channelId);
                    Navigator.openCreateStore(activityBase);
                } else if (TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopName)) { // 恢复店铺
                    // The channel, brand and location values passed here all come from the scanned
                    // code itself, not from saved preferences.
                    ShopService.setupShop(shopInfo.getChannelid(),
                            shopInfo.getBrandid(),
                            shopName,
                            shopInfo.getProvince(),
                            shopInfo.getCity(),
                            shopInfo.getArea(),
                            shopInfo.getAddress(),
                            new RetrofitCallbackGehuo<ResponseShop>(activityBase) {
                                // Only an ActivityHome host gets onCommonResult(null) after
                                // success; any other host just sees the toast.
                                @Override
                                public void onSuccess(ResponseShop response) {
                                    ToastUtil.show("恢复店铺成功!");
                                    if (activityBase instanceof ActivityHome){
                                        activityBase.onCommonResult(null);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, Call<ResponseShop> call){

                                }
                            });
                } else if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopPassword)) { // 加入店铺
                    // Joining needs both the shop id and its password, and both were checked as
                    // non-empty just above.
                    ShopService.bindShop(shopId, shopPassword,
                            new RetrofitCallbackGehuo<ResponseBase>(activityBase) {
                                @Override
                                public void onSuccess(ResponseBase response) {
                                    ToastUtil.show("加入店铺成功!");
                                    if (activityBase instanceof ActivityHome){
                                        activityBase.onCommonResult(null);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, Call<ResponseBase> call){

                                }
                            });
                } else {
                    ToastUtil.show(R.string.toast_could_not_recognize_code);
                }
            }
        }
    }

    public static void clickAddShop(Activity activity) {
        // When the permission is missing, the request is fired and a toast is shown, but the
        // scanner is not opened. The user has to trigger this again after granting the permission.
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    4);
            ToastUtil.show(R.string.toast_permission_camera);
        } else {
            Navigator.startCapture(activity, 98,
                    activity.getString(R.string.text_scan_brand_shop_qr_code));
        }
    }
}
