/*
 * Lets the user join or restore a shop by scanning a QR code. The scan button first checks the
 * camera permission; if it is missing, the button requests it under code 4, and
 * onRequestPermissionsResult opens the scanner once it is granted. The scanner's reply reaches
 * onActivityResult, which hands the text to the static anaQrCodeResult. That method parses the
 * text as JSON into ModelShopInfo, then either restores a shop (name given, no id) or binds to an
 * existing one (id and password given). On success it calls the caller's onCommonResult, which for
 * this screen sets RESULT_OK and finishes. Because anaQrCodeResult receives the calling activity
 * as a parameter, it uses none of this instance's state.
 */
package com.ss.yutubox.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.ralnetro.commonres.app.ActivityCommonBase;
import com.ralnetro.commonres.retrofit.model.ResponseBase;
import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.model.ModelShopInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseShop;

import retrofit2.Call;

import unnamed.JsonUtil;
import unnamed.ShopService;
import unnamed.ToastUtil;

public class ActivityAddShop extends ActivityBase {

	@Override
	protected int getResourcesId() {
		return R.layout.activity_add_shop;
	}

	@Override
	protected void init() {
		showBackLayout();
	}

	@Override
	protected void initData() {
		setAppTitle(R.string.title_add_shop);
	}

	@OnClick(R.id.btn_home_shop_qrcode)
	void ScanShopQrCode(View v) {
		// Without camera permission the scanner is not opened now; request code 4 is matched in
		// onRequestPermissionsResult, which opens it after a grant.
		if(ActivityCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ){
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},  4);
			ToastUtil.showToast(R.string.toast_permission_camera);
			return;
		}
		unnamed.Navigator.openScanner(this,  GL_REQUEST_SCAN_CAPTURE, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled scans and results without an intent are ignored without any message.
		if (resultCode == RESULT_OK) {
			if (null == data) {
				return;
			}
			String scanResult = data.getStringExtra("SCAN_RESULT"); // 当返回二维码扫描结果时会触发这个回调
			Logger.d("scan_result = " + scanResult);
			// Only the scan request code is acted on; any other code is logged and dropped.
			switch (requestCode) {
				case GL_REQUEST_SCAN_CAPTURE:
					anaQrCodeResult(scanResult, this);
					break;
				default:
					break;
			}
		}

	}

	public static void anaQrCodeResult(String scanResult, final ActivityCommonBase activity) {
		if (TextUtils.isEmpty(scanResult)) {
			return;
		}
		Logger.i(scanResult);
		ModelShopInfo modelShopInfo = JsonUtil.fromJson(scanResult,  ModelShopInfo.class);
		// A null parse result is reported as an unrecognised code.
		if(modelShopInfo==null){
			ToastUtil.showToast(R.string.toast_could_not_recognize_code);
			return;
		}
		String  shopPass= modelShopInfo.getPassword();
		String  shopid= modelShopInfo.getShopid();
		String  shopName= modelShopInfo.getShop();



        /*二维码无店铺id  恢复店铺*/
		if (TextUtils.isEmpty(shopid)&&!TextUtils.isEmpty(shopName)) {
			// A code with a shop name but no shop id restores the shop from its channel, brand and
			// address fields. This branch returns, so the password is not checked for it.
			ShopService.setupShop(modelShopInfo.getChannelid(), modelShopInfo.getBrandid(), shopName, modelShopInfo.getProvince(),
					modelShopInfo.getCity(), modelShopInfo.getArea(), modelShopInfo.getAddress(), new RetrofitCallbackGehuo(activity) {
				public void onShopRestored(ResponseShop r) {
					ToastUtil.showToast("恢复店铺成功!");
					// Both branches call onCommonResult(null) in the same way; a caller of any
					// other type gets only the toast.
					if (activity instanceof ActivityAddShop) {
						((ActivityCommonBase) activity).onCommonResult(null);
					} else if (activity instanceof ActivityHome) {
						((ActivityCommonBase) activity).onCommonResult(null);
					}
				}

				@Override
				public void onFail(int code, String message, Call call) {
				}

				@Override
				public void onSuccess(ResponseInterface response) {
					// The cast assumes the setup call answers with a ResponseShop.
					onShopRestored((ResponseShop) response);
				}
			});
			return;
		}

		// Example: a code with a shop id but no password ends here with the unrecognised-code
		// toast. So does a code with neither an id nor a name, because the restore branch needs a
		// name.
		if (TextUtils.isEmpty(shopid)||TextUtils.isEmpty(shopPass)) {
			ToastUtil.showToast(R.string.toast_could_not_recognize_code);
			return;
		}

        /*绑定店铺*/
		ShopService.bindShop(shopid, shopPass, new RetrofitCallbackGehuo(activity) {
			public void onShopJoined(ResponseBase r) {
				ToastUtil.showToast("加入店铺成功!");
				if (activity instanceof ActivityAddShop) {
					((ActivityCommonBase) activity).onCommonResult(null);
				} else if (activity instanceof ActivityHome) {
					((ActivityCommonBase) activity).onCommonResult(null);
				}
			}

			@Override
			public void onFail(int code, String message, Call call) {
			}

			@Override
			public void onSuccess(ResponseInterface response) {
				// The cast assumes the bind call answers with a ResponseBase.
				onShopJoined((ResponseBase) response);
			}
		});
	}

	@Override
	public void onCommonResult(Intent data) {
		// Reports success to the screen that started this one, then closes it.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String permissions[],
										   @NonNull int[] grantResults) {
		if(requestCode == 4){
			// An empty grantResults array, as with an interrupted request, is treated the same as
			// a denial.
			if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				unnamed.Navigator.openScanner(this,  GL_REQUEST_SCAN_CAPTURE, null);
			}
			else {
				ToastUtil.showToast(R.string.toast_can_not_open_camera);
			}
		}else {
			// Request codes other than 4 are left to the base class.
			super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		}
	}

}
