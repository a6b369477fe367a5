/*
 * Lists the boxes stored locally for the current shop, and adds a box or configures its network by
 * scanning a code. initData builds a greenDAO query filtered by the shop id from UserPrefs and
 * keeps it, so refresh can rerun it when a notifyDeviceUI event arrives. Each scan button checks
 * the camera permission (request codes 4 and 65) and opens the scanner under its own request code.
 * onActivityResult extracts a MAC from the scanned text and then either registers the box with the
 * server or opens network setup for it. A successful registration writes the local BoxInfo row and
 * posts events that refresh this list and ask for box status.
 */
package com.ss.yutubox.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.model.ResponseInterface;
import com.orhanobut.logger.Logger;
import com.ss.yutubox.R;
import com.ss.yutubox.adapter.AdapterListBox;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.BoxInfoDao;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.model.BoxInfo;
import com.ss.yutubox.retrofit.RetrofitCallbackGehuo;
import com.ss.yutubox.retrofit.model.ResponseBox;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;

import unnamed.DateUtil;
import unnamed.Navigator;
import unnamed.ShopService;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 * 添加主机
 */
public class ActivityBoxList extends ActivityBase {

	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	/**
	 * The adapter is given this same list instance, so refresh clears and refills it in place
	 * rather than replacing it.
	 */
	ArrayList<BoxInfo> boxInfos = new ArrayList<>();
	/**
	 * Null until initData runs; refresh depends on it being set.
	 */
	Query<BoxInfo> query;

	@Override
	protected int getResourcesId() {
		return R.layout.activity_list_box;
	}

	@Override
	protected void init() {
		// Tells the RecyclerView that changes to its items do not change its own size.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		showBackLayout();
	}

	@Override
	protected void initData() {
		setAppTitle(R.string.title_box_manager);
		BoxInfoDao boxInfoDao = DBHelperGehuo.getBoxInfoDao();

		String shop_id = UserPrefs.getShopId();
		// The shop id is bound when the query is built, so every later query.list() keeps
		// filtering by this value.
		query = boxInfoDao.queryBuilder().where(BoxInfoDao.Properties.Shopid.eq(shop_id)).build();
		boxInfos.addAll(query.list());
		recyclerView.setAdapter(new AdapterListBox(this, boxInfos));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// A successful result with no intent only redraws the list.
			if (null == data) {
				if (recyclerView != null) {
					recyclerView.getAdapter().notifyDataSetChanged();
				}
				return;
			}
			String scanResult = data.getStringExtra("SCAN_RESULT"); // 当返回二维码扫描结果时会触发这个回调
			Logger.d("scan_result = " + scanResult);
			if(TextUtils.isEmpty(scanResult)){
				ToastUtil.showToast(R.string.toast_could_not_recognize_code);
				return;
			}

			// An empty extraction result is reported as an unrecognised code.
			String mac=DateUtil.extractMac(scanResult);
			if(TextUtils.isEmpty(mac)){
				ToastUtil.showToast(R.string.toast_could_not_recognize_code);
				return;
			}

			// The same MAC is used in both cases; the request code alone decides between adding
			// the box and configuring its network. Other codes do nothing.
			switch (requestCode){
				case GL_REQUEST_SCAN_CAPTURE:
					addBox(mac);
					break;
				case GL_REQUEST_SCAN_CAPTURE2:
					Navigator.openNetConfig(this,mac);
					break;
			}




		}
	}

	/*扫码添加主机*/
	@OnClick(R.id.btn_add_box)
	void onClickAddBox(View v) {
		// Code 4 tells onRequestPermissionsResult to reopen the add-box scanner once permission is
		// granted.
		if(ActivityCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ){
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},  4);
			ToastUtil.showToast(R.string.toast_permission_camera);
			return;
		}
		unnamed.Navigator.openScanner(this,  GL_REQUEST_SCAN_CAPTURE, getString(R.string.gehuo_tips_scan));
	}

	/*扫码配置机器网络*/
	@OnClick(R.id.btn_set_net)
	void onClickSetNet(View v) {
		if(ActivityCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ){
			// Code 65 is kept apart from 4 so that a grant reopens the network-setup scanner
			// instead.
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},  65);
			ToastUtil.showToast(R.string.toast_permission_camera);
			return;
		}
		unnamed.Navigator.openScanner(this,  GL_REQUEST_SCAN_CAPTURE2, getString(R.string.gehuo_tips_scan));
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String permissions[],
										   @NonNull int[] grantResults) {
		// Each request code reopens the scanner that asked for the permission; an empty
		// grantResults array counts as a denial.
		if(requestCode == 4){
			if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				unnamed.Navigator.openScanner(this, GL_REQUEST_SCAN_CAPTURE, getString(R.string.gehuo_tips_scan));
			}
			else {
				ToastUtil.showToast(R.string.toast_can_not_open_camera);
			}
		}else if(requestCode==65){
			if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				unnamed.Navigator.openScanner(this, GL_REQUEST_SCAN_CAPTURE2, getString(R.string.gehuo_tips_scan));
			}
			else {
				ToastUtil.showToast(R.string.toast_can_not_open_camera);
			}
		}else {
			super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		}
	}

	@Subscriber(tag = "notifyDeviceUI")
	private void refresh(boolean isLoad) {
		// Clearing and refilling the list keeps the adapter's reference valid before it is
		// notified.
		boxInfos.clear();
		boxInfos.addAll(query.list());
		recyclerView.getAdapter().notifyDataSetChanged();
	}



	/**
	 * The barcode is the MAC taken from the scanned text.
	 */
	private void addBox(final String barcode) {

		/*防止用户添加过后加入到本店的主机列表*/
		for (BoxInfo boxInfo : boxInfos) {
			String shopId = boxInfo.getShopid();
			if (!TextUtils.isEmpty(shopId)) {
				// Only boxes with a non-empty shop id are checked. A match needs the same MAC,
				// ignoring case, and the current shop id. Example: a stored box with MAC "AB12" in
				// this shop blocks a scan of "ab12" before any server call.
				if(boxInfo.getMac().equalsIgnoreCase(barcode)&&shopId.equals(UserPrefs.getShopId())){
					ToastUtil.showToast(R.string.toast_already_bind);
					return;
				}
			}
		}


		// The position "1" sent here matches the value written to the local row below.
		ShopService.setupBox(UserPrefs.getShopId(), barcode, "1", new RetrofitCallbackGehuo(this) {
			public void onBoxBound(final ResponseBox r) {
				BoxInfoDao boxInfoDao = DBHelperGehuo.getBoxInfoDao();
				// If the DAO is null, the reply is dropped with no message.
				if (boxInfoDao != null) {
					String hwid = r.getHwid();
					if(TextUtils.isEmpty(hwid)){
						ToastUtil.showToast(R.string.common_toast_error);
						return;
					}

					// Rows are keyed by hwid. A new row is inserted when none exists, and the
					// fields set below are saved by the update that follows.
					BoxInfo boxInfo = boxInfoDao.load(hwid);
					if (boxInfo == null) {
						boxInfo = new BoxInfo(hwid);
						boxInfoDao.insert(boxInfo);
					}

					//主机更新自己的店铺id、位置、条码
					boxInfo.setPosition("1");

					String shopId = UserPrefs.getShopId();
					boxInfo.setShopid(shopId);
					boxInfo.setMac(barcode);

					boxInfoDao.update(boxInfo);

					ToastUtil.showToast(R.string.toast_add_success);

					// 刷新当前主机列表
					EventBus.getDefault().post(true, "notifyDeviceUI");
					// notifyDeviceUI reruns this screen's query through refresh; this second event
					// carries the shop id for the box-status request.
					EventBus.getDefault().post(shopId, "NOTIFY_GET_STATUS_BOX");
				}
			}

			@Override
			public void onFail(int code, String message, Call call) {
			}

			@Override
			public void onSuccess(ResponseInterface response) {
				// The cast assumes the setup call answers with a ResponseBox.
				onBoxBound((ResponseBox) response);
			}
		});
	}


}
