/*
 * A menu row with an icon, a title, optional tips and a trailing arrow, inflated from its own
 * layout and configured from custom XML attributes. A missing set_icon hides the icon, a set_arrow
 * of false hides the arrow, and tips are shown only when set.
 */
package com.ss.yutubox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.yutubox.R;

public class ViewItemMenu extends LinearLayout {
	private static final String ATTRS = "http://schemas.android.com/apk/res-auto";
	private ImageView ivIcon;
	private TextView tvTitle;
	private TextView tvTips;
	private ImageView ivArrow;
	
	public ViewItemMenu(Context context) {
		super(context);
		init();
	}
	
	public ViewItemMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init runs before the attributes because the setters need the views it looks up.
		init();
		int iconRes = attrs.getAttributeResourceValue(ATTRS, "set_icon", 0);
		int titleRes = attrs.getAttributeResourceValue(ATTRS, "set_title", 0);
		int tipsRes = attrs.getAttributeResourceValue(ATTRS, "set_tips", 0);
		// This defaults to true, so only an explicit false removes the arrow.
		boolean arrow = attrs.getAttributeBooleanValue(ATTRS, "set_arrow", true);
		if(iconRes != 0)
			setIcon(iconRes);	
		else 
			ivIcon.setVisibility(GONE);
		if(titleRes != 0)
			setTitle(titleRes);
		if(tipsRes != 0)
			setTips(tipsRes);
		if(!arrow)
			setArrowGone();
	}
	
	private void init() {
		 inflate(getContext(), R.layout.item_setting_menu, this);
		 ivIcon = (ImageView) findViewById(R.id.iv_item_setting_icon);
		 tvTitle = (TextView) findViewById(R.id.tv_item_setting_title);
		 tvTips = (TextView) findViewById(R.id.tv_item_setting_tips);
		 ivArrow = (ImageView) findViewById(R.id.iv_item_setting_arrow);

	}
	
	public void setIcon(int res) {
		ivIcon.setImageResource(res);
	}
	
	public void setTitle(String text) {
		tvTitle.setText(text);
	}
	public void setTitle(int res) {
		tvTitle.setText(res);
	}
	
	public void setArrowGone() {
		ivArrow.setVisibility(GONE);
	}
	
	public void setArrowVis() {
		ivArrow.setVisibility(VISIBLE);
	}
	
	public ImageView getArrow() {
		return ivArrow;
	}
		
	/**
	 * Takes only a resource id and forces the tips visible; unlike the title, the tips have no
	 * String overload.
	 */
	public void setTips(int tips) {
		tvTips.setText(tips);
		tvTips.setVisibility(VISIBLE);
	}	
}
