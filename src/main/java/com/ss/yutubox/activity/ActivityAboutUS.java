/*
 * Shows the about screen. init turns on the back control, and initData sets the title and a
 * version line built from the app name and the version name. Tapping the feedback button opens the
 * feedback screen; tapping the logo does nothing.
 */
package com.ss.yutubox.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ss.yutubox.R;
import com.ss.yutubox.app.ActivityBase;

import unnamed.DeviceInfo;

/**
 * 关于我们
 */
public class ActivityAboutUS extends ActivityBase {
	@Bind(R.id.tv_about_version)
	TextView tvVersion;


	@Override
	protected int getResourcesId() {
		return R.layout.activity_about_us;
	}

	@Override
	protected void init() {
		showBackLayout();
	}

	@Override
	protected void initData() {
		String appName=getString(R.string.app_name);
		setAppTitle(getString(R.string.text_title_about) + appName);
		// The version resource is a format string filled with DeviceInfo.getVersionName(), and the
		// app name is joined in front of it with no separator.
		String content = appName+ getString(R.string.text_about_version, DeviceInfo.getVersionName());
		tvVersion.setText(content);
	}

	@OnClick(R.id.iv_about_logo)
	void onClickLogo(View v) {

	}

	@OnClick(R.id.btn_about_feedback)
	void onClickGoFeedback(View v) {
		unnamed.Navigator.openFeedback(this);
	}

	

}
