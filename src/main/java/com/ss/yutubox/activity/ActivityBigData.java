/*
 * Shows weekly statistics one week at a time. initData starts from the week record that
 * BigUtil.complementWeek builds for the current time, and closes the screen if that week begins
 * before the user's start timestamp. refreshWeek shows a week's figures from the local store when
 * they are present. Otherwise it downloads them and redraws from the store when the download
 * completes or fails. The left and right buttons move currentHis by one week, staying between the
 * start timestamp and now. Pause, resume and destroy are each announced on the event bus.
 */
package com.ss.yutubox.activity;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralnetro.commonres.retrofit.GlSubscriber;
import com.ralnetro.commonres.ui.MyScrollview;
import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;
import com.ss.yutubox.db.DBHelperGehuo;
import com.ss.yutubox.db.DataBigDao;
import com.ss.yutubox.db.model.DataBig;
import com.ss.yutubox.utils.BigUtil;

import java.util.Calendar;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import unnamed.HisScrollHolder;
import unnamed.ToastUtil;
import unnamed.UserPrefs;

/**
 * 大数据首页界面
 */
public class ActivityBigData extends ActivityBase {

	@Bind(R.id.layout_data_category)
	LinearLayout layoutCategory;
	@Bind(R.id.tv_his_total_people)
	TextView tvTotalPeople;
	@Bind(R.id.tv_his_date)
	TextView tvDate;
	private Calendar calendar;
	private DataBigDao dataBigDao;
	/**
	 * The week record for the current time, built once in initData.
	 */
	private DataBig historyToweek;
	/**
	 * The week on display; its timestamp is the base for each left or right step.
	 */
	private DataBig currentHis;

	@Override
	protected int getResourcesId() {
		return R.layout.activity_big_data;
	}

	@Override
	protected void init() {
		// Publishes the scroll view through the static field of HisScrollHolder, where other code
		// can reach it.
		HisScrollHolder.myScrollview=(MyScrollview)findViewById(R.id.myScrollview_his);
		showBackLayout();
		calendar = Calendar.getInstance();
		dataBigDao = DBHelperGehuo.getDataBigDao();
	}

	@Override
	protected void initData() {
		setAppTitle(getString(R.string.title_big_data_2, UserPrefs.getUserName()));

		historyToweek=BigUtil.complementWeek(System.currentTimeMillis());

		if(historyToweek.getTimestamp()< UserPrefs.getStartTimestamp()){
			ToastUtil.showToast(R.string.toast_no_big);
			finish();
			return;
		}

		refreshWeek(historyToweek.getTimestamp());
	}

	private void refreshWeek(final long timestamp) {
		showLoadingDialog();

		// Zeroes the total before loading, so the previous week's count is not shown while the new
		// week loads.
		BigUtil.setPeople(tvTotalPeople, 0);

		currentHis = BigUtil.complementWeek(timestamp);
		tvDate.setText(currentHis.getDateStrDisplay());

		//历史周，数据库有就显示
		final String key = currentHis.getShopid_key();
		// Returns whether the store already holds figures for this week's key; when it does, no
		// download is made.
		boolean hasData = BigUtil.displayFigureList(this, key, layoutCategory, tvTotalPeople);

		if (hasData) {
			closeLoadingDialog();
			return;
		}

		// Callbacks run on the main thread because they update views.
		BigUtil.downBig(currentHis.getShopid_key(), currentHis.getDateStrDown())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new GlSubscriber() {

					public void onBigDataLoaded(DataBig dataBig) {
					}

					@Override
					public void onCompleted() {
						// Redraws by reading the store again by key, rather than from the items
						// the download emitted.
						BigUtil.displayFigureList(ActivityBigData.this, key, layoutCategory, tvTotalPeople);
						closeLoadingDialog();
					}

					@Override
					public void onFail(Throwable e) {
						// On failure, redraws whatever the store holds for the key.
						BigUtil.displayFigureList(ActivityBigData.this, key, layoutCategory, tvTotalPeople);
					}

					@Override
					public void onNext(Object o) {
						onBigDataLoaded((DataBig) o);
					}
				});

	}

	@OnClick(R.id.btn_his_left)
	void onClickLeft(View v) {
		// Example: if the shown week starts at T, left is T − 604,800,000 ms. A week starting
		// before the user's start timestamp is refused with a toast.
		long left = currentHis.getTimestamp() - DateUtils.WEEK_IN_MILLIS;
		if(left < UserPrefs.getStartTimestamp()){
			ToastUtil.showToast(R.string.toast_no_more_left);
		}else{
			refreshWeek(left);
		}

	}

	@OnClick(R.id.btn_his_right)
	void onClickRight(View v) {
		long right = currentHis.getTimestamp() + DateUtils.WEEK_IN_MILLIS;
		// Only a week starting after the current time is refused, so the current week stays
		// reachable.
		if (right > System.currentTimeMillis()) {
			ToastUtil.showToast(R.string.toast_no_more_right);
		} else {
			refreshWeek(right);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each lifecycle event posts true under its own tag for any subscriber listening for it.
		EventBus.getDefault().post(true, "NOTIFY_ON_PAUSE");
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventBus.getDefault().post(true, "NOTIFY_ON_RESUME");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().post(true, "NOTIFY_ON_DESTROY");
	}

	@Override
	public void onCommonResult(Intent data) {

	}
}
